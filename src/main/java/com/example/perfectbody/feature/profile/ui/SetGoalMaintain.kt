/*
 * Click callback that writes MAINTAIN into the shared goal state for GoalSection's maintenance
 * option.
 */
package com.example.perfectbody.feature.profile.ui

import androidx.compose.runtime.MutableState

import com.example.perfectbody.feature.profile.data.Goal

class SetGoalMaintain(private val selectedGoal: MutableState<Goal>) : () -> Unit {
    override fun invoke() {
        selectedGoal.value = Goal.MAINTAIN
    }
}
