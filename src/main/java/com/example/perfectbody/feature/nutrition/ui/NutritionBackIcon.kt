package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

/**
 * An icon button whose click goes up one destination through navController.
 */
private class NutritionBackIcon(
    private val navController: NavController,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(
            onClick = NutritionBackAction(navController),
            content = `ComposableSingletons$NutritionScreenKt`.lambda_2,
        )
    }
}
