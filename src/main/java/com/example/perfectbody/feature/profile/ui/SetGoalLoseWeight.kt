/*
 * Click callback that overwrites the shared goal state with LOSE_WEIGHT for the weight-loss option
 * in GoalSection.
 */
package com.example.perfectbody.feature.profile.ui

import androidx.compose.runtime.MutableState

import com.example.perfectbody.feature.profile.data.Goal

class SetGoalLoseWeight(private val selectedGoal: MutableState<Goal>) : () -> Unit {
    override fun invoke() {
        selectedGoal.value = Goal.LOSE_WEIGHT
    }
}
