package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController

/**
 * Top bar for the nutrition screen. The transparent container gives the bar no fill, so whatever
 * lies behind it shows through.
 */
internal class NutritionTopBarContent(private val navController: NavController) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        TopAppBar(title = `ComposableSingletons$NutritionScreenKt`.`lambda-1`, navigationIcon = { NutritionNavigationIcon(navController) }, colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent))
    }
}
