package com.example.perfectbody.feature.mealplan.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

// Иконка кнопки «назад» в верхней панели списка покупок
internal val ShoppingListBackIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.ArrowBack, contentDescription = "Назад")
}

// Иконка кнопки «поделиться» списком покупок
internal val ShoppingListShareIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.Share, contentDescription = "Поделиться")
}
