/*
 * Draws the challenge at a given index of the held list as a card, with its join state read from
 * isJoined and its join and leave callbacks bound to that challenge's id.
 */
package com.example.perfectbody.feature.social.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.perfectbody.feature.social.data.GlobalChallenge

class ChallengesTabItemContent(
    private val items: List<GlobalChallenge>,
    private val isJoined: (String) -> Boolean,
    private val onJoin: (String) -> Unit,
    private val onLeave: (String) -> Unit
) {
    @Composable
    fun LazyItemScope.ItemContent(index: Int) {
        // The lazy list's item count must match items.size, or this lookup throws.
        val challenge = items[index]
        GlobalChallengeCard(
            challenge = challenge,
            isJoined = isJoined(challenge.id),
            onJoin = JoinChallengeAction(onJoin, challenge),
            onLeave = LeaveChallengeAction(onLeave, challenge)
        )
    }
}
