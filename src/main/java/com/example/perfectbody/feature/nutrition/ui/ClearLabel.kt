/*
 * Supplies the clear text as row-scoped composable content, suited to a button's content slot.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ClearLabel {
  val content: @Composable RowScope.() -> Unit = {
    Text("Очистить")
  }
}
