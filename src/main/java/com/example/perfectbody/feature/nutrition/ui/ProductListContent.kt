/*
 * Fills a lazy list with one clickable row per product in a list fixed when the object is built,
 * so a changed filter result needs a new instance. Each row shows the product name on the left and
 * its calories on the right, with a faint divider below. Tapping a row runs a SelectProductAction
 * built from that product and the three shared states for selection, search query and grams input.
 * The same state objects go to every row, so whichever row is tapped acts on the same screen
 * state.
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

private class ProductListContent(
    private val filteredProducts: List<FoodProductEntity>,
    private val selectedProduct: MutableState<FoodProductEntity?>,
    private val searchQuery: MutableState<String>,
    private val gramsInput: MutableState<String>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // No key is given to items, so rows are tracked by position; remembered click handlers
        // follow the index rather than the product, and the remember key below is what rebuilds
        // them.
        lazyListScope.items(this.filteredProducts) { product ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = remember(product) {
                            // Keyed on product, so recomposition reuses the handler until the
                            // product at this position changes; then a fresh action is built for
                            // the new product.
                            SelectProductAction(
                                product = product,
                                selectedProduct = selectedProduct,
                                searchQuery = searchQuery,
                                gramsInput = gramsInput
                            )
                        }
                    )
                    .padding(12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // SpaceBetween pushes this name to the start and the calorie text to the end of
                // the full-width row.
                Text(
                    text = product.name,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontWeight = FontWeight.Medium
                )
                // Calories are shown as stored; a product with 250 calories reads "250 ккал".
                Text(
                    text = "${product.calories} ккал",
                    color = Color.Gray,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // Light gray at 0.3 alpha keeps the separator between rows faint.
            Divider(
                color = Color.LightGray.copy(
                    alpha = 0.3f
                )
            )
        }
    }
}
