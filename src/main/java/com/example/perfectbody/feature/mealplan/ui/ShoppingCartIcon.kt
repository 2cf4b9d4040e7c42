/*
 * Draws a shopping-cart icon with a content description. It sets no tint or size, so `Icon`'s
 * default size and the surrounding content colour apply wherever it is invoked.
 */
package com.example.perfectbody.feature.mealplan.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object ShoppingCartIcon {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Default.ShoppingCart,
            contentDescription = "Список покупок"
        )
    }
}
