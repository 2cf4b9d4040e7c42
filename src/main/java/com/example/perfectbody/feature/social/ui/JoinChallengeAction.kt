/*
 * Click handler bound to one challenge that passes that challenge's id to onJoin each time it is
 * invoked.
 */
package com.example.perfectbody.feature.social.ui

import com.example.perfectbody.feature.social.data.GlobalChallenge

internal class JoinChallengeAction(
    private val onJoin: (String) -> Unit,
    private val challenge: GlobalChallenge
) : () -> Unit {
    override fun invoke() {
        onJoin(challenge.id)
    }
}
