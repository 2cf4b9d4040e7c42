/*
 * Actions a recommendation can offer, with NONE meaning no action.
 */
package com.example.perfectbody.feature.ai.data

enum class ActionType {
    OPEN_WORKOUT,
    OPEN_MEAL_PLAN,
    OPEN_PROGRESS,
    ADJUST_INTENSITY,
    TAKE_REST_DAY,
    NONE
}
