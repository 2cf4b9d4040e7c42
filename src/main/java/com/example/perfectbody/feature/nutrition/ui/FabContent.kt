/*
 * Draws the floating add button. A tap goes through OpenSnackAddDialogAction, which writes the two
 * shared state holders: it sets the selected meal type to SNACK and opens the add dialog.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.example.perfectbody.feature.nutrition.data.MealType

internal class FabContent(private val selectedMealType: MutableState<MealType>, private val showAddDialog: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        FloatingActionButton(onClick = OpenSnackAddDialogAction(selectedMealType, showAddDialog), containerColor = Color(4278241703L), contentColor = Color.White, content = AddProductFabIcon.content)
    }
}
