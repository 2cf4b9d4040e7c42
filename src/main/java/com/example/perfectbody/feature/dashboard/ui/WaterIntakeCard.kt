/*
 * Shows how much water was drunk today against a target, and adds water through a dialog. When a
 * dashboard state is passed, WaterItem supplies the whole card and the function returns at once.
 * Otherwise the card is drawn from the current and target arguments. A remembered flag controls
 * the add dialog: the plus button's action sets it, and the dialog's callbacks clear it.
 * WaterInputDialog keeps the typed text and an error flag as remembered state, shared by the
 * preset chips, the text field and the confirm action.
 */
package com.example.perfectbody.feature.dashboard.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.example.perfectbody.R
import com.example.perfectbody.core.ui.components.ModernCard

/**
 * Water today against the target: "−" removes 250 ml, "+" opens the amount dialog. Given the
 * dashboard state it takes its values through WaterItem; otherwise from current and target.
 */
@Composable
fun WaterIntakeCard(
    viewModel: DashboardViewModel,
    stateDelegate: State<DashboardUiState>? = null,
    current: Int = 0,
    target: Int = 2000
) {
    // WaterItem returns a composable, and the trailing () invokes it in place. The return stops
    // the fallback card below from also being drawn.
    if (stateDelegate != null) {
        WaterItem(viewModel, stateDelegate)()
        return
    }
    val progressColor = Color(0xFF2196F3)
    // Held with remember rather than in the view model, so it survives recomposition but resets to
    // hidden whenever the card leaves composition.
    val showDialog = remember { mutableStateOf(false) }
    ModernCard {
        DashboardBanner(R.drawable.banner_water_card, height = 80.dp) { BannerTitle("Вода") }
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The trailing () invokes the composable that RemoveWaterIcon returns, inside the
            // button's content slot.
            IconButton(onClick = RemoveWater250(viewModel)) { RemoveWaterIcon(current)() }
            Text(
                text = "$current / $target мл",
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
            // The action gets the same state object that the dialog check below reads, so setting
            // it to true shows the dialog on the next recomposition.
            IconButton(onClick = WaterIntakeCardShowDialogAction(showDialog)) { WaterIntakeCardAddIcon(progressColor)() }
        }
        // With current 1500 and target 2000 the bar is 0.75. With 2500 it would be 1.25 and is
        // clamped to 1. A target of 0 or less gives 0 instead of dividing by it.
        LinearProgressIndicator(
            progress = { if (target > 0) (current.toFloat() / target).coerceIn(0f, 1f) else 0f },
            modifier = Modifier.fillMaxWidth().height(8.dp),
            color = progressColor
        )
    }
    // Confirm passes the amount to addWater before closing; dismiss only closes. Clearing the flag
    // removes the dialog from composition, which also discards its remembered text.
    if (showDialog.value) {
        WaterInputDialog(
            onConfirm = { amount ->
                viewModel.addWater(amount)
                showDialog.value = false
            },
            onDismiss = { showDialog.value = false }
        )
    }
}

/** Amount entry: a preset fills the field; only 1–5000 ml is accepted (ConfirmWaterAction). */
@Composable
fun WaterInputDialog(onConfirm: (Int) -> Unit, onDismiss: () -> Unit) {
    // Starts as 250 each time the dialog enters composition, because the dialog is removed rather
    // than hidden.
    val waterAmountState: MutableState<String> = remember { mutableStateOf("250") }
    val showErrorState: MutableState<Boolean> = remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Добавить воду") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                val presets = listOf(
                    "50" to WaterPreset50(waterAmountState),
                    "100" to WaterPreset100(waterAmountState),
                    "250" to WaterPreset250(waterAmountState),
                    "300" to WaterPreset300(waterAmountState),
                    "500" to WaterPreset500(waterAmountState),
                    "1000" to WaterPreset1000(waterAmountState)
                )
                // chunked(3) turns the six presets into two rows of three; a seventh preset would
                // start a third row.
                presets.chunked(3).forEach { row ->
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        row.forEach { (label, action) -> AssistChip(onClick = action, label = { Text("$label мл") }) }
                    }
                }
                // KeyboardType.Number only picks the soft keyboard, so the text can still hold any
                // characters. The value stays a String until the confirm action checks it.
                OutlinedTextField(
                    value = waterAmountState.value,
                    onValueChange = WaterAmountChangeAction(waterAmountState, showErrorState),
                    label = { Text("Количество (мл)") },
                    isError = showErrorState.value,
                    supportingText = if (showErrorState.value) ({ Text("Введите от 1 до 5000 мл") }) else null,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true
                )
            }
        },
        confirmButton = {
            TextButton(onClick = ConfirmWaterAction(onConfirm, waterAmountState, showErrorState)) { Text("Добавить") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Отмена") } }
    )
}
