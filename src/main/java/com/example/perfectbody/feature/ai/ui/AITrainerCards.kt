/*
 * Builds the AI trainer's cards and its mood dialog from the data module's plan, insight,
 * recommendation, pattern and stats types, with a colour palette and mood labels that the chat
 * screen also uses. Most cards put their content inside DarkCard, so callers emit only rows of
 * Text and get the same padding, spacing and background. The three LazyItemScope banners forward
 * to item builders and invoke the result with the current scope. MoodDialog keeps the picked mood
 * and sleep in its own remembered state and hands them out only on confirm; the caller decides
 * when the dialog is shown and hidden.
 */
package com.example.perfectbody.feature.ai.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.perfectbody.feature.ai.data.AIRecommendationEntity
import com.example.perfectbody.feature.ai.data.AITrainerStats
import com.example.perfectbody.feature.ai.data.PersonalizedWorkoutPlan
import com.example.perfectbody.feature.ai.data.SleepQuality
import com.example.perfectbody.feature.ai.data.UserMood
import com.example.perfectbody.feature.ai.data.UserPatterns
import com.example.perfectbody.feature.ai.data.WorkoutInsight

// Цвета экранов AI-тренера и чата с экспертом
internal val TextPrimary = Color(0xFFF1F3FF)
internal val TextSecondary = Color(0xFFA7ADC8)
internal val StatusGreen = Color(0xFF4CD964)
internal val StatusOrange = Color(0xFFFF9F43)
internal val AccentPurple = Color(0xFFB388FF)
internal val AccentCyan = Color(0xFF18D8E8)
/**
 * A two-stop list in the form PremiumNavCard's gradient parameter takes; the colours are spread
 * horizontally by Brush.horizontalGradient.
 */
internal val GradientPrimary = listOf(Color(0xFF7C4DFF), Color(0xFF00B8D4))
internal val ProTextSecondary = Color(0xFFB0B6D0)
/**
 * Private to DarkCard's container; BotBubble in the chat screen holds the same value as a separate
 * constant.
 */
private val CardBg = Color(0xFF1E2238)

/**
 * A linkedMapOf keeps insertion order, so MoodDialog's chips appear in exactly this order;
 * TodayPlanCard looks labels up by the selected mood.
 */
internal val MoodLabels = linkedMapOf(
    UserMood.GREAT to "😄 Отлично", UserMood.GOOD to "🙂 Хорошо", UserMood.NORMAL to "😐 Нормально",
    UserMood.TIRED to "😫 Устал", UserMood.EXHAUSTED to "😵 Без сил"
)
/**
 * Same ordering rule as MoodLabels; used only by MoodDialog, which prefixes each label with "Сон:
 * ".
 */
private val SleepLabels = linkedMapOf(
    SleepQuality.EXCELLENT to "Отлично", SleepQuality.GOOD to "Хорошо", SleepQuality.FAIR to "Средне",
    SleepQuality.POOR to "Плохо", SleepQuality.TERRIBLE to "Ужасно"
)

/**
 * The caller's modifier comes before fillMaxWidth, so a clickable passed in (as RecommendationCard
 * does) covers the whole card; every child of content sits inside a column padded 14 dp and spaced
 * 6 dp.
 */
@Composable
private fun DarkCard(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = CardBg)
    ) { Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) { content() } }
}

/**
 * Heading between list sections: small, bold, secondary colour, with 1 sp letter spacing.
 */
@Composable
internal fun SectionTitle(text: String) {
    Text(text, color = TextSecondary, fontSize = 12.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.sp)
}

/**
 * The modifier order matters: background, then clickable, then padding, so both the gradient and
 * the click area cover the 16 dp padding, not only the text.
 */
@Composable
internal fun PremiumNavCard(title: String, subtitle: String, gradient: List<Color>, onClick: () -> Unit) {
    Column(
        Modifier.fillMaxWidth()
            .background(Brush.horizontalGradient(gradient), RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .padding(16.dp)
    ) {
        Text(title, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Text(subtitle, color = Color.White.copy(alpha = 0.85f), fontSize = 13.sp)
    }
}

/**
 * TrainerProItem(onClick) returns something callable with a LazyItemScope; the banner passes its
 * own receiver to it, so it must be used inside a lazy list item.
 */
@Composable
internal fun LazyItemScope.TrainerProBanner(onClick: () -> Unit) = TrainerProItem(onClick)(this)

/**
 * Same forwarding pattern as TrainerProBanner, with ProgramItem.
 */
@Composable
internal fun LazyItemScope.ProgramBanner(onClick: () -> Unit) = ProgramItem(onClick)(this)

/**
 * The plan and ui state are passed as State holders rather than values, so TodayPlanItem reads
 * them itself.
 */
@Composable
internal fun LazyItemScope.TodayPlanSection(
    todayPlan: State<PersonalizedWorkoutPlan?>,
    uiState: State<AITrainerUiState>,
    viewModel: AITrainerViewModel
) = TodayPlanItem(todayPlan, uiState, viewModel)(this)

/**
 * Two layouts chosen by plan: null shows a prompt to report wellbeing, non-null shows the plan's
 * details; the mood line comes from selectedMood, not from the plan.
 */
@Composable
internal fun TodayPlanCard(plan: PersonalizedWorkoutPlan?, selectedMood: UserMood, onSelectMood: () -> Unit) {
    DarkCard {
        Text("План на сегодня", color = TextPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        if (plan == null) {
            Text("Расскажите о самочувствии и сне — AI подберёт нагрузку на сегодня", color = TextSecondary, fontSize = 13.sp)
        } else {
            Text("Настроение: ${MoodLabels[selectedMood]}", color = TextSecondary, fontSize = 13.sp)
            // suggestedIntensity is a fraction scaled by 100 and truncated by toInt; for example
            // 0.755 shows "75%", and with a suggestedDuration of 40 the line reads "Интенсивность
            // 75% · 40 мин".
            Text("Интенсивность ${(plan.suggestedIntensity * 100).toInt()}% · ${plan.suggestedDuration} мин",
                color = AccentCyan, fontWeight = FontWeight.SemiBold)
            Text("Разминка: ${plan.warmupSuggestion}", color = TextPrimary, fontSize = 13.sp)
            // Focus and avoid lines appear only for non-empty lists, joined with ", "; the avoid
            // line is orange to stand apart.
            if (plan.focusAreas.isNotEmpty()) Text("Фокус: ${plan.focusAreas.joinToString(", ")}", color = TextPrimary, fontSize = 13.sp)
            if (plan.avoidAreas.isNotEmpty()) Text("Избегать: ${plan.avoidAreas.joinToString(", ")}", color = StatusOrange, fontSize = 13.sp)
            // recoveryAdvice is optional and gets no line when null.
            plan.recoveryAdvice?.let { Text(it, color = TextPrimary, fontSize = 13.sp) }
            Text(plan.motivationalMessage, color = AccentPurple, fontSize = 13.sp)
        }
        // The same callback opens the dialog in both states; only the label differs by whether a
        // plan exists.
        TextButton(onClick = onSelectMood) { Text(if (plan == null) "Указать самочувствие" else "Изменить самочувствие") }
    }
}

@Composable
internal fun InsightCard(insight: WorkoutInsight) {
    DarkCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the title take the spare width and keeps the confidence percentage
            // pinned to the row's end.
            Text("${insight.emoji} ${insight.title}", color = TextPrimary, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            // confidenceScore is a 0–1 fraction shown as a truncated percent; 0.8f and above is
            // green, so 0.8 shows "80%" in green while 0.79 shows "79%" in orange.
            Text("${(insight.confidenceScore * 100).toInt()}%", color = if (insight.confidenceScore >= 0.8f) StatusGreen else StatusOrange, fontSize = 11.sp)
        }
        Text(insight.message, color = TextPrimary.copy(alpha = 0.85f), fontSize = 13.sp)
        insight.actionSuggestion?.let { Text(it, color = AccentPurple, fontSize = 12.sp) }
    }
}

@Composable
internal fun RecommendationCard(recommendation: AIRecommendationEntity, onClick: () -> Unit, onDismiss: () -> Unit = {}) {
    // The whole card is the click target through DarkCard's modifier; the close button below is a
    // separate click target inside it.
    DarkCard(Modifier.clickable(onClick = onClick)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Unread recommendations get a "● " prefix; read ones show the bare title.
            Text((if (recommendation.isRead) "" else "● ") + recommendation.title, color = TextPrimary,
                fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            // onDismiss defaults to a no-op, so without a handler the close icon does nothing.
            IconButton(onClick = onDismiss) { Icon(Icons.Rounded.Close, "Скрыть рекомендацию", tint = TextSecondary) }
        }
        Text(recommendation.message, color = TextPrimary.copy(alpha = 0.85f), fontSize = 13.sp)
    }
}

@Composable
internal fun PatternsCard(patterns: UserPatterns) {
    DarkCard {
        Text("📅 Ваши паттерны", color = TextPrimary, fontWeight = FontWeight.Bold)
        if (patterns.preferredDays.isNotEmpty()) {
            // Each day goes through PatternDayLabel before joining; the line is skipped when there
            // are no preferred days.
            Text("Любимые дни: " + patterns.preferredDays.joinToString(", ") { PatternDayLabel(it) }, color = TextPrimary, fontSize = 13.sp)
        }
        // "%d:%02d" pads minutes to two digits, so hour 7 and minute 5 show as "7:05" rather than
        // "7:5".
        patterns.preferredWorkoutTime?.let { Text("Обычное время: %d:%02d".format(it.hour, it.minute), color = TextPrimary, fontSize = 13.sp) }
        // Both scores are printed as they are and only truncated, with no ×100, unlike
        // missProbability below; 87.9 shows as "87%".
        Text("Постоянство: ${patterns.consistencyScore.toInt()}% · выполнено ${patterns.completionRate.toInt()}%", color = TextPrimary, fontSize = 13.sp)
        // One orange line per skip pattern: missProbability is a fraction scaled by 100, so 0.42
        // on a day shows "42%", and " (reason)" is appended only when commonReason is non-null.
        patterns.skipReasons.forEach {
            Text("Пропуски в ${PatternDayLabel(it.day)}: ${(it.missProbability * 100).toInt()}%" + (it.commonReason?.let { r -> " ($r)" } ?: ""),
                color = StatusOrange, fontSize = 13.sp)
        }
        // Shows the enum constant's raw name, not a translated label.
        Text("Риск перетренированности: ${patterns.overtrainingRisk.name}", color = TextSecondary, fontSize = 12.sp)
    }
}

@Composable
internal fun StatsCard(stats: AITrainerStats) {
    DarkCard {
        Text("📊 Статистика", color = TextPrimary, fontWeight = FontWeight.Bold)
        Text("Тренировок: ${stats.totalWorkouts} · пропущено: ${stats.totalSkipped}", color = TextPrimary, fontSize = 13.sp)
        // completionRate is truncated, not rounded; averageDuration is printed as given, in
        // minutes.
        Text("Выполнение: ${stats.completionRate.toInt()}% · в среднем ${stats.averageDuration} мин", color = TextPrimary, fontSize = 13.sp)
        Text("Серия: ${stats.currentStreak} дн. (рекорд ${stats.longestStreak})", color = StatusGreen, fontSize = 13.sp)
    }
}

@Composable
internal fun EmptyStateCard() {
    DarkCard {
        Text("🤖 Пока нет данных", color = TextPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        Text("Проведите несколько тренировок — AI-тренер проанализирует их и даст советы", color = TextSecondary, fontSize = 13.sp)
    }
}

/**
 * An alias that renders exactly EmptyStateCard.
 */
@Composable
internal fun EmptyState() = EmptyStateCard()

/** Настроение и качество сна; «Готово» активна, когда выбрано настроение. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun MoodDialog(onDismiss: () -> Unit, onMoodSelected: (UserMood, SleepQuality?) -> Unit) {
    // Both picks start as null each time the dialog enters composition, because the state lives
    // inside the dialog and it is removed whenever the caller hides it.
    val mood = remember { mutableStateOf<UserMood?>(null) }
    val sleep = remember { mutableStateOf<SleepQuality?>(null) }
    // Dismissing by tapping outside or pressing back calls only onDismiss; no selection is
    // reported.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Как вы себя чувствуете?") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // Tapping a chip sets that mood; tapping the selected chip again keeps it
                    // selected, so a mood cannot be cleared once picked.
                    MoodLabels.forEach { (m, label) -> FilterChip(mood.value == m, { mood.value = m }, { Text(label) }) }
                }
                Text("Как вы спали?")
                FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // Sleep is optional: if no chip is tapped, confirm passes null as the
                    // SleepQuality.
                    SleepLabels.forEach { (s, label) -> FilterChip(sleep.value == s, { sleep.value = s }, { Text("Сон: $label") }) }
                }
            }
        },
        confirmButton = {
            TextButton(enabled = mood.value != null, onClick = { mood.value?.let { onMoodSelected(it, sleep.value) } }) { Text("Готово") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Отмена") } }
    )
}
