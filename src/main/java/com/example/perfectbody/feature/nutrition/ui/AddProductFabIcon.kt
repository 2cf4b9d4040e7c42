/*
 * Holds a plus icon for the add-product button, whose text also serves as the description read by
 * accessibility services.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object AddProductFabIcon {
  val content: @Composable () -> Unit = {
    Icon(Icons.Default.Add, "Добавить продукт")
  }
}
