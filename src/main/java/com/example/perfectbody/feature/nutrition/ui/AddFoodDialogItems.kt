/*
 * Fills a lazy list with one clickable row per product in the list it was given, kept in that
 * order. Each row shows the product name on the left and its calories on the right, with a faint
 * divider below it. Tapping a row runs a click handler built from that product and the shared
 * selection, search and grams states, so one tap can update all three dialog fields. The class
 * does no filtering of its own.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.example.perfectbody.feature.nutrition.data.FoodProductEntity

/**
 * Holds references to the dialog's state objects, not copies, so writes made by a row's click
 * handler reach every reader of those states.
 */
private class AddFoodDialogItems(
    private val filteredProducts: List<FoodProductEntity>,
    private val selectedProductState: MutableState<FoodProductEntity?>,
    private val searchQueryState: MutableState<String>,
    private val gramsInputState: MutableState<String>,
) : (LazyListScope) -> Unit {
    override fun invoke(
        lazyColumn: LazyListScope,
    ) {
        val products = filteredProducts
        // An empty product list yields no rows and no dividers.
        lazyColumn.items(products) { product ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = remember(product) {
                            // Keyed on the product, so the handler is rebuilt only when this row's
                            // product changes, not on every recomposition.
                            AddFoodDialogPickProductClick(
                                product = product,
                                selectedProduct = selectedProductState,
                                searchQuery = searchQueryState,
                                gramsInput = gramsInputState,
                            )
                        },
                    )
                    .padding(12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = product.name,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontWeight = FontWeight.Medium,
                )
                // Shows the calories value as its string form followed by the kcal unit, e.g. 250
                // becomes "250 ккал"; no rounding or scaling by grams happens here.
                Text(
                    text = "${product.calories} ккал",
                    style = MaterialTheme.typography.bodySmall,
                    color = Color.Gray,
                )
            }
            // Drawn after every row, including the last one.
            Divider(color = Color.LightGray.copy(alpha = 0.3f))
        }
    }
}
