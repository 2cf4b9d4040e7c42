/*
 * Immutable AI trainer screen state; the defaults give an idle screen with no error, the mood
 * dialog hidden, mood NORMAL and no sleep quality picked.
 */
package com.example.perfectbody.feature.ai.ui

import com.example.perfectbody.feature.ai.data.SleepQuality
import com.example.perfectbody.feature.ai.data.UserMood

data class AITrainerUiState(
    val isLoading: Boolean = false,
    val hasData: Boolean = false,
    val error: String? = null,
    val showMoodDialog: Boolean = false,
    val selectedMood: UserMood = UserMood.NORMAL,
    val selectedSleep: SleepQuality? = null,
)
