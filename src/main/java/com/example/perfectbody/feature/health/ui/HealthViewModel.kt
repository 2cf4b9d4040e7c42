/*
 * View model for the health screen. It republishes the manager's state, today and week flows as
 * state flows, and keeps loading, error and permission flags in its own private flow. Construction
 * starts a permission check, and when permissions are granted it reloads today's and the week's
 * data. refreshData ignores what the reads return, so the data on screen come only from the
 * manager's flows. Intents and the permission set pass through to the UI, which launches them.
 */
package com.example.perfectbody.feature.health.ui

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.perfectbody.feature.health.data.DailyHealthData
import com.example.perfectbody.feature.health.data.HealthConnectManager
import com.example.perfectbody.feature.health.data.HealthConnectState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class HealthViewModel @Inject constructor(
    private val healthConnectManager: HealthConnectManager
) : ViewModel() {

    private val _uiState = MutableStateFlow(HealthUiState())
    val uiState: StateFlow<HealthUiState> = _uiState.asStateFlow()

    /**
     * Each flow stays shared while it has collectors and for 5 s after the last one leaves, so
     * short gaps such as a configuration change keep the upstream alive. NotInstalled is only the
     * value shown before the manager emits.
     */
    val healthConnectState: StateFlow<HealthConnectState> =
        healthConnectManager.state.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            HealthConnectState.NotInstalled
        )

    val todayData: StateFlow<DailyHealthData> =
        healthConnectManager.todayData.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            DailyHealthData()
        )

    val weekData: StateFlow<List<DailyHealthData>> =
        healthConnectManager.weekData.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            emptyList()
        )

    init {
        checkPermissions()
    }

    fun checkAvailability() {
        healthConnectManager.checkAvailability()
    }

    fun checkPermissions() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)
            val granted = healthConnectManager.checkPermissions()
            // The copy is taken from the current value after the suspend call, so fields changed
            // in the meantime, such as errorMessage, are kept.
            _uiState.value = _uiState.value.copy(
                isLoading = false,
                permissionsGranted = granted
            )
            if (granted) {
                refreshData()
            }
        }
    }

    fun refreshData() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)
            try {
                healthConnectManager.readTodayData()
                healthConnectManager.readWeekData()
                _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = null)
            } catch (e: Exception) {
                // Any exception from either read sets isLoading to false and puts its message in
                // errorMessage. If the today read throws, the week read is skipped.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = "Ошибка загрузки данных: ${e.message}"
                )
            }
        }
    }

    fun getInstallIntent(): Intent = healthConnectManager.getInstallIntent()

    fun getPermissionIntent(): Intent = healthConnectManager.createPermissionRequestIntent()

    fun getPermissions(): Set<String> = healthConnectManager.permissions

    fun dismissError() {
        _uiState.value = _uiState.value.copy(errorMessage = null)
    }
}
