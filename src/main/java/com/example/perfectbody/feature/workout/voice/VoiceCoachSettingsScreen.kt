/*
 * Builds the voice-coach settings screen from the view model's state flows and hands every user
 * change back to view-model methods. The master switch is always shown. The other sections are
 * built once per view model as VoiceCoachSettingsAnimatedContent and appear, animated, only while
 * the coach is enabled. The name dialog is drawn outside the scaffold whenever showNameDialog is
 * true. The smaller composables below take current values plus callbacks and hold no settings of
 * their own; the only exception is the dialog's draft name.
 */
package com.example.perfectbody.feature.workout.voice

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Lightbulb
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.example.perfectbody.core.ui.components.AppBackground
import com.example.perfectbody.core.ui.components.ModernCard
import com.example.perfectbody.core.ui.components.SectionHeader
import com.example.perfectbody.feature.workout.ui.NavigationIcon

/** Route "voice_coach_settings": the voice coach's settings, stored in DataStore voice_coach_settings. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VoiceCoachSettingsScreen(
    navController: NavController,
    viewModel: VoiceCoachSettingsViewModel = hiltViewModel()
) {
    // Each flow becomes a State, and reading .value in this function makes it recompose when that
    // flow emits.
    val settings = viewModel.settings.collectAsState()
    val isSpeaking = viewModel.isSpeaking.collectAsState()
    val availableVoices = viewModel.availableVoices.collectAsState()
    val selectedVoiceName = viewModel.selectedVoiceName.collectAsState()
    val showNameDialog = viewModel.showNameDialog.collectAsState()
    // Built once per viewModel. The State holders themselves are passed, not their values, so the
    // remembered object can still read later emissions.
    val content = remember(viewModel) {
        VoiceCoachSettingsAnimatedContent(settings, viewModel, isSpeaking, availableVoices, selectedVoiceName)
    }
    AppBackground {
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = { Text("Голосовой тренер", fontWeight = FontWeight.Bold) },
                    navigationIcon = { NavigationIcon(navController) },
                    colors = TopAppBarDefaults.topAppBarColors(Color.Transparent)
                )
            }
        ) { padding ->
            Column(
                Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp)
            ) {
                ModernCard {
                    SwitchRow("Голосовой тренер", "Подсказки голосом во время тренировки", settings.value.isEnabled, viewModel::setEnabled)
                }
                // Hiding the sections does not change settings, so their values come back
                // unchanged when the coach is switched on again.
                AnimatedVisibility(visible = settings.value.isEnabled) { with(content) { invoke() } }
            }
        }
    }
    // The dialog is seeded with the stored userName. Confirming goes to setUserName and cancelling
    // goes to hideNameDialog.
    if (showNameDialog.value) {
        NameInputDialog(currentName = settings.value.userName, onDismiss = viewModel::hideNameDialog, onConfirm = viewModel::setUserName)
    }
}

/** A titled card holding one group of settings. */
@Composable
internal fun SettingsSection(title: String, icon: ImageVector, content: @Composable () -> Unit) {
    ModernCard {
        SectionHeader(title = title, icon = icon)
        content()
    }
}

/**
 * Lays out a title, an optional grey subtitle and a switch. The text column takes weight 1, which
 * pushes the switch to the row's end, and a null subtitle draws only the title.
 */
@Composable
private fun SwitchRow(title: String, subtitle: String?, checked: Boolean, onChange: (Boolean) -> Unit, enabled: Boolean = true) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(title)
            subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant) }
        }
        Switch(checked = checked, onCheckedChange = onChange, enabled = enabled)
    }
}

@Composable
internal fun PersonalizationCard(userName: String, onNameClick: () -> Unit) {
    // The whole row is clickable, not just the icon, and calls onNameClick.
    Row(Modifier.fillMaxWidth().clickable(onClick = onNameClick), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text("Ваше имя")
            // A blank name, including one made only of spaces, shows "Не указано" (not set)
            // instead.
            Text(userName.ifBlank { "Не указано" }, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        Icon(Icons.Rounded.Edit, "Изменить имя")
    }
}

@Composable
internal fun TtsEngineSelector(useEmbedded: Boolean, onToggle: (Boolean) -> Unit) {
    // Checked means the app's own engine. The subtitle tells the user that turning it off is the
    // way to pick a device voice.
    SwitchRow("Встроенный движок", "Выключите, чтобы выбрать голос устройства", useEmbedded, onToggle)
}

@Composable
internal fun VoiceGenderSelector(selectedGender: VoiceGender, onGenderSelected: (VoiceGender) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each chip is selected when it matches selectedGender. Tapping a chip reports its gender
        // even if that chip is already selected.
        FilterChip(selectedGender == VoiceGender.MALE, { onGenderSelected(VoiceGender.MALE) }, { Text("Мужской") })
        FilterChip(selectedGender == VoiceGender.FEMALE, { onGenderSelected(VoiceGender.FEMALE) }, { Text("Женский") })
    }
}

@Composable
internal fun VoiceParamsCard(
    speechRate: Float,
    pitch: Float,
    volume: Float,
    isSpeaking: Boolean,
    onSpeechRateChange: (Float) -> Unit,
    onPitchChange: (Float) -> Unit,
    onVolumeChange: (Float) -> Unit,
    onTestVoice: () -> Unit,
    onStopVoice: () -> Unit
) {
    // Rate and pitch are shown with two decimals, and both sliders run from 0.5 to 2.
    Text("Скорость речи: %.2f".format(speechRate))
    Slider(speechRate, onSpeechRateChange, valueRange = 0.5f..2f)
    Text("Высота тона: %.2f".format(pitch))
    Slider(pitch, onPitchChange, valueRange = 0.5f..2f)
    // Volume in 0..1 is shown as a truncated whole percent: 0.755 gives 75 and 1.0 gives 100.
    Text("Громкость: %d%%".format((volume * 100).toInt()))
    Slider(volume, onVolumeChange, valueRange = 0f..1f)
    // While speaking, only the stop button is shown; otherwise only the test button is shown.
    if (isSpeaking) OutlinedButton(onClick = onStopVoice) { Text("Остановить") }
    else Button(onClick = onTestVoice) { Text("Проверить голос") }
}

@Composable
internal fun AvailableVoicesCard(
    availableVoices: List<VoiceInfo>,
    selectedVoiceName: String?,
    selectedGender: VoiceGender,
    onVoiceSelected: (String) -> Unit,
    onRefreshVoices: () -> Unit
) {
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The count covers every voice passed in, of both genders.
            Text("Русских голосов: ${availableVoices.size}", Modifier.weight(1f))
            IconButton(onClick = onRefreshVoices) { Icon(Icons.Rounded.Refresh, "Обновить список") }
        }
        // Voices of the chosen gender come first.
        availableVoices.sortedByDescending { it.detectedGender == selectedGender }.forEach { voice ->
            val select = AvailableVoicesCardSelectVoice(onVoiceSelected, voice)
            // Rows follow the sort above, which is stable: with FEMALE selected, the list m1, f1,
            // m2, f2 is drawn as f1, f2, m1, m2. The row and its radio button share one select
            // callback.
            Row(Modifier.fillMaxWidth().clickable(onClick = select), verticalAlignment = Alignment.CenterVertically) {
                // Selection is matched by voice name against selectedVoiceName.
                RadioButton(selected = voice.name == selectedVoiceName, onClick = select)
                Column {
                    Text(voice.displayName)
                    // Any detected gender other than FEMALE is labelled male.
                    val gender = if (voice.detectedGender == VoiceGender.FEMALE) "женский" else "мужской"
                    // For example, a female network voice of quality 400 reads "женский · качество
                    // 400 · нужен интернет".
                    val network = if (voice.requiresNetwork) " · нужен интернет" else ""
                    Text("$gender · качество ${voice.quality}$network", style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}

@Composable
internal fun FeatureTogglesCard(
    settings: VoiceCoachSettings,
    onCountRepsChange: (Boolean) -> Unit,
    onMotivationPhrasesChange: (Boolean) -> Unit,
    onWaterRemindersChange: (Boolean) -> Unit,
    onSettingsChange: (VoiceCoachSettings) -> Unit
) {
    // Switches without their own callback copy the settings of this composition with one field
    // changed and pass the whole object to onSettingsChange. Count reps, motivation phrases and
    // water reminders go through their own callbacks instead.
    SwitchRow("Объявлять упражнения", null, settings.announceExercises, { onSettingsChange(settings.copy(announceExercises = it)) })
    SwitchRow("Считать повторения", null, settings.countReps, onCountRepsChange)
    SwitchRow("Объявлять отдых", null, settings.announceRest, { onSettingsChange(settings.copy(announceRest = it)) })
    SwitchRow("Мотивирующие фразы", null, settings.motivationPhrases, onMotivationPhrasesChange)
    SwitchRow("Напоминания о воде", null, settings.waterReminders, onWaterRemindersChange)
    SwitchRow("Напоминания о технике", null, settings.techniqueReminders, { onSettingsChange(settings.copy(techniqueReminders = it)) })
    SwitchRow("Советы по весу", null, settings.adaptiveTips, { onSettingsChange(settings.copy(adaptiveTips = it)) })
    SwitchRow("Поздравления с рекордами", null, settings.recordCongratulations, { onSettingsChange(settings.copy(recordCongratulations = it)) })
    // The last three switches make the same one-field copy through small classes that capture
    // onSettingsChange and this settings snapshot.
    SwitchRow("Звуковые сигналы", null, settings.sessionBeeps, SessionBeepsToggle(onSettingsChange, settings))
    SwitchRow("Поддержка на отдыхе", null, settings.restEncouragement, RestEncouragementToggle(onSettingsChange, settings))
    SwitchRow("Анонс следующего упражнения", null, settings.nextExercisePreview, NextExercisePreviewToggle(onSettingsChange, settings))
}

@Composable
internal fun MusicIntegrationCard(
    pauseMusicDuringAnnouncements: Boolean,
    lowerMusicVolumeDuringAnnouncements: Boolean,
    onPauseMusicChange: (Boolean) -> Unit,
    onLowerVolumeChange: (Boolean) -> Unit
) {
    SwitchRow("Пауза музыки", "Музыка замолкает, пока говорит тренер", pauseMusicDuringAnnouncements, onPauseMusicChange)
    // Disabled while pausing is on, and the subtitle marks it as an alternative to pausing. Its
    // change goes through MusicIntegrationCardLowerVolumeChange, which also receives the pause
    // flag.
    SwitchRow(
        "Приглушать музыку", "Вместо паузы", lowerMusicVolumeDuringAnnouncements,
        MusicIntegrationCardLowerVolumeChange(pauseMusicDuringAnnouncements, onLowerVolumeChange),
        enabled = !pauseMusicDuringAnnouncements
    )
}

@Composable
internal fun VoiceQualityGuide() {
    // Static text only, with no state or callbacks.
    SettingsSection(title = "Как улучшить голос", icon = Icons.Rounded.Lightbulb) {
        Text(
            "Установите русский голосовой пакет в настройках синтеза речи устройства. " +
                "Голоса с высоким качеством звучат естественнее; сетевым голосам нужен интернет.",
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
internal fun NameInputDialog(currentName: String, onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    // Remembered without a key, so the draft is seeded from currentName when the dialog enters
    // composition, and later changes to currentName do not overwrite what the user typed. The
    // screen removes the dialog when showNameDialog is false, so each opening starts again from
    // the stored name.
    val name = remember { mutableStateOf(currentName) }
    // Only the confirm button passes the draft on, through NameInputDialogConfirm. Dismissing or
    // cancelling calls onDismiss and drops the draft. Edits reach name through
    // NameInputDialogNameChange.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Как к вам обращаться?") },
        text = { OutlinedTextField(name.value, NameInputDialogNameChange(name), label = { Text("Ваше имя") }, singleLine = true) },
        confirmButton = { TextButton(onClick = NameInputDialogConfirm(onConfirm, name)) { Text("Сохранить") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Отмена") } }
    )
}
