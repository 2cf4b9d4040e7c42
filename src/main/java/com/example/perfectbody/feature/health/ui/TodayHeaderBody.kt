package com.example.perfectbody.feature.health.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

// Header item of the "today" section.
internal val todayHeaderBody: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Сегодня", fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleLarge
    )
}
