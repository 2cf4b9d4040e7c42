/*
 * Supplies the title of the dialog that confirms clearing a meal, with no receiver scope.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ClearMealDialogTitle {
  val content: @Composable () -> Unit = {
    Text("Очистить прием пищи?")
  }
}
