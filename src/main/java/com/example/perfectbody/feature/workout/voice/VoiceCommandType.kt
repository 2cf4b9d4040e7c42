/*
 * Lists the command kinds a VoiceCommand can carry: workout flow, exercises, sets, rest, timer,
 * queries, reps, weight, and muting.
 */
package com.example.perfectbody.feature.workout.voice

enum class VoiceCommandType {
    START_WORKOUT,
    PAUSE_WORKOUT, RESUME_WORKOUT, STOP_WORKOUT,
    NEXT_EXERCISE, PREVIOUS_EXERCISE, REPEAT_EXERCISE,
    NEXT_SET, FINISH_SET, SKIP_SET,
    START_REST, SKIP_REST,
    SET_TIMER,
    WHAT_EXERCISE, HOW_MANY_LEFT, CURRENT_STATS,
    SET_REPS, SET_WEIGHT,
    MUTE_COACH, UNMUTE_COACH
}
