/*
 * Composable label for the confirm button, drawn in the button's RowScope. It reads isCreatingNew
 * during composition, so the text recomposes when the mode changes.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class AddFoodDialogConfirmLabel(
    private val isCreatingNew: MutableState<Boolean>,
) {
    @Composable
    operator fun RowScope.invoke() {
        Text(if (isCreatingNew.value) "Сохранить" else "Добавить")
    }
}
