/*
 * Toggles the shared challenge type filter between calisthenics and no filter on each call.
 */
package com.example.perfectbody.feature.challenges.ui

import androidx.compose.runtime.MutableState
import com.example.perfectbody.feature.challenges.data.ChallengeType

private class AvailableChallengesCalisthenicsToggle(
    private val selectedFilter: MutableState<ChallengeType?>
) : () -> Unit {
    override fun invoke() {
        // For example, CALISTHENICS becomes null, and null or any other type becomes CALISTHENICS.
        selectedFilter.value = if (selectedFilter.value == ChallengeType.CALISTHENICS) null else ChallengeType.CALISTHENICS
    }
}
