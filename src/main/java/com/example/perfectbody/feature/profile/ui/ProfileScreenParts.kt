/*
 * Holds the profile screen's title text and back-arrow icon as composable lambdas created once
 * inside an object, so every caller reuses the same lambda instance instead of building a new one.
 */
package com.example.perfectbody.feature.profile.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

// Файл-обертка для статичных лямбд (Compose Compiler Optimization)
internal object ProfileScreenParts {

    /**
     * Shows the screen title in bold.
     */
    val title: @Composable () -> Unit = {
        Text(text = "Мой Профиль", fontWeight = FontWeight.Bold)
    }

    /**
     * The content description gives screen readers a label for the arrow icon.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.ArrowBack,
            contentDescription = "Назад"
        )
    }
}
