/*
 * Supplies the nutrition diary heading in bold type, as composable content with no receiver scope.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal object NutritionDiaryTitle {
  val content: @Composable () -> Unit = {
    Text("Дневник питания", fontWeight = FontWeight.Bold)
  }
}
