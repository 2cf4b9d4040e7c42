/*
 * Function object that maps a recipe to its name, for use wherever a (RecipeEntity) ->
 * CharSequence is expected.
 */
package com.example.perfectbody.feature.mealplan.ui

import com.example.perfectbody.feature.mealplan.data.RecipeEntity

internal object RecipeNameSelector : (RecipeEntity) -> CharSequence {
    override fun invoke(recipe: RecipeEntity): CharSequence = recipe.name
}
