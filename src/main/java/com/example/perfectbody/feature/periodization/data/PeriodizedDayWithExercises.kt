package com.example.perfectbody.feature.periodization.data

import androidx.room.Embedded
import androidx.room.Relation

/**
 * День тренировки с упражнениями
 */
data class PeriodizedDayWithExercises(
    @Embedded val day: PeriodizedWorkoutDayEntity,
    @Relation(parentColumn = "id", entityColumn = "workoutDayId")
    val exercises: List<PeriodizedExerciseEntity>
)
