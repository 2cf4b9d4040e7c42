/*
 * Backs a workout-plan detail screen: it reads the plan id from saved navigation state, keeps a
 * single UI state in sync with three database flows, and sends user edits to the DAO. Writes only
 * go to the database, and the screen picks them up when the combined flows emit again. Schedule
 * edits also schedule or cancel the reminder alarm for that weekday, keyed by the day-of-week
 * number.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.perfectbody.core.notifications.WorkoutAlarmScheduler
import com.example.perfectbody.feature.workout.data.ExerciseEntity
import com.example.perfectbody.feature.workout.data.WorkoutDao
import com.example.perfectbody.feature.workout.data.WorkoutDayEntity
import com.example.perfectbody.feature.workout.data.WorkoutExerciseRef
import com.example.perfectbody.feature.workout.data.WorkoutScheduleEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.LocalTime
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class WorkoutDetailViewModel @Inject constructor(
    private val workoutDao: WorkoutDao,
    private val alarmScheduler: WorkoutAlarmScheduler,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    
    /**
     * Fails at construction if the "planId" argument is absent, so every later query and insert
     * can rely on a real plan id.
     */
    private val planId: Long = checkNotNull(savedStateHandle["planId"])
    
    /**
     * Starts with a state holding only the plan id, with the other fields left at their defaults,
     * until the first combined emission replaces it.
     */
    private val _uiState = MutableStateFlow(WorkoutDetailUiState(planId = planId))
    val uiState: StateFlow<WorkoutDetailUiState> = _uiState.asStateFlow()
    
    init {
        loadData()
    }
    
    private fun loadData() {
        viewModelScope.launch {
            // Emits only after each of the three flows has produced a value, then again whenever
            // any of them changes, each time rebuilding the whole state.
            combine(
                workoutDao.getPlanDaysWithExercises(planId),
                workoutDao.getAllExercises(),
                workoutDao.getPlanSchedule(planId)
            ) { days, exercises, schedules ->
                val scheduleMap = schedules.associate { it.dayOfWeek to it.workoutDayId }
                // The schedule map is keyed by weekday; if two schedule rows share a dayOfWeek,
                // associate keeps the later one, so rows (1→5), (1→7) yield {1=7}.
                WorkoutDetailUiState(
                    planId = planId,
                    days = days,
                    allExercises = exercises,
                    schedule = scheduleMap,
                    isLoading = false
                )
            }.collect { state ->
                _uiState.value = state
            }
        }
    }

    /**
     * A null dayId clears that weekday: the alarm is cancelled before the row is removed. A
     * non-null dayId saves the row without notification arguments, so those entity fields keep
     * their declared defaults and no alarm is scheduled.
     */
    fun updateSchedule(dayOfWeek: Int, dayId: Long?) {
        viewModelScope.launch {
            if (dayId == null) {
                // Отменяем уведомление при очистке расписания
                alarmScheduler.cancelWorkoutNotification(dayOfWeek)
                workoutDao.clearDaySchedule(dayOfWeek)
            } else {
                workoutDao.setDaySchedule(
                    WorkoutScheduleEntity(
                        dayOfWeek = dayOfWeek,
                        workoutDayId = dayId,
                        planId = planId
                    )
                )
            }
        }
    }

    /**
     * Обновляет расписание тренировки с настройками уведомления.
     */
    fun updateScheduleWithNotification(
        dayOfWeek: Int,
        dayId: Long?,
        notificationEnabled: Boolean,
        notificationDate: LocalDate?,
        notificationTime: LocalTime?
    ) {
        // The row is written before the alarm is scheduled, so the alarm step runs only after the
        // save has finished.
        viewModelScope.launch {
            if (dayId == null) {
                alarmScheduler.cancelWorkoutNotification(dayOfWeek)
                workoutDao.clearDaySchedule(dayOfWeek)
            } else {
                workoutDao.setDaySchedule(
                    WorkoutScheduleEntity(
                        dayOfWeek = dayOfWeek,
                        workoutDayId = dayId,
                        planId = planId,
                        notificationEnabled = notificationEnabled,
                        notificationDate = notificationDate,
                        notificationTime = notificationTime
                    )
                )
                
                // Планируем или отменяем уведомление
                if (notificationEnabled && notificationDate != null && notificationTime != null) {
                    // Takes only the current value of the day's flow. If no day is found, the
                    // alarm gets an empty name rather than being skipped.
                    val workoutDay = workoutDao.getWorkoutDay(dayId).first()
                    // The weekday number doubles as the alarm id, so each weekday holds at most
                    // one reminder and a new one for the same weekday shares the id used by
                    // cancelWorkoutNotification.
                    alarmScheduler.scheduleWorkoutNotification(
                        workoutId = dayOfWeek,
                        workoutName = workoutDay?.name ?: "",
                        date = notificationDate,
                        time = notificationTime
                    )
                } else {
                    // Covers a disabled notification or a missing date or time, so no stale
                    // reminder remains for that weekday.
                    alarmScheduler.cancelWorkoutNotification(dayOfWeek)
                }
            }
        }
    }
    
    fun addDay(name: String) {
        viewModelScope.launch {
            // New days are appended after the days currently loaded: with days at indices 0–2, the
            // new day gets orderIndex 3. This count comes from the in-memory state, not from a
            // database query.
            val dayCount = _uiState.value.days.size
            workoutDao.insertDay(
                WorkoutDayEntity(
                    planId = planId,
                    name = name,
                    orderIndex = dayCount
                )
            )
        }
    }
    
    fun addExerciseToDay(dayId: Long, exerciseId: Long, sets: Int, reps: Int, weight: Float) {
        viewModelScope.launch {
            workoutDao.insertExerciseRef(
                WorkoutExerciseRef(
                    dayId = dayId,
                    exerciseId = exerciseId,
                    targetSets = sets,
                    targetReps = reps,
                    targetWeight = weight
                )
            )
        }
    }
    
    fun addCustomExerciseToDay(dayId: Long, exerciseName: String, sets: Int, reps: Int, weight: Float) {
        viewModelScope.launch {
            // A custom exercise is stored first so that its returned id can be used by the
            // reference inserted next.
            val exerciseId = workoutDao.insertExercise(
                ExerciseEntity(
                    name = exerciseName,
                    muscleGroup = "Пользовательское",
                    type = "REPS",
                    isCustom = true
                )
            )
            workoutDao.insertExerciseRef(
                WorkoutExerciseRef(
                    dayId = dayId,
                    exerciseId = exerciseId,
                    targetSets = sets,
                    targetReps = reps,
                    targetWeight = weight
                )
            )
        }
    }
    
    /**
     * Only the day is deleted here; this method removes no schedule rows or alarms itself.
     */
    fun deleteDay(dayId: Long) {
        viewModelScope.launch { workoutDao.deleteDay(dayId) }
    }
    
    fun deleteExerciseRef(refId: Long) {
        viewModelScope.launch { workoutDao.deleteExerciseRef(refId) }
    }
}
