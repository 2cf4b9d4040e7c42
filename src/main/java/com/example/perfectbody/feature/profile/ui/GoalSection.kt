/*
 * Shows a goal header and a vertical list of three options (loss, maintenance and gain), all bound
 * to one MutableState<Goal> owned by the caller. An option counts as selected when the state
 * equals its enum value, so at most one is marked at a time. Its click callback, one of the
 * SetGoal classes, writes that value back into the state, which redraws the list.
 */
package com.example.perfectbody.feature.profile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Balance
import androidx.compose.material.icons.rounded.TrendingDown
import androidx.compose.material.icons.rounded.TrendingUp
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

import com.example.perfectbody.core.ui.components.SectionHeader
import com.example.perfectbody.feature.profile.data.Goal

class GoalSection(private val selectedGoal: MutableState<Goal>) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        SectionHeader("Цель")
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Reading selectedGoal.value during composition makes this section follow the state,
            // so a write from any of the three callbacks redraws every option with the new mark;
            // remember builds each callback once around the state passed in and reuses it across
            // recompositions.
            GoalOption(
                title = "Похудение",
                subtitle = "Снижение веса с дефицитом калорий −15%",
                icon = Icons.Rounded.TrendingDown,
                color = LoseColor,
                selected = selectedGoal.value == Goal.LOSE_WEIGHT,
                onClick = remember { SetGoalLoseWeight(selectedGoal) }
            )
            GoalOption(
                title = "Поддержание",
                subtitle = "Сохранение текущего веса и формы",
                icon = Icons.Rounded.Balance,
                color = MaintainColor,
                selected = selectedGoal.value == Goal.MAINTAIN,
                onClick = remember { SetGoalMaintain(selectedGoal) }
            )
            GoalOption(
                title = "Набор массы",
                subtitle = "Рост мышечной массы с профицитом +15%",
                icon = Icons.Rounded.TrendingUp,
                color = GainColor,
                selected = selectedGoal.value == Goal.GAIN_MUSCLE,
                onClick = remember { SetGoalGainMuscle(selectedGoal) }
            )
        }
    }
}
