/*
 * Holds the stateless Compose pieces of the lab results screen: source buttons, progress and error
 * rows, chat bubbles, the follow-up field, result cards, and the detail and input dialogs. Every
 * card-shaped piece goes through LabCard, so shape, padding and inner spacing change in one place,
 * and colors come from the constants at the top. Events leave as callbacks. The only state created
 * here is the two text fields of LabInputDialog, and onSendClick writes into the state it is
 * given.
 */
package com.example.perfectbody.feature.labresults.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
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
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.perfectbody.feature.labresults.data.LabResultEntity
import com.example.perfectbody.feature.labresults.data.LabResultSource

// Цвета экрана анализов
internal val LabAccentBlue = Color(0xFF2E9BFF)
/**
 * LabBgCard and TextPrimary are internal so other files in this package can use them; the
 * secondary text and error colors are private to this file.
 */
internal val LabBgCard = Color(0xFF1B2335)
internal val TextPrimary = Color(0xFFF1F3FF)
private val TextSecondary = Color(0xFFA7ADC8)
private val ErrorRed = Color(0xFFD32F2F)

/**
 * Every card is full width with 16.dp corners. Content goes into a Column with 14.dp padding and
 * 6.dp gaps, so several Text calls stack vertically.
 */
@Composable
private fun LabCard(modifier: Modifier = Modifier, color: Color = LabBgCard, content: @Composable () -> Unit) {
    Card(modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp), colors = CardDefaults.cardColors(containerColor = color)) {
        Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) { content() }
    }
}

/** Источники данных: документ, фото или ручной ввод. */
@Composable
internal fun FileSourceSection(onCsvClick: () -> Unit, onCameraClick: () -> Unit, onManualClick: () -> Unit) {
    // Each button has weight 1f, so the three split the row width equally whatever their label
    // length.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedButton(onClick = onCsvClick, modifier = Modifier.weight(1f)) { Text("📄 Файл", fontSize = 13.sp) }
        OutlinedButton(onClick = onCameraClick, modifier = Modifier.weight(1f)) { Text("📷 Фото", fontSize = 13.sp) }
        OutlinedButton(onClick = onManualClick, modifier = Modifier.weight(1f)) { Text("✍️ Вручную", fontSize = 13.sp) }
    }
}

/**
 * Shared by the OCR and analysis indicators, so both show the same 20.dp spinner and label style.
 */
@Composable
private fun ProgressRow(text: String) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        CircularProgressIndicator(Modifier.size(20.dp), color = LabAccentBlue, strokeWidth = 2.dp)
        Text(text, color = MaterialTheme.colorScheme.onBackground, fontSize = 13.sp)
    }
}

@Composable
internal fun OcrProcessingIndicator() = ProgressRow("Распознаём текст на фото…")

@Composable
internal fun LabResultsAnalyzingIndicator() = ProgressRow("Доктор анализирует результаты…")

@Composable
internal fun FileErrorBanner(error: String, onDismiss: () -> Unit) {
    // The red is drawn at 85% alpha, so the screen background tints through the card slightly.
    LabCard(color = ErrorRed.copy(alpha = 0.85f)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets a long message wrap while the close button keeps its size at the end
            // of the row.
            Text(error, color = Color.White, fontSize = 13.sp, modifier = Modifier.weight(1f))
            IconButton(onClick = onDismiss) { Icon(Icons.Rounded.Close, "Закрыть", tint = Color.White) }
        }
    }
}

/**
 * Unlike FileErrorBanner, this one has no close button; it stays for as long as the caller keeps
 * showing it.
 */
@Composable
internal fun ErrorBanner(message: String) {
    LabCard(color = ErrorRed.copy(alpha = 0.85f)) { Text(message, color = Color.White, fontSize = 13.sp) }
}

@Composable
internal fun AnalysisResultCard(analysisData: String, onDismiss: () -> Unit) {
    LabCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("🔬 Заключение доктора", color = LabAccentBlue, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            IconButton(onClick = onDismiss) { Icon(Icons.Rounded.Close, "Скрыть заключение", tint = TextSecondary) }
        }
        Text(analysisData, color = TextPrimary, fontSize = 13.sp, lineHeight = 18.sp)
    }
}

@Composable
internal fun DoctorChatBubble(message: DoctorChatMessage) {
    // User messages align to the end and the doctor's to the start. The bubble width is capped at
    // 320.dp, so long replies wrap.
    Box(Modifier.fillMaxWidth(), contentAlignment = if (message.isUser) Alignment.CenterEnd else Alignment.CenterStart) {
        // compositeOver blends the 35% blue over the opaque card color, giving the user bubble an
        // opaque fill. For example, the red channel 0x2E over 0x1B comes out at about 0x22.
        Text(
            message.text,
            color = TextPrimary,
            fontSize = 13.sp,
            modifier = Modifier.widthIn(max = 320.dp)
                .background(if (message.isUser) LabAccentBlue.copy(alpha = 0.35f).compositeOver(LabBgCard) else LabBgCard, RoundedCornerShape(14.dp))
                .padding(12.dp)
        )
    }
}

@Composable
internal fun FollowUpInput(text: String, onTextChange: (String) -> Unit, onSend: (String) -> Unit, isLoading: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // With maxLines = 3 the field grows up to three lines and then scrolls inside itself.
        OutlinedTextField(text, onTextChange, Modifier.weight(1f), placeholder = { Text("Уточняющий вопрос...") }, maxLines = 3)
        // Send is enabled only for non-blank text while nothing is loading. The tint repeats the
        // same condition, so a disabled button shows grey.
        IconButton(onClick = { onSend(text) }, enabled = text.isNotBlank() && !isLoading) {
            Icon(Icons.Default.Send, "Отправить", tint = if (text.isNotBlank() && !isLoading) LabAccentBlue else Color.Gray)
        }
    }
}

/** FollowUpItem's send click: hands the question to the view model and clears the field. */
internal fun onSendClick(
    viewModel: LabResultsViewModel,
    followUpText: MutableState<String>,
    uiState: State<LabResultsUiState>
): () -> Unit = {
    if (!uiState.value.isAnalyzing) viewModel.sendFollowUp(followUpText.value)
    followUpText.value = ""
}

/**
 * The when has no else branch, so a new LabResultSource value will not compile until it gets an
 * emoji here.
 */
private fun sourceLabel(source: LabResultSource) = when (source) {
    LabResultSource.MANUAL -> "✍️"
    LabResultSource.FILE -> "📄"
    LabResultSource.PHOTO -> "📷"
}

@Composable
internal fun ResultItem(entity: LabResultEntity, isSelected: Boolean, onClick: () -> Unit) {
    // A selected result gets 30% blue blended over the card color, again opaque through
    // compositeOver.
    LabCard(Modifier.clickable(onClick = onClick), color = if (isSelected) LabAccentBlue.copy(alpha = 0.3f).compositeOver(LabBgCard) else LabBgCard) {
        Text("${sourceLabel(entity.source)} ${entity.title}", color = TextPrimary, fontWeight = FontWeight.SemiBold)
        // The date is printed with toString, so its format is whatever the entity's date type
        // produces.
        Text(entity.date.toString(), color = TextSecondary, fontSize = 12.sp)
    }
}

/**
 * Differs from ResultItem by having a delete button and no selection highlight; tapping the rest
 * of the card calls onView.
 */
@Composable
internal fun LabResultCard(result: LabResultEntity, onView: () -> Unit, onDelete: () -> Unit) {
    LabCard(Modifier.clickable(onClick = onView)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("${sourceLabel(result.source)} ${result.title}", color = TextPrimary, fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
            IconButton(onClick = onDelete) { Icon(Icons.Rounded.Delete, "Удалить", tint = TextSecondary) }
        }
        Text(result.date.toString(), color = TextSecondary, fontSize = 12.sp)
    }
}

@Composable
internal fun EmptyStateMessage() {
    // The hint names the same three sources as the buttons in FileSourceSection.
    LabCard {
        Text("Пока нет анализов", color = TextPrimary, fontWeight = FontWeight.Bold)
        Text("Загрузите файл, сфотографируйте бланк или введите показатели вручную", color = TextSecondary, fontSize = 13.sp)
    }
}

/** A saved result: its values and the doctor's analysis, with delete. */
@Composable
internal fun LabResultDetailDialog(result: LabResultEntity, onDismiss: () -> Unit, onDelete: () -> Unit) {
    // The body Column is capped at 420.dp and scrolls, so long raw text and analysis stay inside
    // the dialog. The confirm slot closes and the dismiss slot deletes, while a tap outside only
    // closes.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(result.title) },
        text = {
            Column(Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(result.date.toString(), fontSize = 12.sp)
                // The raw input comes before the doctor's analysis, with no heading between them.
                Text(result.rawText, fontSize = 13.sp)
                Text(result.analysis, fontSize = 13.sp)
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text("Закрыть") } },
        dismissButton = { TextButton(onClick = onDelete) { Text("Удалить") } }
    )
}

/** Title and values of an analysis, typed or taken from a file or photo, sent with [source]. */
@Composable
internal fun LabInputDialog(
    initialTitle: String,
    initialText: String,
    source: LabResultSource,
    onDismiss: () -> Unit,
    onSubmit: (String, String, LabResultSource) -> Unit
) {
    // remember has no keys, so the initial values are read only when the dialog enters
    // composition. Later changes to initialTitle or initialText do not reset what the user typed.
    val titleState = remember { mutableStateOf(initialTitle) }
    val textState = remember { mutableStateOf(initialText) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Результаты анализов") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(titleState.value, LabInputDialogTitleChange(titleState), label = { Text("Название") }, singleLine = true)
                OutlinedTextField(
                    textState.value, LabInputDialogTextChange(textState),
                    label = { Text("Показатели") }, modifier = Modifier.heightIn(min = 120.dp, max = 300.dp)
                )
            }
        },
        confirmButton = {
            TextButton(onClick = LabInputDialogSubmit(onSubmit, source, titleState, textState), enabled = textState.value.isNotBlank()) {
                // Analysis can start only when the values text is non-blank; the title may be left
                // empty.
                Text("Анализировать")
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Отмена") } }
    )
}
