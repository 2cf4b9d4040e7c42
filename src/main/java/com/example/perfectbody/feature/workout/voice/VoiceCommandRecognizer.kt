/*
 * Turns Russian speech from the platform SpeechRecognizer into workout VoiceCommand values and
 * exposes the recognizer's progress as StateFlows. Availability is computed once at construction.
 * initialize, startListening, stopListening and destroy only post work to the main looper, where
 * the private OnMainThread methods create, start, stop or release the single recognizer and update
 * state. A started session feeds the RecognitionListener, whose onResults lowercases the top
 * transcript, matches it against the phrase lists in the companion object and passes the result to
 * lastCommand and the registered VoiceCommandListener. State moves from Idle to Ready, Listening
 * and Processing and back to Ready, or to Error with a Russian message.
 */
package com.example.perfectbody.feature.workout.voice

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Распознаватель голосовых команд для тренировок
 */
@Singleton
class VoiceCommandRecognizer @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Log tag used by every log call in this class.
     */
    private val TAG = "VoiceCommandRecognizer"
    
    /**
     * The one live recognizer; it is null before initialization and after destroyOnMainThread, and
     * it is replaced whenever initializeOnMainThread runs again.
     */
    private var speechRecognizer: SpeechRecognizer? = null
    /**
     * True from a successful start until results, an error, a stop or destruction;
     * startListeningOnMainThread uses it to stop a running session before it starts a new one.
     */
    private var isListening = false
    /**
     * Receives both parsed commands and unmatched transcripts from onResults; while it is null,
     * parsed commands only reach lastCommand.
     */
    private var commandListener: VoiceCommandListener? = null
    /**
     * Handler on the main looper that the public control methods post through, so the recognizer
     * is created and driven on the main thread; posted tasks run in posting order, so initialize
     * followed by startListening keeps that order.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    
    /**
     * Starts as Idle and is written both by the control methods and by the recognition listener.
     */
    private val _state = MutableStateFlow<VoiceRecognizerState>(VoiceRecognizerState.Idle)
    val state: StateFlow<VoiceRecognizerState> = _state.asStateFlow()
    
    /**
     * Holds the most recent command parsed from speech results; parseTextToCommand does not write
     * it, and unmatched text leaves it unchanged.
     */
    private val _lastCommand = MutableStateFlow<VoiceCommand?>(null)
    val lastCommand: StateFlow<VoiceCommand?> = _lastCommand.asStateFlow()
    
    /**
     * Set once by checkAvailability during construction, then read as a gate by initialization and
     * listening.
     */
    private val _isAvailable = MutableStateFlow(false)
    val isAvailable: StateFlow<Boolean> = _isAvailable.asStateFlow()
    
    /**
     * Runs at construction, so isAvailable already holds its final value before any caller can
     * collect it.
     */
    init {
        checkAvailability()
    }
    
    /**
     * Reports recognition as available if any one of four independent checks passes, so a device
     * that only has the named package installed, or only an activity for the recognize-speech
     * intent, still reports true.
     */
    private fun checkAvailability() {
        // Проверяем через SpeechRecognizer.isRecognitionAvailable
        val isRecognitionAvailable = SpeechRecognizer.isRecognitionAvailable(context)
        
        // Дополнительная проверка через Intent
        val packageManager = context.packageManager
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        // The number of matching activities is only logged; whether the list is empty is what
        // feeds the availability result.
        val activities = packageManager.queryIntentActivities(intent, 0)
        val hasRecognitionActivity = activities.isNotEmpty()
        
        // Проверяем, может ли какое-либо приложение обработать Intent
        val hasResolveActivity = packageManager.resolveActivity(intent, 0) != null
        
        // Проверяем, установлено ли приложение Google
        val googleAppInstalled = try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and the
            // catch turns that into false.
            packageManager.getPackageInfo("com.google.android.googlequicksearchbox", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        
        _isAvailable.value = isRecognitionAvailable || hasRecognitionActivity || hasResolveActivity || googleAppInstalled
        
        Log.d(TAG, "Speech recognition check: isRecognitionAvailable=$isRecognitionAvailable, " +
              "hasIntentHandler=$hasRecognitionActivity (${activities.size} activities), " +
              "canResolveActivity=$hasResolveActivity, hasGoogleApp=$googleAppInstalled, " +
              "final result=${_isAvailable.value}")
        
        if (!_isAvailable.value) {
            Log.w(TAG, "Speech recognition is not available on this device. " +
                  "Please install Google app or another speech recognition service.")
        }
    }
    
    /**
     * Проверить разрешения
     */
    fun hasPermission(): Boolean {
        // Checked at call time rather than cached, so a permission granted after construction is
        // picked up by the next initialize or start.
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }
    
    /**
     * Инициализировать распознаватель
     * Гарантированно выполняется в главном потоке
     */
    fun initialize() {
        // Only posts the work, so the caller returns before the recognizer exists; the outcome
        // shows up later as state Ready or Error.
        mainHandler.post {
            initializeOnMainThread()
        }
    }
    
    private fun initializeOnMainThread() {
        // Releasing any previous recognizer first keeps a single instance alive; it also resets
        // state to Idle and clears isListening before the checks below.
        if (speechRecognizer != null) {
            destroyOnMainThread()
        }
        
        // Availability is checked before permission, so a device without recognition reports that
        // error even when the microphone permission is also missing.
        if (!_isAvailable.value) {
            _state.value = VoiceRecognizerState.Error("Распознавание речи недоступно на этом устройстве")
            return
        }
        
        if (!hasPermission()) {
            _state.value = VoiceRecognizerState.Error("Нет разрешения на использование микрофона")
            return
        }
        
        try {
            // The listener is attached right after creation, before any start, so no callback from
            // this recognizer is missed.
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context).apply {
                setRecognitionListener(createRecognitionListener())
            }
            _state.value = VoiceRecognizerState.Ready
            Log.d(TAG, "Voice recognizer initialized successfully")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to initialize speech recognizer", e)
            _state.value = VoiceRecognizerState.Error("Ошибка инициализации: ${e.message}")
        }
    }
    
    /**
     * Начать прослушивание
     * Гарантированно выполняется в главном потоке
     */
    fun startListening() {
        mainHandler.post {
            startListeningOnMainThread()
        }
    }
    
    /**
     * Rechecks availability and permission on every start, not only at initialization, so an
     * existing recognizer is not started once permission is no longer granted.
     */
    private fun startListeningOnMainThread() {
        Log.d(TAG, "startListeningOnMainThread called")
        
        if (!_isAvailable.value) {
            Log.e(TAG, "Speech recognition not available")
            _state.value = VoiceRecognizerState.Error("Распознавание речи недоступно")
            return
        }
        
        if (!hasPermission()) {
            Log.e(TAG, "No microphone permission")
            _state.value = VoiceRecognizerState.Error("Нет разрешения на микрофон")
            return
        }
        
        // Creates the recognizer lazily, so startListening works without a prior initialize call.
        if (speechRecognizer == null) {
            Log.d(TAG, "Initializing speech recognizer...")
            initializeOnMainThread()
            // initializeOnMainThread has already set the Error state if creation failed.
            if (speechRecognizer == null) return
        }
        
        // When a session is already running, it is stopped before a new startListening is issued
        // on the same recognizer.
        if (isListening) {
            Log.d(TAG, "Already listening, stopping first")
            speechRecognizer?.stopListening()
            isListening = false
        }
        
        // Requests free-form Russian recognition with up to five alternatives, of which onResults
        // uses only the first; partial results are requested but only logged.
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ru-RU")
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "ru-RU")
            putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, true)
            putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5)
            putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
            // Timing hints in milliseconds: 2000 of silence for complete input, 1500 for possibly
            // complete input, and 1000 as the minimum input length.
            putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, 2000)
            putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, 1500)
            putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, 1000)
        }
        
        // isListening and Listening are set only if startListening returns without throwing; a
        // failure reports Error with the exception message.
        try {
            speechRecognizer?.startListening(intent)
            isListening = true
            _state.value = VoiceRecognizerState.Listening
            Log.d(TAG, "Started listening for voice commands")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to start listening", e)
            _state.value = VoiceRecognizerState.Error("Ошибка запуска: ${e.message}")
        }
    }
    
    /**
     * Остановить прослушивание
     */
    fun stopListening() {
        // Posted like the other controls, so a stop issued right after startListening runs after
        // that start.
        mainHandler.post {
            stopListeningOnMainThread()
        }
    }
    
    /**
     * Stops the current session but keeps the recognizer allocated, so the next start needs no new
     * initialization.
     */
    private fun stopListeningOnMainThread() {
        try {
            speechRecognizer?.stopListening()
            isListening = false
            _state.value = VoiceRecognizerState.Ready
            Log.d(TAG, "Stopped listening")
        } catch (e: Exception) {
            Log.e(TAG, "Error stopping listener", e)
        }
    }
    
    /**
     * Установить слушатель команд
     */
    fun setCommandListener(listener: VoiceCommandListener?) {
        // A plain assignment that is not posted to the main handler; passing null detaches the
        // listener.
        this.commandListener = listener
    }
    
    /**
     * Уничтожить распознаватель
     */
    fun destroy() {
        // Once this has run, state is Idle, and a later startListening recreates the recognizer
        // through initializeOnMainThread.
        mainHandler.post {
            destroyOnMainThread()
        }
    }
    
    private fun destroyOnMainThread() {
        try {
            // cancel comes before destroy so that any running session ends before the recognizer
            // is released.
            speechRecognizer?.cancel()
            speechRecognizer?.destroy()
            speechRecognizer = null
            isListening = false
            _state.value = VoiceRecognizerState.Idle
            Log.d(TAG, "Voice recognizer destroyed")
        } catch (e: Exception) {
            Log.e(TAG, "Error destroying recognizer", e)
        }
    }
    
    /**
     * Создать listener для SpeechRecognizer
     */
    private fun createRecognitionListener() = object : RecognitionListener {
        // Sets Listening again once the service is actually ready, even though
        // startListeningOnMainThread already set it.
        override fun onReadyForSpeech(params: Bundle?) {
            Log.d(TAG, "Ready for speech")
            _state.value = VoiceRecognizerState.Listening
        }
        
        // Processing covers the span from detected speech until onResults or onError moves the
        // state on.
        override fun onBeginningOfSpeech() {
            Log.d(TAG, "Beginning of speech")
            _state.value = VoiceRecognizerState.Processing
        }
        
        override fun onRmsChanged(rmsdB: Float) {
            // Не используется
        }
        
        override fun onBufferReceived(buffer: ByteArray?) {
            // Не используется
        }
        
        override fun onEndOfSpeech() {
            Log.d(TAG, "End of speech")
            // Не меняем состояние здесь, ждём результат
        }
        
        // Maps platform error codes to Russian messages; an unlisted code gives the generic text
        // with the number appended.
        override fun onError(error: Int) {
            val errorMessage = when (error) {
                SpeechRecognizer.ERROR_AUDIO -> "Ошибка аудио"
                SpeechRecognizer.ERROR_CLIENT -> "Ошибка клиента"
                SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> "Нет разрешений"
                SpeechRecognizer.ERROR_NETWORK -> "Ошибка сети"
                SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> "Timeout сети"
                SpeechRecognizer.ERROR_NO_MATCH -> "Команда не распознана"
                SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> "Распознаватель занят"
                SpeechRecognizer.ERROR_SERVER -> "Ошибка сервера"
                SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> "Timeout речи"
                else -> "Неизвестная ошибка: $error"
            }
            
            Log.e(TAG, "Recognition error: $errorMessage")
            
            // Таймаут речи и отсутствие совпадений не считаются ошибкой
            if (error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT || 
                error == SpeechRecognizer.ERROR_NO_MATCH) {
                // Example: silence until timeout gives ERROR_SPEECH_TIMEOUT, which returns to
                // Ready without an error, while a code such as ERROR_NETWORK becomes Error("Ошибка
                // сети").
                _state.value = VoiceRecognizerState.Ready
                isListening = false
            } else {
                _state.value = VoiceRecognizerState.Error(errorMessage)
                isListening = false
            }
        }
        
        // Final transcript handler: it clears isListening first and ends in Ready whether or not a
        // command was found.
        override fun onResults(results: Bundle?) {
            isListening = false
            
            // A null bundle or an empty list skips parsing entirely, so neither listener method is
            // called.
            val matches = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
            if (!matches.isNullOrEmpty()) {
                // Берём первый и самый вероятный результат
                val recognizedText = matches[0].lowercase(Locale("ru"))
                Log.d(TAG, "Recognized: $recognizedText")
                
                // Парсим команду
                val command = parseCommand(recognizedText)
                // Example: "таймер на две минуты" matches SET_TIMER through "таймер на", so
                // lastCommand receives it with extra minutes=2 and onCommandRecognized fires; text
                // that matches no phrase goes to onUnknownCommand instead.
                if (command != null) {
                    _lastCommand.value = command
                    commandListener?.onCommandRecognized(command)
                    Log.d(TAG, "Command recognized: ${command.type}")
                } else {
                    Log.d(TAG, "No command matched for: $recognizedText")
                    commandListener?.onUnknownCommand(recognizedText)
                }
            }
            
            _state.value = VoiceRecognizerState.Ready
        }
        
        // Partial hypotheses are only logged; they never change state or reach the listener.
        override fun onPartialResults(partialResults: Bundle?) {
            val partial = partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
            if (!partial.isNullOrEmpty()) {
                Log.d(TAG, "Partial: ${partial[0]}")
            }
        }
        
        override fun onEvent(eventType: Int, params: Bundle?) {
            // Не используется
        }
    }
    
    /**
     * Парсинг команды из текста
     */
    private fun parseCommand(text: String): VoiceCommand? {
        // Lowercases again with the default locale and trims; transcripts from onResults are
        // already lowercased with a Russian locale, but input to parseTextToCommand may not be.
        val normalizedText = text.lowercase().trim()
        
        // Проверяем все паттерны команд: the longest phrase found wins (on equal length, the earlier
        // pattern group), so "следующий подход" is NEXT_SET and not NEXT_EXERCISE's "следующий".
        for ((type, pattern) in PATTERNS_LONGEST_FIRST) {
            // A plain substring test, so a phrase also matches inside longer text. Example:
            // "готово" (6 letters) is tried before "готов" (5), so "готово" yields FINISH_SET
            // rather than NEXT_SET.
            if (normalizedText.contains(pattern)) {
                // rawText keeps the argument as passed, confidence is a fixed 0.9, and extra is
                // derived from the normalized text.
                return VoiceCommand(
                    type = type,
                    rawText = text,
                    confidence = 0.9f,
                    extra = extractExtra(type, normalizedText)
                )
            }
        }
        
        return null
    }
    
    /**
     * Публичный метод для парсинга команды из текста
     */
    fun parseTextToCommand(text: String): VoiceCommand? {
        // Lets callers parse typed or externally recognized text with the same rules; it neither
        // updates lastCommand nor calls the listener.
        return parseCommand(text)
    }
    
    /**
     * Извлечение дополнительных данных из команды
     */
    private fun extractExtra(type: VoiceCommandType, text: String): Map<String, Any>? {
        // Only SET_TIMER, SET_REPS and SET_WEIGHT carry extra data; every other type, and any of
        // these three without a number, gets null.
        return when (type) {
            VoiceCommandType.SET_TIMER -> {
                // Извлекаем цифры
                val number = extractNumber(text)
                // The unit depends only on whether the stem "секунд" appears. Example: "секунд
                // отдыха тридцать" gives seconds=30, while "таймер на пять" gives minutes=5.
                if (number == null) null
                else if (text.contains("секунд")) mapOf("seconds" to number)
                else mapOf("minutes" to number)
            }
            VoiceCommandType.SET_REPS -> {
                val number = extractNumber(text)
                if (number != null) mapOf("reps" to number) else null
            }
            VoiceCommandType.SET_WEIGHT -> {
                val number = extractNumber(text)
                if (number != null) mapOf("weight" to number) else null
            }
            else -> null
        }
    }
    
    /**
     * Извлечение числа из текста
     */
    private fun extractNumber(text: String): Int? {
        // Слова-числители
        val numberWords = mapOf(
            "один" to 1, "одна" to 1, "одно" to 1,
            "два" to 2, "две" to 2,
            "три" to 3,
            "четыре" to 4,
            "пять" to 5,
            "шесть" to 6,
            "семь" to 7,
            "восемь" to 8,
            "девять" to 9,
            "десять" to 10,
            "пятнадцать" to 15,
            "двадцать" to 20,
            "тридцать" to 30,
            "сорок" to 40,
            "пятьдесят" to 50,
            "шестьдесят" to 60,
            "сто" to 100
        )
        
        // Длинные слова проверяются первыми, чтобы "пятьдесят" не совпал с "пять"
        for ((word, value) in numberWords.entries.sortedByDescending { it.key.length }) {
            // The position of a word in the text does not matter, because the first word found in
            // length order wins. Example: in "десять раз по пять", the six-letter "десять" is
            // found before "пять", so 10 is returned.
            val index = text.indexOf(word)
            if (index >= 0) {
                // A tens or hundreds word may be followed by a unit word, e.g. "двадцать пять"
                if (value >= 20) {
                    // Example: in "двадцать пять", "двадцать" (20) is found, the rest is "пять",
                    // and adding 5 gives 25; with no unit word after it, unit is 0 and the tens
                    // value is returned alone.
                    val rest = text.substring(index + word.length).trimStart()
                    // Unit words are searched in map order and only as a prefix of the remaining
                    // text, so a unit that does not directly follow the tens word is not added.
                    val unit = numberWords.entries.firstOrNull { it.value < 10 && rest.startsWith(it.key) }?.value ?: 0
                    return value + unit
                }
                return value
            }
        }
        
        // Ищем цифры
        val regex = Regex("\\d+")
        // Digits are used only when no number word occurs. The first run of digits is taken, so
        // "100 кг" gives 100, and a run too large for Int yields null through toIntOrNull.
        return regex.find(text)?.value?.toIntOrNull()
    }
    
    /**
     * Phrases shared by two commands resolve by map order in the sorted list: a lone "поехали"
     * gives START_WORKOUT over NEXT_SET, "дальше" gives RESUME_WORKOUT over NEXT_EXERCISE,
     * "пропустить" gives NEXT_EXERCISE over SKIP_SET, and "готов" gives NEXT_SET over SKIP_REST.
     */
    companion object {
        /**
         * Паттерны распознавания команд
         */
        private val COMMAND_PATTERNS = mapOf(
            // Управление тренировкой
            VoiceCommandType.START_WORKOUT to listOf(
                "начать тренировку", "начни тренировку", "старт тренировки",
                "поехали", "начинаем", "начать", "старт"
            ),
            VoiceCommandType.PAUSE_WORKOUT to listOf(
                "пауза", "стоп", "остановить", "остановись",
                "подожди", "перерыв", "стой"
            ),
            VoiceCommandType.RESUME_WORKOUT to listOf(
                "продолжить", "продолжай", "дальше", "вперёд",
                "поехали дальше", "возобновить", "снова"
            ),
            VoiceCommandType.STOP_WORKOUT to listOf(
                "завершить тренировку", "закончить тренировку", "конец тренировки",
                "хватит", "заканчиваем", "финиш"
            ),
            
            // Навигация
            VoiceCommandType.NEXT_EXERCISE to listOf(
                "следующее упражнение", "следующий", "дальше", "next",
                "пропустить", "скип", "следующее"
            ),
            VoiceCommandType.PREVIOUS_EXERCISE to listOf(
                "предыдущее упражнение", "назад", "вернуться",
                "обратно", "предыдущее", "предыдущий"
            ),
            VoiceCommandType.REPEAT_EXERCISE to listOf(
                "повторить", "ещё раз", "снова", "заново", "повтори"
            ),
            
            // Подходы
            VoiceCommandType.NEXT_SET to listOf(
                "следующий подход", "готов", "поехали",
                "начать подход", "новый подход"
            ),
            VoiceCommandType.FINISH_SET to listOf(
                "подход завершён", "готово", "сделано", "выполнено",
                "закончил", "всё"
            ),
            VoiceCommandType.SKIP_SET to listOf(
                "пропустить подход", "пропустить", "скип подход"
            ),
            
            // Отдых
            VoiceCommandType.START_REST to listOf(
                "отдых", "перерыв", "отдыхаем", "пауза на отдых",
                "время отдыха"
            ),
            VoiceCommandType.SKIP_REST to listOf(
                "пропустить отдых", "без отдыха", "хватит отдыхать",
                "готов", "достаточно"
            ),
            VoiceCommandType.SET_TIMER to listOf(
                "таймер на", "установи таймер", "засечь время",
                "минут отдыха", "секунд отдыха"
            ),
            
            // Информация
            VoiceCommandType.WHAT_EXERCISE to listOf(
                "какое упражнение", "что сейчас", "что делать",
                "текущее упражнение"
            ),
            VoiceCommandType.HOW_MANY_LEFT to listOf(
                "сколько осталось", "сколько ещё", "сколько подходов",
                "осталось упражнений"
            ),
            VoiceCommandType.CURRENT_STATS to listOf(
                "статистика", "результаты", "мой прогресс",
                "сколько сделал"
            ),
            
            // Параметры
            VoiceCommandType.SET_REPS to listOf(
                "повторений", "повторов", "раз сделал",
                "сделал раз", "выполнил"
            ),
            VoiceCommandType.SET_WEIGHT to listOf(
                "килограмм", "кг", "вес", "весит"
            ),
            
            // Режимы
            VoiceCommandType.MUTE_COACH to listOf(
                "тихо", "молчи", "без звука", "выключи голос",
                "не говори"
            ),
            VoiceCommandType.UNMUTE_COACH to listOf(
                "включи голос", "говори", "со звуком", "включи тренера"
            )
        )

        /** Every phrase with its command, longest first; the sort is stable, so equal lengths keep the map's order. */
        private val PATTERNS_LONGEST_FIRST = COMMAND_PATTERNS.flatMap { (type, patterns) -> patterns.map { type to it } }
            .sortedByDescending { it.second.length }
    }
}
