/*
 * Exposes settings screen state as a StateFlow fed by two repository flows, each collected for the
 * view model's lifetime. Each collector copies its latest value into the shared state. Writes go
 * to the repository, and the shown values change only when those flows emit again.
 */
package com.example.perfectbody.feature.settings.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.perfectbody.feature.settings.data.SettingsRepository
import com.example.perfectbody.feature.settings.data.TimerSettings
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@dagger.hilt.android.lifecycle.HiltViewModel
class SettingsViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(SettingsUiState())
    val uiState: StateFlow<SettingsUiState> = _uiState.asStateFlow()

    init {
        // Both collectors start on creation, so the state holds its defaults until the first
        // values arrive.
        loadSettings()
        loadNotificationSettings()
    }

    private fun loadSettings() {
        viewModelScope.launch {
            // collect suspends until the flow ends, so each flow gets its own launch; in one
            // coroutine the second would wait.
            settingsRepository.timerSettings.collect { settings ->
                _uiState.value = _uiState.value.copy(
                    timerSettings = settings
                )
            }
        }
    }

    private fun loadNotificationSettings() {
        viewModelScope.launch {
            settingsRepository.notificationsEnabled.collect { enabled ->
                _uiState.value = _uiState.value.copy(
                    notificationsEnabled = enabled
                )
            }
        }
    }

    fun toggleNotifications(enabled: Boolean) {
        viewModelScope.launch {
            settingsRepository.setNotificationsEnabled(enabled)
        }
    }

    fun updateTimerSettings(settings: TimerSettings) {
        viewModelScope.launch {
            // isSaving is set only around the repository call; the new timer values reach the
            // state through the collector, not here.
            _uiState.value = _uiState.value.copy(isSaving = true)
            settingsRepository.updateTimerSettings(settings)
            _uiState.value = _uiState.value.copy(isSaving = false)
        }
    }
}
