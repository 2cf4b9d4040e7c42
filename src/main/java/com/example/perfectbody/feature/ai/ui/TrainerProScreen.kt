/*
 * Renders the expert chat screen: quick prompt chips, a status row for plan application, the
 * message list and an input row. Every action goes to TrainerProViewModel, and every visible value
 * comes from its uiState, messages and quickPrompts flows. A separate flow of intents is collected
 * once for the screen's lifetime and launched with the composition's context. The list body comes
 * from TrainerProScreenLazyContent, which gets the glow state that pulses while a reply is
 * loading. Bubble colours and the bubble, typing and error composables are defined here.
 */
package com.example.perfectbody.feature.ai.ui

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.rounded.DeleteSweep
import androidx.compose.material3.AssistChip
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.example.perfectbody.core.ui.components.AppBackground

/**
 * Chosen per message by isUser in ChatBubble; BotBubble holds the same value as the trainer cards'
 * background.
 */
private val UserBubble = Color(0xFF5E35B1)
private val BotBubble = Color(0xFF1E2238)

/**
 * Route "trainer_pro": the chat with the fitness expert. Quick prompts start a chat; a reply with a
 * workout plan can be applied to the workout tables or exported as PDF (a diet plan as PDF too),
 * and the share sheet opens with the file.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TrainerProScreen(navController: NavController, viewModel: TrainerProViewModel = hiltViewModel()) {
    // The context is captured during composition because startActivity runs later inside the
    // effect.
    val context = LocalContext.current
    val uiState = viewModel.uiState.collectAsState()
    val messages = viewModel.messages.collectAsState()
    val quickPrompts = viewModel.quickPrompts.collectAsState()
    val listState = rememberLazyListState()
    // Keyed on Unit, so it starts once, collects for as long as the screen is composed, and starts
    // an activity for each emitted intent.
    LaunchedEffect(Unit) { viewModel.pdfIntent.collect { context.startActivity(it) } }
    // Re-runs whenever the message count changes and scrolls to the last index; with 5 messages
    // that is item 4. The emptiness check stops a scroll to index -1 after the chat is cleared.
    LaunchedEffect(messages.value.size) { if (messages.value.isNotEmpty()) listState.animateScrollToItem(messages.value.size - 1) }
    AppBackground {
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = { Text("Чат с экспертом") },
                    navigationIcon = {
                        IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.Default.ArrowBack, "Назад") }
                    },
                    actions = {
                        if (messages.value.isNotEmpty()) {
                            // The clear action appears only when there is something to clear.
                            IconButton(onClick = { viewModel.clearChat() }) { Icon(Icons.Rounded.DeleteSweep, "Очистить чат", tint = ProTextSecondary) }
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(Color.Transparent)
                )
            }
        ) { padding ->
            Column(Modifier.fillMaxSize().padding(padding).padding(horizontal = 12.dp)) {
                // The hint shows only before the first message.
                if (messages.value.isEmpty()) {
                    Text("Спросите о тренировках, питании или восстановлении", color = ProTextSecondary, fontSize = 13.sp)
                }
                LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // A chip sends its prompt text directly, without going through inputText.
                    items(quickPrompts.value) { prompt ->
                        AssistChip(onClick = { viewModel.sendMessage(prompt.prompt) }, label = { Text("${prompt.emoji} ${prompt.title}") })
                    }
                }
                // The status row stays while planApplyMessage is non-null; "OK" asks the view
                // model to clear it.
                uiState.value.planApplyMessage?.let { message ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(message, color = MaterialTheme.colorScheme.onBackground, modifier = Modifier.weight(1f))
                        TextButton(onClick = { viewModel.clearPlanApplyStatus() }) { Text("OK") }
                    }
                }
                // While isLoading is true this is an animated value; otherwise it is a constant
                // 1f.
                val glow = rememberGlow(uiState.value.isLoading)
                LazyColumn(
                    state = listState,
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    content = TrainerProScreenLazyContent(uiState, viewModel, messages, glow)
                )
                // The text field's value is owned by the view model: each keystroke goes through
                // updateInputText and returns as uiState.inputText.
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(vertical = 8.dp)) {
                    OutlinedTextField(
                        value = uiState.value.inputText,
                        onValueChange = { viewModel.updateInputText(it) },
                        placeholder = { Text("Ваш вопрос эксперту...") },
                        modifier = Modifier.weight(1f),
                        maxLines = 4
                    )
                    // Sending is blocked for blank or whitespace-only text and while a reply is
                    // loading, so the button cannot start a second request mid-reply.
                    IconButton(
                        onClick = { viewModel.sendMessage(uiState.value.inputText) },
                        enabled = uiState.value.inputText.isNotBlank() && !uiState.value.isLoading
                    ) { Icon(Icons.Default.Send, "Отправить") }
                }
            }
        }
    }
}

/** The typing indicator's pulse; it runs only while a reply is awaited. */
@Composable
private fun rememberGlow(active: Boolean): State<Float> =
    if (active) rememberInfiniteTransition(label = "glow").animateFloat(
        0.3f, 1f, infiniteRepeatable(tween(700), RepeatMode.Reverse), label = "glow"
    ) else remember { mutableFloatStateOf(1f) }

/**
 * User messages align right and bot messages left, each at most 320 dp wide. Plan buttons appear
 * only for messages that carry a workoutPlanJson or dietPlanJson string.
 */
@Composable
internal fun ChatBubble(
    message: ChatUiMessage,
    isApplying: Boolean,
    isPdfGenerating: Boolean,
    onApply: (String) -> Unit,
    onPdfClick: (String) -> Unit,
    onDietPdfClick: (String) -> Unit
) {
    // The outer Box fills the width so contentAlignment can push the narrower bubble to one side.
    Box(Modifier.fillMaxWidth(), contentAlignment = if (message.isUser) Alignment.CenterEnd else Alignment.CenterStart) {
        Column(
            Modifier.widthIn(max = 320.dp)
                .background(if (message.isUser) UserBubble else BotBubble, RoundedCornerShape(14.dp))
                .padding(12.dp)
        ) {
            Text(message.content, color = TextPrimary, fontSize = 14.sp)
            // The raw JSON string is passed to the callbacks as it is; nothing is parsed here.
            message.workoutPlanJson?.let { plan ->
                Row {
                    // An applied plan shows a label instead of the button. Apply is disabled while
                    // isApplying, and both PDF buttons while isPdfGenerating.
                    if (message.isApplied) Text("✅ План добавлен", color = StatusGreen, fontWeight = FontWeight.Bold)
                    else TextButton(enabled = !isApplying, onClick = { onApply(plan) }) { Text("Применить план") }
                    TextButton(enabled = !isPdfGenerating, onClick = { onPdfClick(plan) }) { Text("PDF") }
                }
            }
            // The diet PDF button does not depend on whether there is a workout plan; both can
            // show in one bubble.
            message.dietPlanJson?.let { diet ->
                TextButton(enabled = !isPdfGenerating, onClick = { onDietPdfClick(diet) }) { Text("Рацион в PDF") }
            }
        }
    }
}

/**
 * glow is used as alpha, so with the animation it moves between 0.3 and 1 every 700 ms.
 */
@Composable
internal fun TypingIndicator(glow: Float) {
    Text("Эксперт печатает…", color = AccentPurple.copy(alpha = glow), fontSize = 13.sp, modifier = Modifier.padding(8.dp))
}

/**
 * Tapping anywhere on the error calls onDismiss; there is no separate close button.
 */
@Composable
internal fun ErrorBubble(error: String, onDismiss: () -> Unit) {
    Text(
        error,
        color = Color.White,
        fontSize = 13.sp,
        modifier = Modifier.fillMaxWidth()
            .background(Color(0xFFB00020), RoundedCornerShape(12.dp))
            .clickable(onClick = onDismiss)
            .padding(12.dp)
    )
}
