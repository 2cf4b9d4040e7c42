/*
 * Builds the body-progress screen in Jetpack Compose, using a weight chart, a per-muscle summary
 * and a dialog for entering a new measurement. ProgressScreen collects the view model's uiState
 * and owns a showAddDialog flag, and passes both to helper builders whose results it invokes for
 * the top bar, the floating button and the body. WeightLineChart wraps an MPAndroidChart LineChart
 * and plots weight snapshots in date order, with list positions on the x axis. MuscleStatsSection
 * runs getStats once for each listed body part and shows the current value, the change and the
 * percent change through MuscleProgressRow. AddMeasurementDialog keeps its inputs as text, checks
 * weight and waist when the user saves, and hands the parsed numbers and the chosen date to
 * onConfirm.
 */
package com.example.perfectbody.feature.goals.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccessibilityNew
import androidx.compose.material.icons.rounded.Accessibility
import androidx.compose.material.icons.rounded.DirectionsWalk
import androidx.compose.material.icons.rounded.FitnessCenter
import androidx.compose.material.icons.rounded.MonitorWeight
import androidx.compose.material.icons.rounded.Straighten
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.example.perfectbody.core.ui.components.AppBackground
import com.example.perfectbody.core.ui.components.ModernCard
import com.example.perfectbody.core.ui.components.ModernTextField
import com.example.perfectbody.core.ui.components.SectionHeader
import com.example.perfectbody.feature.profile.data.BodyMeasurementEntity
import com.example.perfectbody.feature.profile.data.Goal
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import kotlin.math.abs

@Composable
fun ProgressScreen(
    navController: NavController,
    viewModel: ProgressViewModel = hiltViewModel()
) {
    // The State object is passed on rather than its value, so uiState is read inside the content
    // builder and only that content recomposes when the state changes.
    val state = viewModel.uiState.collectAsState()
    // Shared by the floating button, which sets it, and the content, which reads it. remember
    // keeps it across recompositions but not across recreation of the activity.
    val showAddDialog = remember { mutableStateOf(false) }
    AppBackground {
        // The transparent container lets the AppBackground drawing show behind the scaffold.
        Scaffold(
            topBar    = { ProgressTopBarContent(navController)() },
            floatingActionButton = { ProgressAddFabContent(showAddDialog)() },
            containerColor = Color.Transparent,
            content   = { paddingValues -> ProgressScreenContent(state, showAddDialog, viewModel)(paddingValues) }
        )
    }
}

// график веса по динамике
@Composable
fun WeightLineChart(
    measurements: List<BodyMeasurementEntity>,
    modifier: Modifier = Modifier
) {
    // MPAndroidChart takes ARGB ints rather than Compose colors. The theme can only be read in
    // composable scope, so the color is resolved here and captured by the update lambda below.
    val primaryColor = MaterialTheme.colorScheme.primary.toArgb()

    // The factory runs once when the view is created, while update runs again on each
    // recomposition. The data and the x-axis labels are therefore rebuilt in update so new
    // measurements reach the chart.
    AndroidView(
        factory = { ctx ->
            LineChart(ctx).apply {
                // Hides the chart's default description label.
                description.isEnabled = false
                // Touch, drag, scale and pinch zoom let the user pan and zoom through a long
                // measurement history.
                setTouchEnabled(true)
                setDragEnabled(true)
                setScaleEnabled(true)
                setPinchZoom(true)

                // The x axis sits at the bottom without vertical grid lines, and the right axis is
                // turned off, so only the left axis shows the weight scale.
                xAxis.position = XAxis.XAxisPosition.BOTTOM
                xAxis.setDrawGridLines(false)
                axisRight.isEnabled = false
            }
        },
        modifier = modifier,
        update = { chart ->
            // The DAO lists the newest first; the chart runs from the oldest.
            val sorted = measurements.sortedBy { it.date }
            chart.xAxis.valueFormatter = WeightLineChartValueFormatter(sorted)
            val entries = sorted.mapIndexed { index, m ->
                Entry(index.toFloat(), m.weightSnapshot)
            }

            val dataSet = LineDataSet(entries, "Вес (кг)").apply {
                // The line, its point circles and the fill all use the theme's primary color.
                color = primaryColor
                valueTextColor = android.graphics.Color.BLACK
                lineWidth = 2f
                setCircleColor(primaryColor)
                circleRadius = 4f
                // Turns off the number printed beside each point; the values are read from the
                // axis instead.
                setDrawValues(false)
                // Draws a smoothed curve through the points instead of straight segments.
                mode = LineDataSet.Mode.CUBIC_BEZIER
                // Fills the area under the curve. fillAlpha is on a 0 to 255 scale, so 50 gives a
                // faint tint.
                setDrawFilled(true)
                fillColor = primaryColor
                fillAlpha = 50
            }

            chart.data = LineData(dataSet)
            chart.invalidate()
        }
    )
}

// раздел в котором выводятся замеры
@Composable
fun MuscleStatsSection(measurements: List<BodyMeasurementEntity>) {
    // With no measurements, nothing is emitted at all, not even an empty card.
    if (measurements.isEmpty()) return

    ModernCard {
        SectionHeader("Замеры мышц")
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Each property reference serves as the extractor function that getStats expects,
            // pairing a display label with the field it reads.
            val muscles = listOf(
                "Талия" to BodyMeasurementEntity::waistCm,
                "Бицепс" to BodyMeasurementEntity::bicepsCm,
                "Бедро" to BodyMeasurementEntity::thighCm,
                "Грудь" to BodyMeasurementEntity::chestCm,
                "Плечи" to BodyMeasurementEntity::shouldersCm,
                "Икры" to BodyMeasurementEntity::calvesCm
            )

            for ((name, extract) in muscles) {
                // The result is null when no measurement has a positive value for this body part,
                // and in that case the row is skipped.
                val stats = getStats(measurements, extract)
                if (stats != null) {
                    MuscleProgressRow(name, stats.first, stats.second, stats.third)
                    // Names are compared with the last listed entry, so a divider follows every
                    // shown row except the one for the final body part in the list.
                    if (name != muscles.last().first) {
                        Divider(thickness = 0.5.dp, color = MaterialTheme.colorScheme.surfaceVariant)
                    }
                }
            }
        }
    }
}

// последнее значение, изменение и процент изменения относительно первого замера
private fun getStats(
    measurements: List<BodyMeasurementEntity>,
    extract: (BodyMeasurementEntity) -> Float?
): Triple<Float, Float, Float>? {
    // Null, zero and negative values are dropped. The add dialog sends 0f for optional fields left
    // blank, so those entries count as missing rather than as real zeros. Sorting by date puts the
    // earliest valid reading first.
    val sorted = measurements
        .filter { (extract(it) ?: 0f) > 0f }
        .sortedBy { it.date }

    // A null result tells the caller there is nothing to show for this body part.
    if (sorted.isEmpty()) return null

    // The fallbacks never apply here, because the filter kept only entries whose value is
    // positive.
    val start = extract(sorted.first()) ?: 0f
    val end = extract(sorted.last()) ?: 0f
    val diff = end - start
    // start is always positive after the filter. For example, start 80 and end 76 give diff -4 and
    // percent (-4 / 80) * 100 = -5.
    val percent = if (start != 0f) (diff / start) * 100f else 0f

    // The order (current, change, percent) matches the parameters of MuscleProgressRow.
    return Triple(end, diff, percent)
}

@Composable
fun MuscleProgressRow(name: String, current: Float, diff: Float, percent: Float) {
    // SpaceBetween pushes the label to the left edge and the value group to the right.
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label appears exactly as passed in; the six labels are set in MuscleStatsSection.
        Text(name, style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.onSurface)

        Row(verticalAlignment = Alignment.CenterVertically) {
            // Текущее значение
            Text(
                text = "${String.format("%.1f", current)} см",
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold
            )
            // Separates the current value from the change text.
            Spacer(Modifier.width(8.dp))
            // A change of 0.1 cm or less in either direction shows a dash. For example, a diff of
            // 0.05 shows "-", while a diff of 2.0 from a start of 40 shows "+2.0 (5.0%)".
            // String.format uses the device's default locale, so the decimal separator may be a
            // comma.
            if (abs(diff) > 0.1f) {
                // Only growth gets an explicit plus; for a decrease the minus sign comes from the
                // formatted number itself.
                val sign = if (diff > 0) "+" else ""
                // Growth and shrinkage get different colors, whatever the user's goal is.
                val color = if (diff > 0) Color(0xFF00C9A7) else Color(0xFFFF804D)
                Text("$sign${String.format("%.1f", diff)} (${String.format("%.1f", percent)}%)",
                    color = color, style = MaterialTheme.typography.bodyMedium)
            } else {
                // Uses the muted variant color so that an unchanged value stands out less than a
                // real change.
                Text("-", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

// диалог добавления замера
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddMeasurementDialog(
    goal: Goal?,
    onDismiss: () -> Unit,
    onConfirm: (Float, Float, Float, Float, Float, Float, Float, LocalDate) -> Unit
) {
    // Inputs stay as raw strings so that partial text such as "7." can be typed. They are parsed
    // only when the user presses save.
    var weight by remember { mutableStateOf("") }
    var waist by remember { mutableStateOf("") }
    var biceps by remember { mutableStateOf("") }
    var thigh by remember { mutableStateOf("") }
    var chest by remember { mutableStateOf("") }
    var shoulders by remember { mutableStateOf("") }
    var calves by remember { mutableStateOf("") }
    // Defaults to today's date by the device clock. The user can change it through the date picker
    // below.
    var selectedDate by remember { mutableStateOf(LocalDate.now()) }
    // Controls the second dialog, which is composed after the AlertDialog.
    var showDatePicker by remember { mutableStateOf(false) }

    // Состояние ошибок проверки
    var weightError by remember { mutableStateOf(false) }
    // These flags are set by the save check and cleared whenever the matching field is edited.
    var waistError by remember { mutableStateOf(false) }
    // Controls the summary card at the top of the form. Only typing in weight or waist clears it.
    var showErrorMessage by remember { mutableStateOf(false) }

    // Saving calls onConfirm but does not hide this dialog itself. The caller has to stop
    // composing it, just as it must for onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(
                onClick = {
                    // Проверяем обязательные поля
                    var isValid = true

                    // Проверка веса (обязательное)
                    if (weight.isBlank() || weight.toFloatOrNull() == null || weight.toFloat() <= 0) {
                        // A blank entry, text such as "abc", "0" and negative numbers all mark the
                        // field as invalid. The toFloat call is reached only after toFloatOrNull
                        // has succeeded.
                        weightError = true
                        isValid = false
                    } else {
                        // Clears an error left over from an earlier failed save once the value
                        // parses as positive.
                        weightError = false
                    }

                    // Проверка талии (обязательное)
                    if (waist.isBlank() || waist.toFloatOrNull() == null || waist.toFloat() <= 0) {
                        // Waist is checked even when weight has already failed, so a single tap
                        // flags both fields together.
                        waistError = true
                        isValid = false
                    } else {
                        waistError = false
                    }

                    if (isValid) {
                        // Если все валидно, вызываем сохранение
                        onConfirm(
                            weight.toFloat(),
                            waist.toFloatOrNull() ?: 0f,
                            biceps.toFloatOrNull() ?: 0f,
                            thigh.toFloatOrNull() ?: 0f,
                            chest.toFloatOrNull() ?: 0f,
                            shoulders.toFloatOrNull() ?: 0f,
                            calves.toFloatOrNull() ?: 0f,
                            selectedDate
                        )
                    } else {
                        // Если есть ошибки, показываем сообщение
                        showErrorMessage = true
                    }
                },
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF00C9A7))
            ) { Text("Сохранить") }
        },
        // Кнопка отмены
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("Отмена")
            }
        },
        // Заголовок окна
        title = {
            Text(
                text = "Сегодняшние замеры",
                style = MaterialTheme.typography.titleLarge
            )
        },
        // Содержимое окна
        text = {
            Column(modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 400.dp)
                .verticalScroll(rememberScrollState())
            ) {
                // Сообщение об ошибке
                if (showErrorMessage) {
                    // The summary card stays above the form until the user edits weight or waist.
                    // Typing in the optional fields leaves it visible.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(
                            containerColor = Color(0xFFFFEBEE)
                        )
                    ) {
                        Text(
                            text = "Заполните обязательные поля (Вес и Талия) корректными значениями",
                            color = Color(0xFFD32F2F),
                            style = MaterialTheme.typography.bodySmall,
                            modifier = Modifier.padding(12.dp)
                        )
                    }
                    Spacer(Modifier.height(12.dp))
                }

                // Выбор даты
                OutlinedButton(
                    onClick = { showDatePicker = true },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = Color(0xFF00C9A7)
                    )
                ) {
                    // LocalDate.toString gives the ISO year-month-day form.
                    Text(selectedDate.toString())
                }

                Spacer(Modifier.height(16.dp))

                // Поле веса
                ModernTextField(
                    value = weight,
                    onValueChange = {
                        weight = it
                        weightError = false // Сбрасываем ошибку при вводе
                        showErrorMessage = false
                    },
                    label = "Вес (кг) *",
                    icon = Icons.Rounded.MonitorWeight,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    isError = weightError
                )
                // The inline message under the field shows only while weightError is set. Typing
                // resets it at once.
                if (weightError) {
                    Text(
                        text = "Введите корректный вес",
                        color = Color(0xFFD32F2F),
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier.padding(start = 16.dp, top = 4.dp)
                    )
                }

                Spacer(Modifier.height(8.dp))

                // Поле талии
                ModernTextField(
                    value = waist,
                    onValueChange = {
                        waist = it
                        waistError = false
                        showErrorMessage = false
                    },
                    label = "Талия (см) *",
                    icon = Icons.Rounded.Straighten,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    isError = waistError
                )
                // Same behaviour as the weight message, driven by waistError.
                if (waistError) {
                    Text(
                        text = "Введите корректный обхват талии",
                        color = Color(0xFFD32F2F),
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier.padding(start = 16.dp, top = 4.dp)
                    )
                }

                // Если цель - набор мышц, показываем дополнительные поля
                if (goal == Goal.GAIN_MUSCLE) {
                    // The extra fields appear only when the goal is GAIN_MUSCLE. For any other
                    // goal, or a null goal, these strings are usually empty and are sent as 0f.
                    Spacer(Modifier.height(8.dp))
                    // Optional fields are not validated. Blank or unparsable text becomes 0f on
                    // save, and getStats later treats that as a missing reading.
                    ModernTextField(
                        value = biceps,
                        onValueChange = { biceps = it },
                        label = "Бицепс (см)",
                        icon = Icons.Rounded.FitnessCenter,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                    )
                    Spacer(Modifier.height(8.dp))
                    ModernTextField(
                        value = thigh,
                        onValueChange = { thigh = it },
                        label = "Бедро (см)",
                        icon = Icons.Rounded.AccessibilityNew,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                    )
                    Spacer(Modifier.height(8.dp))
                    ModernTextField(
                        value = chest,
                        onValueChange = { chest = it },
                        label = "Грудь (см)",
                        icon = Icons.Rounded.Accessibility,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                    )
                    Spacer(Modifier.height(8.dp))
                    ModernTextField(
                        value = shoulders,
                        onValueChange = { shoulders = it },
                        label = "Плечи (см)",
                        icon = Icons.Rounded.Accessibility,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                    )
                    Spacer(Modifier.height(8.dp))
                    ModernTextField(
                        value = calves,
                        onValueChange = { calves = it },
                        label = "Икры (см)",
                        icon = Icons.Rounded.DirectionsWalk,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                    )
                }

                Spacer(Modifier.height(8.dp))
                Text(
                    text = "* - обязательные поля",
                    color = Color.Gray,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(start = 16.dp)
                )
            }
        },
        // Стиль окна
        shape = RoundedCornerShape(24.dp),
        containerColor = MaterialTheme.colorScheme.surface
    )

    // Диалог выбора даты
    if (showDatePicker) {
        // Because this state is created inside the if, it is rebuilt each time the picker opens.
        // That way it starts from the currently chosen date, taken as UTC midnight.
        val datePickerState = rememberDatePickerState(
            initialSelectedDateMillis = selectedDate
                .atStartOfDay(ZoneOffset.UTC)
                .toInstant()
                .toEpochMilli()
        )
        // Dismissing or cancelling closes the picker and leaves selectedDate unchanged.
        DatePickerDialog(
            onDismissRequest = { showDatePicker = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        val millis = datePickerState.selectedDateMillis
                        if (millis != null) {
                            // Converts back through UTC, the same zone used to build the initial
                            // millis. The picker reports a UTC-midnight instant, so reading it in
                            // a zone behind UTC would give the previous day.
                            selectedDate = Instant.ofEpochMilli(millis)
                                .atZone(ZoneOffset.UTC).toLocalDate()
                        }
                        showDatePicker = false
                    }
                ) { Text("OK") }
            },
            dismissButton = {
                TextButton(onClick = { showDatePicker = false }) { Text("Отмена") }
            }
        ) {
            // Edits datePickerState. Nothing is copied into selectedDate until OK is pressed.
            DatePicker(state = datePickerState)
        }
    }
}
