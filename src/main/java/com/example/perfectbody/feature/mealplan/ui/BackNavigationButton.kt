/*
 * Renders a back-arrow icon button as a composable function object. Each press runs a
 * NavigateUpAction built around the same NavController, which goes one step up the navigation
 * stack.
 */
package com.example.perfectbody.feature.mealplan.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

internal class BackNavigationButton(
    private val navController: NavController
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(
            onClick = NavigateUpAction(navController),
            content = {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = "Назад"
                )
            },
        )
    }
}
