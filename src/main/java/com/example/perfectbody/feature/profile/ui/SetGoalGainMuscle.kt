/*
 * Click callback that overwrites the shared goal state with GAIN_MUSCLE for the muscle-gain option
 * in GoalSection.
 */
package com.example.perfectbody.feature.profile.ui

import androidx.compose.runtime.MutableState

import com.example.perfectbody.feature.profile.data.Goal

class SetGoalGainMuscle(private val selectedGoal: MutableState<Goal>) : () -> Unit {
    override fun invoke() {
        selectedGoal.value = Goal.GAIN_MUSCLE
    }
}
