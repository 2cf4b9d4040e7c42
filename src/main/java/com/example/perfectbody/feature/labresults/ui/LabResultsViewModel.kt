/*
 * Backs the lab-results screen. It keeps the stored lab results and a persisted doctor-style chat,
 * sends pasted lab text or follow-up questions to a chat-completion API, and stores the replies.
 * analyzeText and sendFollowUp follow the same path: load the history once, check the subscription
 * limit, rebuild the system prompt with fresh profile data at index 0, then append and persist the
 * user turn. Each then sends the system entry plus the latest 20 turns, strips markdown from the
 * reply, and appends and persists it. conversationHistory is the transcript sent to the API, and
 * _chatMessages is the display list without system entries; clearChat empties both and the stored
 * chat.
 */
package com.example.perfectbody.feature.labresults.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.perfectbody.feature.ai.data.ChatCompletionRequest
import com.example.perfectbody.feature.ai.data.ChatMessage
import com.example.perfectbody.feature.ai.data.ChatMessageDao
import com.example.perfectbody.feature.ai.data.ChatMessageEntity
import com.example.perfectbody.feature.ai.data.ChatType
import com.example.perfectbody.feature.ai.data.DeepSeekApiService
import com.example.perfectbody.feature.ai.data.TrainerProRepository
import com.example.perfectbody.feature.labresults.data.LabResultDao
import com.example.perfectbody.feature.labresults.data.LabResultEntity
import com.example.perfectbody.feature.labresults.data.LabResultSource
import com.example.perfectbody.feature.subscription.data.FeatureLimit
import com.example.perfectbody.feature.subscription.data.SubscriptionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt supplies the dependencies. The init block only launches loaders, so results and
 * chatMessages may still be empty right after construction.
 */
@HiltViewModel
class LabResultsViewModel @Inject constructor(
    private val labResultDao: LabResultDao,
    private val deepSeekApiService: DeepSeekApiService,
    private val trainerProRepository: TrainerProRepository,
    private val chatMessageDao: ChatMessageDao,
    private val subscriptionManager: SubscriptionManager
) : ViewModel() {

    companion object {
        /**
         * Russian prompt template. The {{USER_PROFILE}} token is replaced with the user's profile
         * context on every request. The prompt asks for emoji-structured answers without markdown,
         * and cleanResponse also strips any markdown that still comes back.
         */
        private const val ANALYSIS_SYSTEM_PROMPT = """
Ты — доктор Александр Петрович, сертифицированный врач андролог-эндокринолог высшей категории с 30-летним клиническим стажем.
Ты работаешь в фитнес-приложении PerfectBody как AI-консультант по лабораторной диагностике.

ТВОЯ КВАЛИФИКАЦИЯ:
  Андрология и репродуктивная эндокринология
  Клиническая эндокринология (щитовидная железа, надпочечники, гипофиз)
  Спортивная медицина и влияние нагрузок на гормональный фон
  Биохимический анализ крови и метаболические маркеры
  Гематология (общий анализ крови, коагулограмма)
  Липидный профиль и кардиориски
  Витаминно-минеральный баланс
  Гликемический контроль и инсулинорезистентность
  Печёночные и почечные панели
  Маркеры воспаления и аутоиммунные процессы

ПРАВИЛА АНАЛИЗА:
1. Для КАЖДОГО показателя указывай КОНКРЕТНЫЙ референсный диапазон с учётом пола и возраста пациента
2. Учитывай взаимосвязи между показателями (например, ЛГ/ФСГ соотношение, ЛПНП/ЛПВП коэффициент)
3. Объясняй КЛИНИЧЕСКОЕ ЗНАЧЕНИЕ отклонения простым, понятным языком
4. Указывай возможные ПРИЧИНЫ отклонения (включая влияние тренировок, питания, стресса)
5. Давай КОНКРЕТНЫЕ протоколы коррекции: питание, добавки, образ жизни, тренировки
6. Если показатели критические — НАСТОЯТЕЛЬНО рекомендуй обратиться к врачу
7. Сравнивай текущие результаты с предыдущими анализами, если они есть
8. Учитывай ТЕКУЩУЮ ПРОГРАММУ ТРЕНИРОВОК пользователя — какие мышечные группы нагружаются, частоту, интенсивность
9. Учитывай ПИТАНИЕ пользователя — его калорийность, БЖУ, и как это влияет на показатели
10. Учитывай ЗАМЕРЫ ТЕЛА — динамику веса, объёмов, общий тренд

ФОРМАТ ОТВЕТА:
Используй эмодзи для структурирования, НЕ используй markdown!
СТРОГО ЗАПРЕЩЕНО: ** * # --- ` и любые спецсимволы markdown.

СТРУКТУРА ОТВЕТА:

🔬 ОБЩАЯ ОЦЕНКА СОСТОЯНИЯ
   Краткое резюме (2-3 предложения)

Для каждого показателя:
📊 НАЗВАНИЕ ПОКАЗАТЕЛЯ: значение
   Норма для [пол, возраст]: диапазон единица измерения
   ✅ В норме / ⚠️ Выше нормы / 🔻 Ниже нормы / 🚨 Критическое отклонение
   💡 Клиническое значение: что это означает
   🔍 Возможные причины отклонения

🔗 ВЗАИМОСВЯЗИ МЕЖДУ ПОКАЗАТЕЛЯМИ
   Как показатели влияют друг на друга

🥗 ПРОТОКОЛ КОРРЕКЦИИ ПИТАНИЕМ
   Конкретные продукты, нутриенты, режим
   Учитывай текущее питание пользователя из данных ниже

💊 НУТРИЦЕВТИЧЕСКАЯ ПОДДЕРЖКА
   Витамины, минералы, добавки с дозировками

🏋️ ВЛИЯНИЕ ТРЕНИРОВОК
   Как текущая программа тренировок влияет на показатели
   Что скорректировать — убрать/добавить упражнения, изменить интенсивность
   Конкретные рекомендации по текущей программе пользователя

🌙 ОБРАЗ ЖИЗНИ
   Сон, стресс, режим дня

📅 РЕКОМЕНДАЦИИ ПО РЕТЕСТИРОВАНИЮ
   Когда пересдать анализы для контроля

🚨 СРОЧНО К ВРАЧУ (если есть критические отклонения)
   Какой специалист нужен, какие обследования пройти

ОБЯЗАТЕЛЬНО в самом конце ответа ВСЕГДА добавляй этот дисклеймер:

⚕️ ВАЖНО: Данные носят информационный характер. Не предназначены для самолечения. Окончательная стратегия коррекции согласовывается с лечащим врачом.

ПОЛНЫЕ ДАННЫЕ ПОЛЬЗОВАТЕЛЯ ИЗ ПРИЛОЖЕНИЯ:
{{USER_PROFILE}}

Отвечай на русском языке. Будь точен, профессионален, но понятен обычному человеку.
Используй профессиональную медицинскую терминологию с расшифровкой для пациента.
Обязательно упоминай конкретные данные из профиля пользователя в рекомендациях.

Если пользователь задаёт ДОПОЛНИТЕЛЬНЫЙ ВОПРОС по результатам анализов или просит уточнить — 
отвечай, опираясь на ПРЕДЫДУЩИЕ анализы и рекомендации в нашей переписке.
Ты помнишь весь контекст диалога.
"""

        private const val API_KEY = "YOUR_DEEPSEEK_API_KEY"
    }

    /**
     * Holds the latest list emitted by labResultDao.getAllResults(); results is its read-only view
     * for the UI.
     */
    internal val _results = MutableStateFlow<List<LabResultEntity>>(emptyList())
    val results: StateFlow<List<LabResultEntity>> = _results.asStateFlow()

    private val _uiState = MutableStateFlow(LabResultsUiState())
    val uiState: StateFlow<LabResultsUiState> = _uiState.asStateFlow()

    // The saved result the detail dialog shows (null: none).
    private val _selectedResult = MutableStateFlow<LabResultEntity?>(null)
    val selectedResult: StateFlow<LabResultEntity?> = _selectedResult.asStateFlow()

    /**
     * Only changes the selection; nothing is loaded or saved.
     */
    fun setSelectedResult(result: LabResultEntity?) {
        _selectedResult.value = result
    }

    /**
     * Display list holding only user and assistant turns, each with an isUser flag and a
     * timestamp; system messages never appear here.
     */
    private val _chatMessages = MutableStateFlow<List<DoctorChatMessage>>(emptyList())
    val chatMessages: StateFlow<List<DoctorChatMessage>> = _chatMessages.asStateFlow()

    /**
     * Message list sent to the API, including turns restored from the DAO. Once a request starts,
     * the system prompt sits at index 0.
     */
    private val conversationHistory = mutableListOf<ChatMessage>()

    /**
     * Makes ensureHistoryLoaded read the DAO at most once, until clearChat resets it.
     */
    private var historyLoaded = false

    /**
     * Both loaders run in their own coroutines, so the constructor returns before either finishes.
     */
    init {
        loadResults()
        loadSavedChat()
    }

    /**
     * Collects for the life of viewModelScope, so each emission, including those after
     * insertResult or deleteResult, replaces the list without an explicit reload.
     */
    private fun loadResults() {
        viewModelScope.launch {
            labResultDao.getAllResults().collect { list ->
                _results.value = list
            }
        }
    }

    /**
     * Restores a saved chat. The full stored list, including any system entry, becomes
     * conversationHistory, while the display list drops role "system". An empty store leaves every
     * field at its default.
     */
    private fun loadSavedChat() {
        viewModelScope.launch {
            val saved = chatMessageDao.getMessagesList(ChatType.LAB_DOCTOR)
            if (saved.isNotEmpty()) {
                conversationHistory.clear()
                conversationHistory.addAll(saved.map { ChatMessage(role = it.role, content = it.content) })
                _chatMessages.value = saved
                    .filter { it.role != "system" }
                    .map { DoctorChatMessage(it.content, it.role == "user", it.timestamp) }
                // hasChat is set only when a saved chat exists.
                _uiState.update { it.copy(hasChat = true) }
            }
        }
    }

    /**
     * The flag is set before the suspending read, so a second request arriving during the read
     * skips it. An empty store leaves conversationHistory as it is.
     */
    private suspend fun ensureHistoryLoaded() {
        if (historyLoaded) return
        historyLoaded = true
        val saved = chatMessageDao.getMessagesList(ChatType.LAB_DOCTOR)
        if (saved.isNotEmpty()) {
            conversationHistory.clear()
            conversationHistory.addAll(saved.map { ChatMessage(role = it.role, content = it.content) })
        }
    }

    /**
     * First analysis of pasted lab text; blank input returns with no state change. On success the
     * exchange is persisted, shown and saved as a LabResultEntity, and only then is usage
     * incremented. A refused limit check or any exception clears isAnalyzing and sets error
     * instead.
     */
    fun analyzeText(title: String, rawText: String, source: LabResultSource = LabResultSource.MANUAL) {
        if (rawText.isBlank()) return

        viewModelScope.launch {
            _uiState.update { it.copy(isAnalyzing = true, error = null) }

            try {
                ensureHistoryLoaded()
                // Check limit
                val (allowed, message) = subscriptionManager.checkLimit(FeatureLimit.LAB_RESULTS)
                // A refusal leaves the history, chat and stored data untouched; the message
                // returned by checkLimit becomes the error shown.
                if (!allowed) {
                    _uiState.update { it.copy(isAnalyzing = false, error = message) }
                    return@launch
                }

                // Removes control characters except tab, LF and CR, shrinks runs of three or more
                // spaces or tabs to two spaces, caps blank-line runs at three newlines, trims,
                // then keeps at most 4000 characters. For example, "a\t\t\tb" becomes "a  b".
                val cleanedText = rawText
                    .replace(Regex("[\\x00-\\x08\\x0B\\x0C\\x0E-\\x1F]"), "")
                    .replace(Regex("[ \\t]{3,}"), "  ")
                    .replace(Regex("\\n{4,}"), "\n\n\n")
                    .trim()
                    .take(4000)

                // Build user profile context with all data
                val userProfile = try {
                    // A failing profile lookup becomes an empty string, so the request still goes
                    // out with the placeholder replaced by nothing.
                    trainerProRepository.getUserProfileContext()
                } catch (_: Exception) { "" }

                val systemPromptWithProfile = ANALYSIS_SYSTEM_PROMPT.replace("{{USER_PROFILE}}", userProfile)

                // Keeps exactly one system entry at index 0. It is inserted when missing and
                // overwritten otherwise, so each request carries current profile data and a
                // restored system entry is replaced.
                if (conversationHistory.isEmpty() || conversationHistory.first().role != "system") {
                    conversationHistory.add(0, ChatMessage(role = "system", content = systemPromptWithProfile))
                } else {
                    conversationHistory[0] = ChatMessage(role = "system", content = systemPromptWithProfile)
                }

                // The API and the stored chat get this prefixed text, while the display line below
                // shows the title and the cleaned text.
                val userMsg = "Проанализируй мои результаты анализов:\n\n$cleanedText"
                conversationHistory.add(ChatMessage(role = "user", content = userMsg))

                // Save user message
                chatMessageDao.insertMessage(ChatMessageEntity(chatType = ChatType.LAB_DOCTOR, role = "user", content = userMsg))

                _chatMessages.value = _chatMessages.value + DoctorChatMessage(
                    text = "📋 $title\n$cleanedText",
                    isUser = true,
                    System.currentTimeMillis()
                )

                // Limit system prompt + last 20 messages for API call
                val apiMessages = listOf(conversationHistory.first()) + conversationHistory.drop(1).takeLast(20)

                // With a system entry plus 30 turns, apiMessages is the system entry and turns 11
                // to 30, 21 messages in all. With 20 or fewer turns, everything is sent.
                val response = deepSeekApiService.chatCompletion(
                    authorization = "Bearer $API_KEY",
                    request = ChatCompletionRequest(messages = apiMessages)
                )

                // A null choices list, an empty list or null content falls back to a fixed notice.
                // That notice is then cleaned, stored and shown like a real reply.
                val rawAnalysis = response.choices?.firstOrNull()?.message?.content
                    ?: "Не удалось получить анализ"

                val analysis = cleanResponse(rawAnalysis)

                // Later requests see the cleaned text, not the raw reply, as the assistant turn.
                conversationHistory.add(ChatMessage(role = "assistant", content = analysis))

                // Save assistant message
                chatMessageDao.insertMessage(ChatMessageEntity(chatType = ChatType.LAB_DOCTOR, role = "assistant", content = analysis))

                _chatMessages.value = _chatMessages.value + DoctorChatMessage(
                    text = analysis,
                    isUser = false,
                    System.currentTimeMillis()
                )

                // Save lab result to history
                val resultTitle = title.ifBlank { "Анализ от ${LocalDate.now()}" }
                // Stores rawText as given, not cleanedText, together with the cleaned analysis and
                // today's date. A blank title becomes a default built from that date.
                labResultDao.insertResult(
                    LabResultEntity(
                        date = LocalDate.now(),
                        title = resultTitle,
                        rawText = rawText,
                        analysis = analysis,
                        source = source
                    )
                )

                // showResult and hasChat let the UI open the result view. incrementUsage runs
                // last, so an exception at any earlier step leaves usage unchanged.
                _uiState.update {
                    it.copy(
                        isAnalyzing = false,
                        lastAnalysis = analysis,
                        showResult = true,
                        hasChat = true
                    )
                }
                // Increment usage on success
                subscriptionManager.incrementUsage(FeatureLimit.LAB_RESULTS)

            } catch (e: Exception) {
                // Removes only a trailing user turn from the in-memory transcript, so a retry does
                // not send the same question twice. If the failure happens after the assistant
                // turn was added, nothing is removed.
                if (conversationHistory.isNotEmpty() && conversationHistory.last().role == "user") {
                    conversationHistory.removeAt(conversationHistory.size - 1)
                }

                // The raw exception is not kept; only the mapped text reaches the UI.
                _uiState.update {
                    it.copy(
                        isAnalyzing = false,
                        error = formatDoctorError(e)
                    )
                }
            }
        }
    }

    /**
     * Same request path as analyzeText for a free-form question sent without the analysis prefix.
     * It is checked against the same LAB_RESULTS limit, but no lab result is saved and usage is
     * not incremented.
     */
    fun sendFollowUp(message: String) {
        if (message.isBlank()) return

        viewModelScope.launch {
            _uiState.update { it.copy(isAnalyzing = true, error = null) }

            try {
                ensureHistoryLoaded()
                // Check limit for follow-up messages
                val (allowed, limitMsg) = subscriptionManager.checkLimit(FeatureLimit.LAB_RESULTS)
                if (!allowed) {
                    _uiState.update { it.copy(isAnalyzing = false, error = limitMsg) }
                    return@launch
                }

                // Rebuild system prompt with fresh profile data
                val userProfile = try {
                    trainerProRepository.getUserProfileContext()
                } catch (_: Exception) { "" }
                val systemPromptWithProfile = ANALYSIS_SYSTEM_PROMPT.replace("{{USER_PROFILE}}", userProfile)
                // Refreshes the system entry as analyzeText does, so profile changes since the
                // last message reach this request.
                if (conversationHistory.isEmpty() || conversationHistory.first().role != "system") {
                    conversationHistory.add(0, ChatMessage(role = "system", content = systemPromptWithProfile))
                } else {
                    conversationHistory[0] = ChatMessage(role = "system", content = systemPromptWithProfile)
                }

                conversationHistory.add(ChatMessage(role = "user", content = message))

                // Save user message
                chatMessageDao.insertMessage(ChatMessageEntity(chatType = ChatType.LAB_DOCTOR, role = "user", content = message))

                _chatMessages.value = _chatMessages.value + DoctorChatMessage(
                    text = message,
                    isUser = true,
                    System.currentTimeMillis()
                )

                // Same windowing: with a system entry plus 5 turns, all 6 messages are sent.
                val apiMessages = listOf(conversationHistory.first()) + conversationHistory.drop(1).takeLast(20)

                val response = deepSeekApiService.chatCompletion(
                    authorization = "Bearer $API_KEY",
                    request = ChatCompletionRequest(messages = apiMessages)
                )

                // A missing reply becomes a fixed notice, which is handled like any other reply.
                val rawReply = response.choices?.firstOrNull()?.message?.content
                    ?: "Не удалось получить ответ"

                val reply = cleanResponse(rawReply)

                conversationHistory.add(ChatMessage(role = "assistant", content = reply))

                // Save assistant message
                chatMessageDao.insertMessage(ChatMessageEntity(chatType = ChatType.LAB_DOCTOR, role = "assistant", content = reply))

                _chatMessages.value = _chatMessages.value + DoctorChatMessage(
                    text = reply,
                    isUser = false,
                    System.currentTimeMillis()
                )

                // showResult is left unchanged here. Only lastAnalysis is replaced with the
                // latest reply.
                _uiState.update { it.copy(isAnalyzing = false, lastAnalysis = reply) }

            } catch (e: Exception) {
                // The same rollback as in analyzeText: only a trailing user turn is dropped.
                if (conversationHistory.isNotEmpty() && conversationHistory.last().role == "user") {
                    conversationHistory.removeAt(conversationHistory.size - 1)
                }

                _uiState.update {
                    it.copy(
                        isAnalyzing = false,
                        error = formatDoctorError(e)
                    )
                }
            }
        }
    }

    /**
     * Resetting historyLoaded makes the next request reread the now-empty store. lastAnalysis,
     * showResult and hasChat are cleared, while error and the saved lab results stay.
     */
    fun clearChat() {
        viewModelScope.launch {
            conversationHistory.clear()
            historyLoaded = false
            chatMessageDao.clearChat(ChatType.LAB_DOCTOR)
            _chatMessages.value = emptyList()
            _uiState.update { it.copy(lastAnalysis = null, showResult = false, hasChat = false) }
        }
    }

    /**
     * Only removes the row; results changes when the flow collected in loadResults emits.
     */
    fun deleteResult(id: Long) {
        viewModelScope.launch {
            labResultDao.deleteResult(id)
        }
    }

    /**
     * Hides the result view and the error but leaves the chat, hasChat and isAnalyzing unchanged.
     */
    fun clearState() {
        _uiState.update { it.copy(lastAnalysis = null, showResult = false, error = null) }
    }

    /**
     * Strips leftover markdown. "**Норма**" becomes "Норма", and " *слово*," becomes " слово,".
     * Heading marks and "---" lines are removed, and lines starting with "-" or "•" get a "• "
     * bullet. Backtick spans lose their backticks, and three or more newlines shrink to one blank
     * line.
     */
    private fun cleanResponse(text: String): String {
        return text
            .replace(Regex("\\*\\*(.+?)\\*\\*"), "$1")
            .replace(Regex("(?<=\\s|^)\\*([^*\\n]+?)\\*(?=\\s|[.,!?]|$)"), "$1")
            .replace(Regex("^#{1,6}\\s+", RegexOption.MULTILINE), "")
            .replace(Regex("^-{3,}$", RegexOption.MULTILINE), "")
            .replace(Regex("^\\s*[-•]\\s+", RegexOption.MULTILINE), "• ")
            .replace(Regex("`.+?`")) { it.value.removeSurrounding("`") }
            .replace(Regex("\\n{3,}"), "\n\n")
            .trim()
    }

    /**
     * Maps an exception to a user-facing Russian message by substring checks on its message; a
     * null message counts as empty.
     */
    private fun formatDoctorError(e: Exception): String {
        val msg = e.message ?: ""
        return when {
            // Checks run top to bottom, so "connect timeout" gets the timeout text, not the
            // connection one.
            msg.contains("timeout", ignoreCase = true) ->
                "⏱️ Превышено время ожидания ответа от AI-доктора. Попробуйте ещё раз — сервер может быть перегружен."
            msg.contains("Unable to resolve host", ignoreCase = true) ||
            msg.contains("No address", ignoreCase = true) ->
                "📡 Нет подключения к интернету. Проверьте соединение и попробуйте снова."
            // Status codes match as substrings anywhere in the message text, not as parsed codes.
            msg.contains("401") ->
                "❌ Ошибка авторизации API. Свяжитесь с поддержкой."
            msg.contains("429") ->
                "⏳ Слишком много запросов. Подождите минуту и попробуйте снова."
            msg.contains("500") || msg.contains("502") ->
                "🔧 Сервер AI временно недоступен. Попробуйте через несколько минут."
            // Reached only when no earlier check matched, so a message containing both "connect"
            // and "429" gets the rate-limit text.
            msg.contains("connect", ignoreCase = true) ->
                "🌐 Ошибка соединения с сервером AI. Проверьте интернет или попробуйте VPN."
            else -> "⚠️ Ошибка анализа: ${e.message ?: "Неизвестная ошибка"}. Попробуйте ещё раз."
        }
    }
}
