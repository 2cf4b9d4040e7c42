/*
 * Supplies a fixed button label. The `RowScope` receiver means it can only be called inside
 * row-scoped content lambdas.
 */
package com.example.perfectbody.feature.mealplan.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object CloseButtonText {
    @Composable
    operator fun RowScope.invoke() {
        Text(text = "Закрыть")
    }
}
