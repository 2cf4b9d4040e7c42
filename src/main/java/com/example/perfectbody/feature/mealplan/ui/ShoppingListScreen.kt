package com.example.perfectbody.feature.mealplan.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.example.perfectbody.core.ui.components.AppBackground
import com.example.perfectbody.core.ui.components.ModernCard
import java.time.LocalDate

// Иконка кнопки «назад» в верхней панели списка покупок
internal val ShoppingListBackIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.ArrowBack, contentDescription = "Назад")
}

// Иконка кнопки «поделиться» списком покупок
internal val ShoppingListShareIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.Share, contentDescription = "Поделиться")
}

/**
 * Route "shopping_list/{date}": the ingredients of the plans of that date's week, merged
 * (MealPlanViewModel.generateShoppingList), shared as text through ShoppingListShareHelper.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShoppingListScreen(
    navController: NavController,
    date: LocalDate,
    viewModel: MealPlanViewModel = hiltViewModel()
) {
    LaunchedEffect(date) {
        viewModel.selectDate(date)
        viewModel.generateShoppingList()
    }
    val shoppingList by viewModel.shoppingList.collectAsState()
    val context = LocalContext.current
    AppBackground {
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = { Text("Список покупок") },
                    navigationIcon = { IconButton(onClick = NavigateUpAction(navController), content = ShoppingListBackIcon) },
                    actions = {
                        IconButton(onClick = { ShoppingListShareHelper.shareShoppingList(context, shoppingList) }, content = ShoppingListShareIcon)
                    },
                    colors = TopAppBarDefaults.topAppBarColors(Color.Transparent)
                )
            }
        ) { padding ->
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                if (shoppingList.isEmpty()) item { Text("На эту неделю нет плана питания", color = Color.Gray) }
                items(shoppingList) { group ->
                    ModernCard {
                        Text("${group.category.emoji} ${group.category.displayName}", fontWeight = FontWeight.Bold)
                        group.items.forEach { item ->
                            Text("• ${item.ingredient} — ${item.totalAmount}" + if (item.recipeCount > 1) " (${item.recipeCount} рецепта)" else "")
                        }
                    }
                }
            }
        }
    }
}
