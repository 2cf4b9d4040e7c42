/*
 * Exposes the current user's body measurements and goal as UI state and saves new measurements. On
 * construction, loadData follows the user flow and, for each user, that user's measurement flow,
 * replacing the whole state on each emission and caching the user id. addMeasurement uses that
 * cached id, or reads the user flow once if the id isn't set yet, then inserts a row built from
 * its arguments. Both run in viewModelScope and stop when the view model is cleared.
 */
package com.example.perfectbody.feature.goals.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.perfectbody.feature.profile.data.BodyMeasurementEntity
import com.example.perfectbody.feature.profile.data.MeasurementDao
import com.example.perfectbody.feature.profile.data.UserDao
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class ProgressViewModel @Inject constructor(
    private val measurementDao: MeasurementDao,
    private val userDao: UserDao
) : ViewModel() {

    /**
     * Starts with isLoading true, so the screen shows loading until the first user emission
     * replaces the state.
     */
    private val _uiState = MutableStateFlow(ProgressUiState(isLoading = true))
    val uiState: StateFlow<ProgressUiState> = _uiState.asStateFlow()
    
    /**
     * Only loadData writes this, and it stays null until a non-null user arrives, so
     * addMeasurement must handle null itself.
     */
    private var currentUserId: Long? = null

    init {
        loadData()
    }

    private fun loadData() {
        viewModelScope.launch {
            // collectLatest cancels the inner measurement collection whenever a new user value
            // arrives, so each state pairs one user's measurements with that same user's goal.
            userDao.getUser().collectLatest { user ->
                if (user != null) {
                    currentUserId = user.id
                    measurementDao.getMeasurements(user.id).collectLatest { measurements ->
                         _uiState.value = ProgressUiState(
                            measurements = measurements,
                            userGoal = user.goal,
                            isLoading = false
                        )
                    }
                } else {
                    // With no user, loading ends with an empty default state.
                    _uiState.value = ProgressUiState(isLoading = false)
                }
            }
        }
    }

    /**
     * Weight and waist are required, the other girths default to null and the date to today, and
     * all are stored as given.
     */
    fun addMeasurement(
        weight: Float,
        waist: Float,
        biceps: Float? = null,
        thigh: Float? = null,
        chest: Float? = null,
        shoulders: Float? = null,
        calves: Float? = null,
        date: LocalDate = LocalDate.now()
    ) {
        viewModelScope.launch {
            try {
                // The cached id is used first, then the first user emission. For example, if this
                // runs before loadData has seen a user, first() waits for one value and uses its
                // id, and if that value is null nothing is saved.
                val uid = currentUserId ?: userDao.getUser().first()?.id ?: run {
                    android.util.Log.e("ProgressViewModel", "Cannot save measurement: userId is null")
                    return@launch
                }
                
                val measurement = BodyMeasurementEntity(
                    userId = uid,
                    date = date,
                    weightSnapshot = weight,
                    waistCm = waist,
                    bicepsCm = biceps,
                    thighCm = thigh,
                    chestCm = chest,
                    shouldersCm = shoulders,
                    calvesCm = calves
                )
                
                android.util.Log.d("ProgressViewModel", "Saving measurement: $measurement")
                measurementDao.insertMeasurement(measurement)
                android.util.Log.d("ProgressViewModel", "Measurement saved successfully")
            } catch (e: Exception) {
                // Failures from the user lookup or the insert are only logged, and uiState is not
                // changed here.
                android.util.Log.e("ProgressViewModel", "Error saving measurement", e)
            }
        }
    }
}
