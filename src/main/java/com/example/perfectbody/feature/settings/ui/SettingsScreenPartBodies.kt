package com.example.perfectbody.feature.settings.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.rounded.Notifications
import androidx.compose.material.icons.rounded.Timer
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.example.perfectbody.core.ui.components.SectionHeader

// The bodies that `SettingsScreenParts` wraps: the title, the back icon and the
// headers of the timer and reminder cards.
internal val titleBody: @Composable () -> Unit = {
    Text(text = "Настройки", fontWeight = FontWeight.Bold)
}

internal val backIconBody: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Назад")
}

internal val timerHeaderBody: @Composable ColumnScope.() -> Unit = {
    SectionHeader("Таймер тренировки", icon = Icons.Rounded.Timer, subtitle = "Подготовка, подход и отдых в секундах")
}

internal val notificationsHeaderBody: @Composable ColumnScope.() -> Unit = {
    SectionHeader("Уведомления", icon = Icons.Rounded.Notifications, subtitle = "Напоминание в день тренировки")
}
