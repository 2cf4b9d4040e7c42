/*
 * Shows one recipe from RecipeDetailViewModel: the screen asks the view model to load recipeId and
 * leaves the body empty until its recipe state is non-null, then lays out the sections as lazy
 * list items. The ingredient JSON is parsed with Gson each time that body composes, and a null
 * parse, as for an empty string, becomes an empty list. The card composables below each render one
 * part of a RecipeEntity inside ModernCard.
 */
package com.example.perfectbody.feature.mealplan.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.example.perfectbody.core.ui.components.AppBackground
import com.example.perfectbody.core.ui.components.ModernCard
import com.example.perfectbody.feature.mealplan.data.Difficulty
import com.example.perfectbody.feature.mealplan.data.Ingredient
import com.example.perfectbody.feature.mealplan.data.RecipeEntity
import com.google.gson.Gson

/** Route "recipe_detail/{recipeId}": the recipe's cards, with the favourite toggle in the top bar. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecipeDetailScreen(
    navController: NavController,
    recipeId: Long,
    viewModel: RecipeDetailViewModel = hiltViewModel()
) {
    // Keyed on recipeId, init runs on first composition and again only when the id changes, not on
    // each recomposition.
    LaunchedEffect(recipeId) { viewModel.init(recipeId) }
    // The State itself is passed to TopBarActions; the Scaffold body reads its value.
    val recipeState = viewModel.recipe.collectAsState()

    AppBackground {
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = { Text("Рецепт") },
                    navigationIcon = { BackNavigationButton(navController)() },
                    actions = { TopBarActions(recipeState, viewModel)(this) },
                    colors = TopAppBarDefaults.topAppBarColors(Color.Transparent)
                )
            }
        ) { padding ->
            val recipe = recipeState.value ?: return@Scaffold
            // The ingredients are stored as a JSON array of {name, amount, category}.
            val ingredients = Gson().fromJson(recipe.ingredients, Array<Ingredient>::class.java)?.toList().orEmpty()
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Each section is one item; the value RecipeContentTitle returns is invoked with
                // this item scope, as are the ones below.
                item { RecipeContentTitle(recipe)(this) }
                item { RecipeContentInfo(recipe)(this) }
                item { RecipeContentNutrition(recipe)(this) }
                item { RecipeContentIngredients(ingredients)(this) }
                item { RecipeContentInstructions(recipe)(this) }
                // A blank tags string leaves the tags section out.
                if (recipe.tags.isNotBlank()) item { RecipeContentTags(recipe)(this) }
            }
        }
    }
}

@Composable
fun RecipeInfoCard(recipe: RecipeEntity) {
    ModernCard {
        // A blank description is skipped, leaving only the time, difficulty and servings line.
        if (recipe.description.isNotBlank()) Text(recipe.description)
        // The when is exhaustive over Difficulty, so a new constant stops compilation until it
        // gets a label.
        Text(
            "⏱ ${recipe.cookingTime} мин · ${when (recipe.difficulty) {
                Difficulty.EASY -> "Легко"
                Difficulty.MEDIUM -> "Средне"
                Difficulty.HARD -> "Сложно"
            }} · порций: ${recipe.servings}",
            color = Color.Gray
        )
    }
}

@Composable
fun NutritionCard(recipe: RecipeEntity) {
    ModernCard {
        Text("Пищевая ценность", fontWeight = FontWeight.Bold)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // Macros print as Float, so protein 12 shows "Б: 12.0г" and 12.5 shows "Б: 12.5г".
            Text("${recipe.calories} ккал", color = Color(0xFF00C9A7))
            Text("Б: ${recipe.protein}г")
            Text("Ж: ${recipe.fats}г")
            Text("У: ${recipe.carbs}г")
        }
    }
}

@Composable
fun IngredientsCard(ingredients: List<Ingredient>) {
    ModernCard {
        Text("Ингредиенты", fontWeight = FontWeight.Bold)
        // One bullet per ingredient as name and amount; an empty list leaves only the heading.
        ingredients.forEach { Text("• ${it.name} — ${it.amount}") }
    }
}

@Composable
fun InstructionsCard(instructions: String) {
    ModernCard {
        Text("Приготовление", fontWeight = FontWeight.Bold)
        Text(instructions, style = MaterialTheme.typography.bodyMedium)
    }
}

/** Tags are stored comma-separated. */
@Composable
fun TagsCard(tags: String) {
    ModernCard {
        Row {
            // Splits on commas without trimming, so "vegan, quick" gives "vegan" and " quick";
            // blank parts from ",," or a trailing comma are dropped.
            tags.split(",").filter { it.isNotBlank() }.forEach { TagChip(it)() }
        }
    }
}
