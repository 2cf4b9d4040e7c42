/*
 * Lists the favourite recipes held by FavoritesViewModel over the shared gradient backdrop; the
 * menu button only calls onMenuClick, and tapping a card navigates by recipe id.
 */
package com.example.perfectbody.feature.mealplan.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.example.perfectbody.core.ui.components.AppBackground
import com.example.perfectbody.core.ui.components.ModernCard

/** Route "favorites": the recipes marked as favourite; a tap opens the recipe. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FavoritesScreen(
    navController: NavController,
    onMenuClick: () -> Unit = {},
    viewModel: FavoritesViewModel = hiltViewModel()
) {
    // favoriteRecipes is a StateFlow, so the screen starts from its current value and recomposes
    // on each new list.
    val recipes by viewModel.favoriteRecipes.collectAsState()
    // AppBackground wraps the whole Scaffold, top bar included.
    AppBackground {
        // The transparent container and top bar colours let AppBackground's gradient show through.
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = { Text("Избранное") },
                    navigationIcon = {
                        IconButton(onClick = onMenuClick) { Icon(Icons.Rounded.Menu, contentDescription = "Меню") }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(Color.Transparent)
                )
            }
        ) { padding ->
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // An empty list shows one grey placeholder row; items then adds nothing.
                if (recipes.isEmpty()) item { Text("Нет избранных рецептов", color = Color.Gray) }
                // The route is built from the id, so recipe 42 opens recipe_detail/42.
                items(recipes) { recipe ->
                    ModernCard(modifier = Modifier.clickable { navController.navigate("recipe_detail/${recipe.id}") }) {
                        Text(recipe.name, fontWeight = FontWeight.Bold)
                        // A recipe of 350 kcal taking 20 minutes reads "350 ккал · 20 мин".
                        Text("${recipe.calories} ккал · ${recipe.cookingTime} мин", color = Color.Gray)
                    }
                }
            }
        }
    }
}
