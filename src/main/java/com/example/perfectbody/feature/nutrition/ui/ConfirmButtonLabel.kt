/*
 * Renders the confirm button text from the shared create-mode flag, so the label updates whenever
 * that flag changes during composition.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private class ConfirmButtonLabel(
    private val isCreatingNew: androidx.compose.runtime.MutableState<Boolean>,
) {
    @Composable
    fun RowScope.invoke() {
        // Reading the state here ties the label to the flag's value at the time of composition.
        Text(if (isCreatingNew.value) "Сохранить" else "Добавить")
    }
}
