package com.example.perfectbody.feature.mealplan.domain

import com.example.perfectbody.feature.mealplan.data.Ingredient
import com.example.perfectbody.feature.mealplan.data.MealPlanRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.time.LocalDate
import javax.inject.Inject

/**
 * Use case to generate a grouped shopping list from selected recipes
 */
class GenerateShoppingListUseCase @Inject constructor(
    private val repository: MealPlanRepository
) {
    private val gson = Gson()

    /**
     * Groups come back in ShoppingCategory declaration order, with items sorted by name.
     */
    suspend operator fun invoke(startDate: LocalDate): List<GroupedShoppingList> {
        // Get 7 days of plans
        val endDate = startDate.plusDays(6)
        val recipes = repository.getRecipesFromPlans(startDate, endDate)

        if (recipes.isEmpty()) {
            return emptyList()
        }

        // Aggregate ingredients
        val ingredientMap = mutableMapOf<String, IngredientAccumulator>()

        recipes.forEach { recipe ->
            val ingredients = parseIngredients(recipe.ingredients)
            ingredients.forEach { ingredient ->
                val key = ingredient.name.lowercase().trim()

                // The key is trimmed and lowercased, so "Tomato" and " tomato" merge, keeping the
                // first name and category seen.
                val existing = ingredientMap[key]
                // recipeCount counts occurrences, so an ingredient listed twice in one recipe
                // counts twice.
                if (existing != null) {
                    // Combine amounts (simple approach - could be enhanced)
                    ingredientMap[key] = existing.copy(
                        amounts = existing.amounts + ingredient.amount,
                        recipeCount = existing.recipeCount + 1
                    )
                } else {
                    ingredientMap[key] = IngredientAccumulator(
                        name = ingredient.name,
                        amounts = listOf(ingredient.amount),
                        category = ShoppingCategory.fromIngredientCategory(ingredient.category),
                        recipeCount = 1
                    )
                }
            }
        }

        // Convert to shopping items
        val shoppingItems = ingredientMap.values.map { accumulator ->
            ShoppingItem(
                ingredient = accumulator.name,
                totalAmount = combineAmounts(accumulator.amounts),
                category = accumulator.category,
                recipeCount = accumulator.recipeCount
            )
        }

        // Group by category
        return shoppingItems
            .groupBy { it.category }
            .map { (category, items) ->
                GroupedShoppingList(
                    category = category,
                    items = items.sortedBy { it.ingredient }
                )
            }
            .sortedBy { it.category.ordinal }
    }

    /**
     * Malformed JSON yields an empty list, so that recipe adds no ingredients.
     */
    private fun parseIngredients(json: String): List<Ingredient> {
        return try {
            val type = object : TypeToken<List<Ingredient>>() {}.type
            gson.fromJson(json, type)
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Simple amount combining - could be enhanced with proper unit conversion
     */
    private fun combineAmounts(amounts: List<String>): String {
        return if (amounts.size == 1) {
            amounts[0]
        } else {
            // Try to extract numbers and units
            val parsed = amounts.mapNotNull { amount ->
                // A fraction such as "1/2 шт" is divided out, so it reads as 0.5.
                val number = Regex("[^0-9./]").replace(amount, "").split("/")
                    .map { it.toDoubleOrNull() ?: Double.NaN }.reduce { a, b -> a / b }.takeUnless { it.isNaN() }
                // Digits, dots and slashes are stripped to leave the unit, so "200 g" becomes "g"
                // and "150g" becomes "g". Those match and sum to "350g".
                val unit = Regex("[0-9./]").replace(amount, "").trim()

                // An amount with no digits, such as "a pinch", yields no number and is dropped
                // here. That makes the size check below fail.
                if (number != null) {
                    Pair(number, unit)
                } else null
            }

            // If any amount failed to parse, none are summed and the raw strings are joined with "
            // + ".
            if (parsed.size == amounts.size) {
                // All parsed successfully, try to combine
                val totalAmount = parsed.sumOf { it.first }
                val units = parsed.map { it.second }.distinct()

                // A sum is produced only when every unit matches exactly. "2 cups" and "100g" stay
                // joined as "2 cups + 100g".
                if (units.size == 1) {
                    "${totalAmount.toBigDecimal().stripTrailingZeros().toPlainString()}${units.first()}"
                } else {
                    "${amounts.joinToString(" + ")}"
                }
            } else {
                // Couldn't parse, just join
                amounts.joinToString(" + ")
            }
        }
    }

    private data class IngredientAccumulator(
        val name: String,
        val amounts: List<String>,
        val category: ShoppingCategory,
        val recipeCount: Int
    )
}
