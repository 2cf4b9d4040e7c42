/*
 * Renders one row of the active challenges lazy list. It takes the challenge at the given index
 * and passes it to the card together with its daily completion flag. It also supplies callbacks
 * that report that challenge's id.
 */
package com.example.perfectbody.feature.challenges.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.perfectbody.feature.challenges.data.UserChallengeEntity

internal class ActiveChallengesItemContent(
    private val items: List<UserChallengeEntity>,
    private val dailyCompletedStatus: Map<Long, Boolean>,
    private val onAddProgress: (Long, Int) -> Unit,
    private val onAbandon: (Long) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val challenge = items[index]
        // A challenge id missing from dailyCompletedStatus counts as not completed. Adding
        // progress always passes a step of 1.
        ActiveChallengeCard(
            challenge,
            dailyCompletedStatus[challenge.id] == true,
            { onAddProgress(challenge.id, 1) },
            { onAbandon(challenge.id) }
        )
    }
}
