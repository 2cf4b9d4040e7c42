/*
 * Supplies the cancel text as row-scoped composable content, so it fits a button's content slot.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object CancelLabel {
  val content: @Composable RowScope.() -> Unit = {
    Text("Отмена")
  }
}
