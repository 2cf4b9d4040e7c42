/*
 * Lays out the nutrition screen body as a scrolling list, passing the UI state and the meal-type
 * and dialog state holders into LazyColumnContent, which supplies the list content.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.perfectbody.feature.nutrition.data.MealType

internal data class NutritionScreenPaddingContent(
    val state: State<NutritionUiState>,
    val selectedMealType: MutableState<MealType>,
    val showAddDialog: MutableState<Boolean>,
    val viewModel: NutritionViewModel
) {
    @Composable
    operator fun invoke(
        paddingValues: PaddingValues
    ) {
        // Scaffold padding is applied first and the 16 dp inset inside it, so content stays clear
        // of the bars and also gets a margin; items are spaced 16 dp apart.
        LazyColumn(
                modifier = Modifier.fillMaxSize().padding(paddingValues).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                content = LazyColumnContent(state, selectedMealType, showAddDialog, viewModel))
    }
}
