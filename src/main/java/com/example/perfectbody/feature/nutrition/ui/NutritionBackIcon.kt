/*
 * Back button showing the auto-mirrored arrow, which flips in right-to-left layouts, labelled
 * "Назад" (back) for accessibility; tapping it navigates up through NutritionBackAction.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

internal class NutritionBackIcon(
    private val navController: NavController,
) {
    @Composable
    operator fun invoke() {
        // A fresh NutritionBackAction is created on each recomposition, always wrapping the
        // NavController this icon was built with.
        IconButton(
            onClick = NutritionBackAction(navController),
            content = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Назад") },
        )
    }
}
