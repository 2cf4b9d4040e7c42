package com.example.perfectbody.feature.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Save
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.example.perfectbody.core.ui.ThemeViewModel
import com.example.perfectbody.core.ui.components.AppBackground
import com.example.perfectbody.core.ui.components.GradientButton
import com.example.perfectbody.core.ui.components.ModernCard
import com.example.perfectbody.core.ui.components.ModernTextField
import com.example.perfectbody.core.ui.components.ThemeSwitcher
import com.example.perfectbody.feature.settings.data.TimerSettings

/**
 * Route "settings": the workout timer (saved with updateTimerSettings), the reminders switch and
 * the dark theme switch (ThemeViewModel, which MainActivity's theme follows).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    navController: NavController,
    viewModel: SettingsViewModel = hiltViewModel(),
    themeViewModel: ThemeViewModel = hiltViewModel()
) {
    val state by viewModel.uiState.collectAsState()
    val isDarkTheme by themeViewModel.isDarkTheme.collectAsState()
    val timer = state.timerSettings
    var preparation by remember(timer) { mutableStateOf(timer.preparationTime.toString()) }
    var setDuration by remember(timer) { mutableStateOf(timer.setDuration.toString()) }
    var rest by remember(timer) { mutableStateOf(timer.restTime.toString()) }
    val numbers = KeyboardOptions(keyboardType = KeyboardType.Number)
    AppBackground {
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = SettingsScreenParts.title,
                    navigationIcon = {
                        IconButton(onClick = { navController.popBackStack() }, content = SettingsScreenParts.backIcon)
                    },
                    colors = TopAppBarDefaults.topAppBarColors(Color.Transparent)
                )
            }
        ) { padding ->
            Column(
                modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(14.dp)
            ) {
                ModernCard {
                    SettingsScreenParts.timerHeader(this)
                    ModernTextField(preparation, { preparation = it }, "Подготовка, сек", keyboardOptions = numbers)
                    ModernTextField(setDuration, { setDuration = it }, "Подход, сек", keyboardOptions = numbers)
                    ModernTextField(rest, { rest = it }, "Отдых, сек", keyboardOptions = numbers)
                    GradientButton(
                        text = if (state.isSaving) "Сохранение..." else "Сохранить",
                        onClick = {
                            viewModel.updateTimerSettings(
                                TimerSettings(
                                    preparation.toIntOrNull() ?: timer.preparationTime,
                                    setDuration.toIntOrNull() ?: timer.setDuration,
                                    rest.toIntOrNull() ?: timer.restTime
                                )
                            )
                        },
                        icon = Icons.Rounded.Save
                    )
                }
                ModernCard {
                    SettingsScreenParts.notificationsHeader(this)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("Напоминать о тренировках", Modifier.weight(1f))
                        Switch(checked = state.notificationsEnabled, onCheckedChange = viewModel::toggleNotifications)
                    }
                }
                ModernCard {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(if (isDarkTheme) "Тёмная тема" else "Светлая тема", Modifier.weight(1f))
                        ThemeSwitcher(isDarkTheme = isDarkTheme, onThemeChange = themeViewModel::setDarkTheme)
                    }
                }
            }
        }
    }
}
