/*
 * Holds fixed composable lambdas for the workout list screen's icons, labels and a spacer. Each
 * one is created once as a property value, so every caller reuses the same instance instead of
 * building a new lambda. The receiver type of each lambda (RowScope, ColumnScope, LazyItemScope or
 * none) decides which content slot it can be passed to.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Suppresses unused-symbol warnings for these properties.
 */
@Suppress("unused")
object ComposableSingletons {

    object WorkoutListScreen {
        /**
         * Draws the same Add icon as createPlanIcon, but with an English content description.
         */
        internal val createPlanIconEnglish: @Composable () -> Unit = {
            Icon(Icons.Filled.Add, "Create Plan")
        }

        internal val menuIcon: @Composable () -> Unit = {
            Icon(Icons.Filled.Menu, "Menu")
        }

        /**
         * The RowScope receiver means this label can only be passed where a row-scoped content
         * slot is expected, such as button content.
         */
        internal val createPlanLabel: @Composable RowScope.() -> Unit = {
            Text("Создать план", fontWeight = FontWeight.Bold, fontSize = 13.sp)
        }

        internal val createPlanIcon: @Composable () -> Unit = {
            Icon(Icons.Filled.Add, "Создать план")
        }

        internal val addButtonIcon: @Composable RowScope.() -> Unit = {
            Icon(Icons.Filled.Add, "Add")
        }

        /**
         * The colour is read from MaterialTheme during composition, so it follows the current
         * theme.
         */
        internal val signInToCreatePlansText: @Composable ColumnScope.() -> Unit = {
            Text("Войдите, чтобы создавать планы", color = MaterialTheme.colorScheme.onSurfaceVariant)
        }

        /**
         * Adds 80 dp of empty space as a lazy list item, which sets how far past the last entry
         * the list can scroll.
         */
        internal val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
            Spacer(modifier = Modifier.height(80.dp))
        }

        internal val addIcon: @Composable () -> Unit = {
            Icon(Icons.Filled.Add, "Add")
        }

        internal val saveLabel: @Composable RowScope.() -> Unit = {
            Text("Сохранить")
        }

        /**
         * Has the same content as createPlanCancelLabel but is a separate instance.
         */
        internal val aiPlanSurveyCancelLabel: @Composable RowScope.() -> Unit = {
            Text("Отмена", color = MaterialTheme.colorScheme.onSurfaceVariant)
        }

        /**
         * Has no receiver, so unlike the RowScope labels it fits any plain composable slot.
         */
        internal val addLabel: @Composable () -> Unit = {
            Text("Добавить", fontSize = 14.sp, fontWeight = FontWeight.Medium)
        }

        internal val createLabel: @Composable RowScope.() -> Unit = {
            Text("Создать")
        }

        internal val createPlanCancelLabel: @Composable RowScope.() -> Unit = {
            Text("Отмена", color = MaterialTheme.colorScheme.onSurfaceVariant)
        }

        internal val workoutPlanTitle: @Composable () -> Unit = {
            Text("План тренировок", fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
    }

}
