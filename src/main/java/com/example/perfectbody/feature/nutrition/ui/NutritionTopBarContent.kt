/*
 * Draws a transparent top app bar. Its title comes from NutritionDiaryTitle.content, and its
 * navigation icon is a NutritionBackIcon built around the same NavController.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController

internal class NutritionTopBarContent(private val navController: NavController) {
    /**
     * The opt-in is needed because TopAppBar is marked experimental in Material 3.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        TopAppBar(title = NutritionDiaryTitle.content, navigationIcon = { NutritionBackIcon(navController)() }, colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent))
    }
}
