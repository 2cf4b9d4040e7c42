/*
 * Sorts shopping-list items into a fixed set of categories, each with a Russian display name and
 * an emoji. The companion function turns a free-text ingredient category into one of these
 * constants, so grouping depends on it matching known names.
 */
package com.example.perfectbody.feature.mealplan.domain

/**
 * Категории продуктов для группировки в списке покупок.
 */
enum class ShoppingCategory(val displayName: String, val emoji: String) {
    VEGETABLES("Овощи", "🥬"),
    FRUITS("Фрукты и ягоды", "🍎"),
    MEAT_POULTRY("Мясо и птица", "🍗"),
    FISH_SEAFOOD("Рыба и морепродукты", "🐟"),
    DAIRY("Молочные продукты", "🥛"),
    GRAINS("Крупы и макароны", "🌾"),
    BREAD("Хлеб", "🍞"),
    EGGS("Яйца", "🥚"),
    OILS_SAUCES("Масла и соусы", "🧈"),
    SPICES("Специи и приправы", "🧂"),
    NUTS_SEEDS("Орехи и семена", "🥜"),
    DRIED_FRUITS("Сухофрукты", "🍇"),
    SWEETS("Сладости", "🍬"),
    SPORTS_NUTRITION("Спортивное питание", "💪"),
    /**
     * OTHER is what fromIngredientCategory returns for any unrecognised category string.
     */
    OTHER("Прочее", "📦");

    companion object {
        /**
         * Определить категорию списка покупок по названию категории ингредиента.
         */
        fun fromIngredientCategory(category: String): ShoppingCategory {
            // Only case is ignored, so extra spaces or other spellings fall through to OTHER.
            // Several inputs merge into one constant: "рыба" and "морепродукты" both give
            // FISH_SEAFOOD, "мука" gives BREAD and "зелень" gives SPICES.
            return when (category.lowercase()) {
                "овощи" -> VEGETABLES
                "фрукты и ягоды" -> FRUITS
                "мясо и птица" -> MEAT_POULTRY
                "рыба" -> FISH_SEAFOOD
                "морепродукты" -> FISH_SEAFOOD
                "молочные продукты" -> DAIRY
                "крупы" -> GRAINS
                "макароны" -> GRAINS
                "хлеб" -> BREAD
                "мука" -> BREAD
                "яйца" -> EGGS
                "масла" -> OILS_SAUCES
                "соусы" -> OILS_SAUCES
                "специи" -> SPICES
                "зелень" -> SPICES
                "орехи" -> NUTS_SEEDS
                "сухофрукты" -> DRIED_FRUITS
                "сладости" -> SWEETS
                "спортивное питание" -> SPORTS_NUTRITION
                else -> OTHER
            }
        }
    }
}
