/*
 * Drives the AI trainer chat screen. At creation it loads quick prompts and any saved history,
 * then appends the user's messages and the assistant's replies to a message list. Each reply is
 * scanned for embedded workout or diet plan JSON; when some is found, the shown text is shortened
 * by getDisplayText and the JSON is kept on the message so the UI can apply the plan or export it
 * as a PDF. All screen flags live in one TrainerProUiState, and PDF share intents are sent to the
 * UI as one-off events.
 */
package com.example.perfectbody.feature.ai.ui

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.perfectbody.feature.ai.data.QuickPrompt
import com.example.perfectbody.feature.ai.data.TrainerProRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TrainerProViewModel @Inject constructor(
    private val repository: TrainerProRepository
) : ViewModel() {

    /**
     * Every writer reads the current value and writes a copy of it, so any field not named in a
     * copy call keeps its previous value.
     */
    private val _uiState = MutableStateFlow(TrainerProUiState())
    val uiState: StateFlow<TrainerProUiState> = _uiState.asStateFlow()

    private val _messages = MutableStateFlow<List<ChatUiMessage>>(emptyList())
    val messages: StateFlow<List<ChatUiMessage>> = _messages.asStateFlow()

    private val _quickPrompts = MutableStateFlow<List<QuickPrompt>>(emptyList())
    val quickPrompts: StateFlow<List<QuickPrompt>> = _quickPrompts.asStateFlow()

    // Событие для передачи PDF в UI
    private val _pdfIntent = MutableSharedFlow<Intent>()
    /**
     * MutableSharedFlow() has no replay, so an intent emitted while nothing is collecting is not
     * delivered later.
     */
    val pdfIntent: SharedFlow<Intent> = _pdfIntent.asSharedFlow()

    /**
     * Both loaders launch separate coroutines in viewModelScope, so the order in which they finish
     * is not fixed.
     */
    init {
        loadQuickPrompts()
        loadSavedMessages()
    }

    /**
     * A failure leaves the prompt list empty; clearChat calls this again after a reset.
     */
    private fun loadQuickPrompts() {
        viewModelScope.launch {
            try {
                val prompts = repository.getQuickPrompts()
                _quickPrompts.value = prompts
            } catch (e: Exception) {
                // Оставляем пустым
            }
        }
    }

    private fun loadSavedMessages() {
        viewModelScope.launch {
            try {
                val saved = repository.getSavedMessages()
                // An empty history leaves both _messages and isReady unchanged.
                if (saved.isNotEmpty()) {
                    _messages.value = saved.map { msg ->
                        val isUser = msg.role == "user"
                        // Only messages whose role is not exactly "user" are scanned for plan
                        // JSON.
                        val workoutJson = if (isUser) null else repository.extractWorkoutPlanJson(msg.content)
                        val dietJson = if (isUser) null else repository.extractDietPlanJson(msg.content)
                        // The content is trimmed to display text only when a plan was found;
                        // otherwise the stored content is shown as is.
                        val displayText = if (workoutJson != null || dietJson != null) {
                            repository.getDisplayText(msg.content)
                        } else {
                            msg.content
                        }
                        ChatUiMessage(
                            content = displayText,
                            isUser = isUser,
                            timestamp = System.currentTimeMillis(),
                            workoutPlanJson = workoutJson,
                            dietPlanJson = dietJson
                        )
                    }
                    _uiState.value = _uiState.value.copy(isReady = true)
                }
            } catch (e: Exception) {
                // Чат начинается заново
            }
        }
    }

    fun sendMessage(message: String) {
        // Blank input such as "   " is ignored, with no message added and no state change.
        if (message.isBlank()) return

        viewModelScope.launch {
            val userMsg = ChatUiMessage(content = message, isUser = true, timestamp = System.currentTimeMillis())
            // The user's message is added before the request, so it shows at once and stays even
            // if the request fails.
            _messages.value = _messages.value + userMsg

            _uiState.value = _uiState.value.copy(
                isLoading = true,
                inputText = "",
                error = null
            )

            // Suspends until the repository returns a Result; a failure only sets error and clears
            // isLoading.
            val result = repository.sendMessage(message)

            result.fold(
                onSuccess = { reply ->
                    val workoutJson = repository.extractWorkoutPlanJson(reply)
                    val dietJson = repository.extractDietPlanJson(reply)
                    val displayReply = if (workoutJson != null || dietJson != null) {
                        // Reached only when at least one plan JSON was extracted from the reply.
                        repository.getDisplayText(reply)
                    } else {
                        reply
                    }

                    val botMsg = ChatUiMessage(
                        content = displayReply,
                        isUser = false,
                        timestamp = System.currentTimeMillis(),
                        workoutPlanJson = workoutJson,
                        dietPlanJson = dietJson
                    )
                    _messages.value = _messages.value + botMsg
                    _uiState.value = _uiState.value.copy(isLoading = false, isReady = true)
                },
                onFailure = { error ->
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = formatError(error)
                    )
                }
            )
        }
    }

    /**
     * Checks the exception message for substrings in order, and the first match wins. For example,
     * "HTTP 429" maps to the rate-limit text, and a message holding both "401" and "500" gets the
     * 401 text. A null message falls through to the generic text with its fallback.
     */
    private fun formatError(error: Throwable): String {
        return when {
            error.message?.contains("401") == true -> "❌ Неверный API ключ. Проверьте настройки DeepSeek API."
            error.message?.contains("429") == true -> "⏳ Слишком много запросов. Подождите немного и попробуйте снова."
            error.message?.contains("500") == true -> "🔧 Сервер DeepSeek временно недоступен. Попробуйте позже."
            error.message?.contains("timeout") == true -> "⏱️ Превышено время ожидания ответа. Проверьте соединение."
            error.message?.contains("Timeout") == true -> "⏱️ Превышено время ожидания ответа. Проверьте соединение."
            error.message?.contains("Unable to resolve host") == true -> "📡 Нет подключения к интернету. Проверьте соединение."
            error.message?.contains("No address") == true -> "📡 Нет подключения к интернету. Проверьте соединение."
            else -> "⚠️ Ошибка: ${error.message ?: "Неизвестная ошибка"}. Попробуйте ещё раз."
        }
    }

    /**
     * Stores the current draft in state; sendMessage resets it to an empty string.
     */
    fun updateInputText(text: String) {
        _uiState.value = _uiState.value.copy(inputText = text)
    }

    /**
     * The repository conversation is cleared first; then the whole UI state returns to its
     * defaults, which also drops any error, plan status and PDF flag.
     */
    fun clearChat() {
        viewModelScope.launch {
            repository.clearConversation()
            _messages.value = emptyList()
            _uiState.value = TrainerProUiState()
            loadQuickPrompts()
        }
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }

    /**
     * messageIndex is a position in the current message list. If it is out of range, for example 5
     * when only 3 messages exist, no message is marked as applied, but the status still becomes
     * SUCCESS.
     */
    fun applyWorkoutPlan(jsonStr: String, messageIndex: Int) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(planApplyStatus = PlanApplyStatus.APPLYING)
            repository.parseAndSaveWorkoutPlan(jsonStr)
                .onSuccess { planName ->
                    val updated = _messages.value.toMutableList()
                    if (messageIndex in updated.indices) {
                        updated[messageIndex] = updated[messageIndex].copy(isApplied = true)
                    }
                    // A new list is assigned, so StateFlow collectors see the change.
                    _messages.value = updated
                    _uiState.value = _uiState.value.copy(
                        planApplyStatus = PlanApplyStatus.SUCCESS,
                        planApplyMessage = "✅ План \"$planName\" успешно добавлен!"
                    )
                }
                .onFailure { e ->
                    _uiState.value = _uiState.value.copy(
                        planApplyStatus = PlanApplyStatus.ERROR,
                        planApplyMessage = "❌ Ошибка: ${e.message ?: "Не удалось сохранить план"}"
                    )
                }
        }
    }

    /**
     * On success, the busy flag is cleared before the share intent is built and emitted. A failure
     * is reported through the planApplyStatus and planApplyMessage fields.
     */
    fun exportWorkoutPdf(jsonStr: String) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isPdfGenerating = true)
            repository.generateWorkoutPlanPdf(jsonStr)
                .onSuccess { filePath ->
                    _uiState.value = _uiState.value.copy(isPdfGenerating = false)
                    val intent = repository.getSharePdfIntent(filePath)
                    _pdfIntent.emit(intent)
                }
                .onFailure { e ->
                    _uiState.value = _uiState.value.copy(
                        planApplyStatus = PlanApplyStatus.ERROR,
                        planApplyMessage = "❌ Ошибка PDF: ${e.message ?: "Не удалось создать PDF"}",
                        isPdfGenerating = false
                    )
                }
        }
    }

    /**
     * Works like exportWorkoutPdf but uses the diet plan generator.
     */
    fun exportDietPdf(jsonStr: String) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isPdfGenerating = true)
            repository.generateDietPlanPdf(jsonStr)
                .onSuccess { filePath ->
                    _uiState.value = _uiState.value.copy(isPdfGenerating = false)
                    val intent = repository.getSharePdfIntent(filePath)
                    _pdfIntent.emit(intent)
                }
                .onFailure { e ->
                    _uiState.value = _uiState.value.copy(
                        planApplyStatus = PlanApplyStatus.ERROR,
                        planApplyMessage = "❌ Ошибка PDF: ${e.message ?: "Не удалось создать PDF"}",
                        isPdfGenerating = false
                    )
                }
        }
    }

    /**
     * Because PDF errors share these fields, this also dismisses a PDF failure message.
     */
    fun clearPlanApplyStatus() {
        _uiState.value = _uiState.value.copy(
            planApplyStatus = PlanApplyStatus.IDLE,
            planApplyMessage = null
        )
    }
}
