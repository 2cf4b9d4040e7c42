/*
 * Shared RowScope content that shows the fixed "Понятно" text, for use as a button label.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val gotItLabel: @Composable RowScope.() -> Unit = {
    Text("Понятно")
}
