/*
 * Lists the stages an automatic workout moves through, starting from IDLE.
 */
package com.example.perfectbody.feature.workout.ui

enum class AutoWorkoutPhase {
    IDLE,
    EXERCISE_ANNOUNCEMENT,
    SET_PREPARATION,
    COUNTDOWN,
    SET_EXECUTION,
    SET_REST,
    EXERCISE_REST
}
