/*
 * Click handler bound to one challenge that passes that challenge's id to onLeave each time it is
 * invoked.
 */
package com.example.perfectbody.feature.social.ui

import com.example.perfectbody.feature.social.data.GlobalChallenge

internal class LeaveChallengeAction(
    private val onLeave: (String) -> Unit,
    private val challenge: GlobalChallenge
) : () -> Unit {
    override fun invoke() {
        onLeave(challenge.id)
    }
}
