/*
 * Labels what a recommendation advises: more load, more reps, holding, deloading, or starting
 * fresh.
 */
package com.example.perfectbody.feature.workout.data

enum class ProgressionType {
    INCREASE_WEIGHT,
    INCREASE_REPS,
    MAINTAIN,
    DELOAD,
    NEW_EXERCISE
}
