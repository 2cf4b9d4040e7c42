package com.example.perfectbody.feature.periodization.data

/**
 * One exercise row; reps span repsMin..repsMax, rest in seconds.
 */
data class ExercisePdfData(
    val name: String,
    val muscleGroup: String,
    val sets: Int,
    val repsMin: Int,
    val repsMax: Int,
    val targetWeight: Float?, // nullable: exercise may not have a target weight
    val restSec: Int,
    val notes: String? = null
)
