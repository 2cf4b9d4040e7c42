/*
 * Shows Health Connect data, or the steps needed to reach it, from four HealthViewModel flows:
 * connection state, loading and error state, today's data and the week's data. The connection
 * state decides which LazyColumn items appear. Ready shows metrics and a weekly steps chart, and
 * NotSupported shows a notice. Any other state shows an intro with a benefits card and either an
 * install or a permission button. Buttons hand their work to action objects built from the view
 * model, the context or the permission launcher. Fixed texts are top-level composable values
 * passed straight in as item or button content.
 */
package com.example.perfectbody.feature.health.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MonitorHeart
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.example.perfectbody.core.ui.components.AppBackground
import com.example.perfectbody.feature.health.data.DailyHealthData
import com.example.perfectbody.feature.health.data.HealthConnectState
import java.time.format.TextStyle
import java.util.Locale

/**
 * Accent colours shared across the health UI. In this file HealthGreen tints the intro icon and
 * the chart bars, and HealthBlue tints the icons of HealthMetricSmall.
 */
val HealthBlue = Color(0xFF4A90E2)
val HealthGreen = Color(0xFF00C9A7)
val HealthOrange = Color(0xFFFF804D)
val HealthPurple = Color(0xFF8E6CEF)

// Экран Health Connect: доступность, разрешения, данные за сегодня и шаги за неделю.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HealthScreen(navController: NavController, viewModel: HealthViewModel = hiltViewModel()) {
    val context = LocalContext.current
    // Kept as a State object rather than delegated, because healthScreenActions takes the State
    // itself and the when below reads .value.
    val healthConnectState = viewModel.healthConnectState.collectAsState()
    val uiState by viewModel.uiState.collectAsState()
    val todayData by viewModel.todayData.collectAsState()
    val weekData by viewModel.weekData.collectAsState()
    // After the permission screen returns, the grant is checked again (and the data read when granted).
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.checkPermissions()
    }
    AppBackground {
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = titleBody,
                    navigationIcon = healthScreenNavigationIcon(navController),
                    actions = healthScreenActions(healthConnectState, viewModel),
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
                )
            }
        ) { padding ->
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The loading and error items sit above the state-dependent items and are added
                // independently, so either can appear alongside any of them.
                if (uiState.isLoading) item { loadingTextBody() }
                uiState.errorMessage?.let { error ->
                    item {
                        Text(error, color = MaterialTheme.colorScheme.error)
                        TextButton(onClick = PermissionRefreshAction(viewModel)) { Text("Повторить") }
                    }
                }
                // Available and PermissionsNotGranted both fall to else and get the permission
                // button. Any state class added later would also land there unless it gets its own
                // branch.
                when (healthConnectState.value) {
                    HealthConnectState.Ready -> {
                        // Fixed headers pass their body value directly as item content; the data
                        // items need a lambda because they take todayData or weekData.
                        item(content = todayHeaderBody)
                        item { HealthDataContentTodayItem(todayData) }
                        item(content = activityHeaderBody)
                        item { HealthDataContentActivityItem(todayData) }
                        item { HealthDataContentVitalsItem(todayData) }
                        item(content = weeklyStepsHeaderBody)
                        item { HealthDataContentChartItem(weekData) }
                    }
                    // notSupportedNoticeBody has a ColumnScope receiver, which is what Card's
                    // content slot expects.
                    HealthConnectState.NotSupported -> item { Card(modifier = Modifier.fillMaxWidth(), content = notSupportedNoticeBody) }
                    HealthConnectState.NotInstalled -> {
                        item { connectIntroBody() }
                        // The NotInstalled branch and the fallback branch share the intro and
                        // benefits items and differ only in their button.
                        item { Card(modifier = Modifier.fillMaxWidth(), content = benefitsListBody) }
                        item {
                            Button(onClick = HealthScreenInstallAction(context, viewModel), modifier = Modifier.fillMaxWidth(),
                                content = installLabelBody)
                        }
                    }
                    else -> {
                        item { connectIntroBody() }
                        item { Card(modifier = Modifier.fillMaxWidth(), content = benefitsListBody) }
                        item {
                            // The launcher is passed in so that the permission screen's result
                            // comes back to the callback registered above.
                            Button(onClick = PermissionRequestAction(permissionLauncher, viewModel), modifier = Modifier.fillMaxWidth(),
                                content = grantAccessLabelBody)
                        }
                    }
                }
            }
        }
    }
}

// Title of the top bar.
internal val titleBody: @Composable () -> Unit = { Text("Здоровье", fontWeight = FontWeight.Bold) }

// Header item of the week chart.
internal val weeklyStepsHeaderBody: @Composable LazyItemScope.() -> Unit = {
    Text("Шаги за неделю", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
}

// Shown while the permission check or a read runs.
internal val loadingTextBody: @Composable () -> Unit = {
    Text("Загрузка данных…", color = MaterialTheme.colorScheme.onSurfaceVariant)
}

// Intro shown until Health Connect is ready.
internal val connectIntroBody: @Composable () -> Unit = {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // Decorative, so it has no content description; the two texts below carry the meaning for
        // screen readers.
        Icon(Icons.Rounded.MonitorHeart, contentDescription = null, tint = HealthGreen, modifier = Modifier.size(64.dp))
        Spacer(Modifier.height(8.dp))
        Text("Подключите Health Connect", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        Text("Шаги, калории, сон, вес и пульс с вашего телефона и часов", color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

// Install button content.
internal val installLabelBody: @Composable RowScope.() -> Unit = { Text("Установить Health Connect") }

// Permission button content.
internal val grantAccessLabelBody: @Composable RowScope.() -> Unit = { Text("Предоставить доступ") }

// Card content when the device cannot run Health Connect.
internal val notSupportedNoticeBody: @Composable ColumnScope.() -> Unit = {
    Text("Health Connect не поддерживается на этом устройстве", modifier = Modifier.padding(16.dp))
}

// Header item of the activity rows.
internal val activityHeaderBody: @Composable LazyItemScope.() -> Unit = {
    Text("Активность и показатели", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
}

/**
 * A labelled metric with a bar. The bar draws progress exactly as passed, so callers supply the
 * fraction of the bar to fill.
 */
@Composable
fun HealthMetricCard(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    label: String,
    value: String,
    unit: String,
    accentColor: Color,
    progress: Float
) {
    Card(modifier = modifier, shape = RoundedCornerShape(16.dp)) {
        Column(modifier = Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(icon, contentDescription = null, tint = accentColor)
                Spacer(Modifier.width(6.dp))
                Text(label, style = MaterialTheme.typography.labelLarge)
            }
            Spacer(Modifier.height(8.dp))
            // trim removes the trailing space left when unit has no text, along with any leading
            // blanks in value.
            Text("$value $unit".trim(), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.height(8.dp))
            LinearProgressIndicator(progress = { progress }, color = accentColor, modifier = Modifier.fillMaxWidth())
        }
    }
}

/**
 * Compact variant without a bar; the icon tint is fixed to HealthBlue rather than passed in.
 */
@Composable
fun HealthMetricSmall(modifier: Modifier = Modifier, icon: ImageVector, label: String, value: String) {
    Card(modifier = modifier, shape = RoundedCornerShape(16.dp)) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, contentDescription = null, tint = HealthBlue)
            Spacer(Modifier.width(8.dp))
            Column {
                Text(label, style = MaterialTheme.typography.labelMedium)
                Text(value, fontWeight = FontWeight.Bold)
            }
        }
    }
}

// Bars of the days' steps, scaled to the busiest day; each bar is labelled with its weekday.
@Composable
fun WeeklyStepsChart(days: List<DailyHealthData>) {
    // The largest step count in the list. An empty list, or one where every day has 0 steps, gives
    // 1, so the division below never divides by zero.
    val maxSteps = days.maxOfOrNull { it.steps }?.takeIf { it > 0 } ?: 1L
    Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth().height(160.dp).padding(12.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Bottom
        ) {
            // One column per entry, in list order, with no sorting by date. Day names are short
            // Russian weekday names whatever the device locale.
            days.forEach { day ->
                val dayName = day.date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale("ru"))
                // Each column gets a spoken label with its day name and step count, since the bar
                // itself has no text.
                Column(
                    modifier = Modifier.fillMaxHeight().semantics { contentDescription = "$dayName: ${day.steps} шагов" },
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Bottom
                ) {
                    // Height fraction is 0.8 × steps / maxSteps. With a best day of 10000 and 5000
                    // steps here, the bar fills 0.4 of the column. The best day fills 0.8, leaving
                    // room for the label.
                    Box(
                        modifier = Modifier
                            .width(20.dp)
                            .fillMaxHeight(0.8f * day.steps / maxSteps)
                            .background(HealthGreen, RoundedCornerShape(6.dp))
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(dayName, style = MaterialTheme.typography.labelSmall)
                }
            }
        }
    }
}

// 450 minutes gives "7ч 30м".
fun formatSleep(minutes: Long): String = "${minutes / 60}ч ${minutes % 60}м"

/**
 * The 2 dp vertical padding spaces consecutive entries in the benefits list.
 */
@Composable
fun BenefitItem(text: String) {
    Text(text, modifier = Modifier.padding(vertical = 2.dp))
}
