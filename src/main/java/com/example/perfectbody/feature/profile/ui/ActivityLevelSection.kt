/*
 * Draws the activity-level picker for the profile screen: a section header, then five options
 * stacked with 6 dp spacing, all bound to one shared MutableState<ActivityLevel>. Reading
 * selectedActivity.value marks which option is selected, and tapping an option writes its level
 * back to that state, so the caller that owns the state sees the choice and Compose redraws the
 * highlight.
 */
package com.example.perfectbody.feature.profile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Chair
import androidx.compose.material.icons.rounded.DirectionsRun
import androidx.compose.material.icons.rounded.DirectionsWalk
import androidx.compose.material.icons.rounded.FitnessCenter
import androidx.compose.material.icons.rounded.LocalFireDepartment
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

import com.example.perfectbody.core.ui.components.SectionHeader
import com.example.perfectbody.feature.profile.data.ActivityLevel

/**
 * An extension on ColumnScope, so it can only be called from inside a Column. The header and the
 * options column are placed in the caller's column as siblings.
 */
@Composable
internal fun ColumnScope.ActivityLevelSection(
    selectedActivity: MutableState<ActivityLevel>
) {
    SectionHeader("Уровень активности")
    // The options sit in their own Column so the 6 dp spacing applies only between options and not
    // around the header.
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // Each option's isSelected and onClick use the same enum constant, so exactly one option
        // is highlighted for any stored level, and tapping an option that is already selected
        // writes the same value again.
        ActivityOption(
            label = "Сидячий", description = "Офисная работа, мало движения",
            icon = Icons.Rounded.Chair, isSelected = selectedActivity.value == ActivityLevel.SEDENTARY,
            onClick = { selectedActivity.value = ActivityLevel.SEDENTARY }
        )
        ActivityOption(
            label = "Лёгкий", description = "1–2 тренировки в неделю",
            icon = Icons.Rounded.DirectionsWalk, isSelected = selectedActivity.value == ActivityLevel.LIGHT,
            onClick = { selectedActivity.value = ActivityLevel.LIGHT }
        )
        ActivityOption(
            label = "Средний", description = "3–4 тренировки в неделю",
            icon = Icons.Rounded.DirectionsRun, isSelected = selectedActivity.value == ActivityLevel.MODERATE,
            onClick = { selectedActivity.value = ActivityLevel.MODERATE }
        )
        ActivityOption(
            label = "Активный", description = "5–6 тренировок в неделю",
            icon = Icons.Rounded.FitnessCenter, isSelected = selectedActivity.value == ActivityLevel.ACTIVE,
            onClick = { selectedActivity.value = ActivityLevel.ACTIVE }
        )
        ActivityOption(
            label = "Очень активный", description = "Ежедневные интенсивные тренировки",
            icon = Icons.Rounded.LocalFireDepartment, isSelected = selectedActivity.value == ActivityLevel.VERY_ACTIVE,
            onClick = { selectedActivity.value = ActivityLevel.VERY_ACTIVE }
        )
    }
}
