/*
 * Lists the lifts that getStrengthLevel grades against separate bodyweight-ratio thresholds.
 */
package com.example.perfectbody.feature.workout.data

enum class ExerciseType {
    SQUAT, BENCH_PRESS, DEADLIFT, OTHER
}
