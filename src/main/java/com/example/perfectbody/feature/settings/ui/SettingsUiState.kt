/*
 * A snapshot the settings screen reads: timer values, notification switch, and whether a save is
 * running.
 */
package com.example.perfectbody.feature.settings.ui

import com.example.perfectbody.feature.settings.data.TimerSettings

data class SettingsUiState(
    val timerSettings: TimerSettings = TimerSettings(),
    val notificationsEnabled: Boolean = true,
    val isSaving: Boolean = false
)
