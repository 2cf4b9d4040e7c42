/*
 * Turns grouped shopping items into plain text and passes it to the system share chooser.
 * shareShoppingList builds the text first, then starts a chooser over an ACTION_SEND intent that
 * carries the text as EXTRA_TEXT. The text shows each category as a header, followed by its items
 * with their total amounts.
 */
package com.example.perfectbody.feature.mealplan.ui

import android.content.Context
import android.content.Intent
import com.example.perfectbody.feature.mealplan.domain.GroupedShoppingList

object ShoppingListShareHelper {

    fun shareShoppingList(context: Context, shoppingList: List<GroupedShoppingList>) {
        val text = buildShoppingListText(shoppingList)

        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }

        context.startActivity(
            Intent.createChooser(intent, "Поделиться списком покупок")
        )
    }

    private fun buildShoppingListText(shoppingList: List<GroupedShoppingList>): String {
        return buildString {
            appendLine("📝 Список покупок на неделю")
            appendLine()

            // Counts entries across all groups, not quantities: groups of 3 and 2 items give 5.
            val totalItems = shoppingList.sumOf { it.items.size }
            appendLine("Всего продуктов: $totalItems")
            appendLine()

            appendLine("━━━━━━━━━━━━━━━━━━━━")
            appendLine()

            for (group in shoppingList) {
                appendLine("${group.category.emoji} ${group.category.displayName}")
                appendLine()

                for (item in group.items) {
                    append("  • ${item.ingredient}")
                    append(" — ${item.totalAmount}")
                    // The recipe count is only added when more than one recipe uses the item.
                    if (item.recipeCount > 1) {
                        append(" (${item.recipeCount} рецепта)")
                    }
                    appendLine()
                }
                appendLine()
            }

            appendLine("━━━━━━━━━━━━━━━━━━━━")
            appendLine()
            appendLine("Создано в Perfect Body 💪")
        }
    }
}
