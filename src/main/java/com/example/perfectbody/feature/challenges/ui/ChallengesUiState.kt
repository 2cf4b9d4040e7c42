package com.example.perfectbody.feature.challenges.ui

import com.example.perfectbody.feature.challenges.data.ChallengeTemplate

/**
 * UI state for Challenges screen.
 */
data class ChallengesUiState(
    /** Whether any loading operation is in progress */
    val isLoading: Boolean = false,

    /** Selected tab index */
    val selectedTab: Int = 0,

    /** Challenge template whose details are shown */
    val selectedTemplate: ChallengeTemplate? = null,

    /** Show success confirmation message */
    val successMessage: String? = null,

    /** Show error message */
    val errorMessage: String? = null,

    /** Daily completion status for each active challenge ID */
    val dailyCompletedStatus: Map<Long, Boolean> = emptyMap()
)
