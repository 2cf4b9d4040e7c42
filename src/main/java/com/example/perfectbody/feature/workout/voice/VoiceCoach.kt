package com.example.perfectbody.feature.workout.voice

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.speech.tts.Voice
import android.util.Log
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Голосовой тренер для объявления упражнений и счета повторений
 * Использует встроенный TTS с автоматическим переключением на системный
 */
@Singleton
class VoiceCoach @Inject constructor(
    private val context: Context,
    private val settingsRepository: VoiceCoachSettingsRepository,
    private val embeddedTtsEngine: EmbeddedTtsEngine
) {
    private var tts: TextToSpeech? = null
    private val _isSpeaking = MutableStateFlow(false)
    val isSpeaking: StateFlow<Boolean> = _isSpeaking

    private var isInitialized = false
    /**
     * If no AudioManager is available, all music handling is skipped.
     */
    private var audioManager: AudioManager? = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    private var originalMusicVolume = 0
    private var isMusicLowered = false
    internal var currentSettings = VoiceCoachSettings()

    // Для еженедельной уникальности фраз
    private val usedPhrasesThisWeek = mutableSetOf<Int>()
    /**
     * Captured at construction and compared later to detect a new week.
     */
    private var currentWeekNumber = getCurrentWeekNumber()

    // Для отслеживания рекордов
    private var bestTotalReps = 0
    private var bestWorkoutDuration = 0
    private var bestTotalWeight = 0f

    // Для ожидания завершения отдельных utterances
    private val pendingUtterances = Collections.synchronizedMap(mutableMapOf<String, CompletableDeferred<Unit>>())

    // Handler для отложенных фраз
    private val mainHandler = Handler(Looper.getMainLooper())

    // Coroutine scope для фоновых задач тренера
    private val scope = CoroutineScope(Dispatchers.Main)

    init {
        // Инициализируем встроенный TTS
        embeddedTtsEngine.initialize()
        initializeTTS()
        loadSettings()

        // Проверяем, успешно ли инициализировался TTS через 3 секунды
        scope.launch {
            // Diagnostic only: logs both engine states once, 3 s after construction.
            delay(3000)
            val embeddedInitialized = embeddedTtsEngine.isInitialized()
            val systemInitialized = isInitialized
            Log.d("VoiceCoach", "TTS статус через 3с: embedded=$embeddedInitialized, system=$systemInitialized")
            if (!embeddedInitialized && !systemInitialized) {
                Log.w("VoiceCoach", "⚠️ Оба TTS-движка не готовы! Голос тренера не будет работать.")
            }
        }
    }

    /**
     * Женские голоса для русского языка
     */
    internal val femaleVoiceNames = listOf("milena", "natasha", "alena", "maria", "anna", "elena", 
        "olga", "tatiana", "irina", "svetlana", "ekaterina", "female", "woman", "oksana", 
        "julia", "yulia", "marina", "vera", "nina", "sofia")

    /**
     * Мужские голоса для русского языка
     */
    internal val maleVoiceNames = listOf("dmitry", "dmitri", "nikolay", "nikolai", "pavel", 
        "alexander", "alexey", "maksim", "maxim", "sergey", "sergei", "ivan", "male", "man",
        "andrey", "andrei", "vladimir", "boris", "oleg", "victor")

    /**
     * Загружает настройки из хранилища
     */
    private fun loadSettings() {
        scope.launch {
            // Collects for the life of the scope. Each emission replaces currentSettings and
            // reapplies it to both engines.
            settingsRepository.settings.collect { settings ->
                currentSettings = settings
                applySettings(settings)
            }
        }
    }

    /**
     * Применяет настройки к TTS
     */
    internal fun applySettings(settings: VoiceCoachSettings) {
        // Применяем настройки к системному TTS
        tts?.setSpeechRate(settings.speechRate)
        tts?.setPitch(settings.pitch)
        
        // Применяем настройки к встроенному TTS
        embeddedTtsEngine.setGender(settings.voiceGender)
        embeddedTtsEngine.setSpeechRate(settings.speechRate)

        // Rate and pitch are pushed to both engines on every change. Voice selection happens only
        // for the initialized system engine when the embedded one is not chosen. Settings that
        // arrive before init are applied again from the init callback.
        if (isInitialized && !settings.useEmbeddedTts) {
            // Останавливаем текущий голос перед сменой
            if (_isSpeaking.value) {
                tts?.stop()
                _isSpeaking.value = false
            }
            
            // Если выбран конкретный голос, используем его
            if (settings.selectedVoiceName.isNotBlank()) {
                selectVoiceByName(settings.selectedVoiceName)
            } else {
                // Иначе автоматически выбираем по полу
                selectVoiceByGender(settings.voiceGender)
            }
        }
    }

    /**
     * Выбирает голос в соответствии с выбранным полом
     * Приоритет: точное совпадение пола > корректировка pitch
     */
    private fun selectVoiceByGender(gender: VoiceGender) {
        // Without a voice list, only the pitch can approximate the requested gender.
        val voices = tts?.voices ?: run {
            Log.w("VoiceCoach", "TTS voices недоступны")
            applyGenderPitchCorrection(gender)
            return
        }

        // Фильтруем русские голоса
        val russianVoices = voices.filter { voice ->
            voice.locale.language == "ru" || voice.locale.toString().contains("ru", ignoreCase = true)
        }

        Log.d("VoiceCoach", "Найдено русских голосов: ${russianVoices.size}")
        for (voice in russianVoices) {
            Log.d("VoiceCoach", "  - ${voice.name}, качество: ${voice.quality}, features: ${voice.features}")
        }

        if (russianVoices.isEmpty()) {
            Log.w("VoiceCoach", "Русские голоса не найдены, применяем коррекцию pitch")
            applyGenderPitchCorrection(gender)
            return
        }

        // Определяем, является ли голос соответствующим выбранному полу
        fun isMatchingGender(voice: Voice): Boolean {
            val nameLower = voice.name.lowercase()
            return when (gender) {
                VoiceGender.FEMALE -> femaleVoiceNames.any { nameLower.contains(it) } ||
                                voice.features?.any { it.lowercase().contains("female") } ?: false
                VoiceGender.MALE -> !(femaleVoiceNames.any { nameLower.contains(it) } ||
                             voice.features?.any { it.lowercase().contains("female") } ?: false) &&
                             (maleVoiceNames.any { nameLower.contains(it) } ||
                             voice.features?.any { it.lowercase().contains("male") } ?: false)
            }
        }

        // Ищем локальный голос нужного пола с лучшим качеством (не ниже 300)
        var selectedVoice: Voice? = russianVoices
            .filter { voice ->
                isMatchingGender(voice) &&
                !voice.isNetworkConnectionRequired &&
                voice.quality >= 300
            }
            .maxByOrNull { it.quality }

        // Если не нашли голос нужного пола с минимальным качеством - выбираем любой лучший
        if (selectedVoice == null) {
            selectedVoice = russianVoices
                .filter { isMatchingGender(it) }
                .maxByOrNull { it.quality }
        }

        // Если совсем ничего не подходит - выбираем лучший общий голос и применяем коррекцию pitch
        if (selectedVoice == null) {
            Log.d("VoiceCoach", "Голос нужного пола не найден, выбираем лучший доступный + pitch коррекция")
            selectedVoice = russianVoices
                .filter { !it.isNetworkConnectionRequired }
                .maxByOrNull { it.quality }
                ?: russianVoices.maxByOrNull { it.quality }
        }

        // Применяем выбранный голос
        selectedVoice?.let { voice ->
            tts?.voice = voice
            Log.d("VoiceCoach", "Выбран голос: ${voice.name}, качество: ${voice.quality}")

            // Если голос не соответствует выбранному полу - корректируем pitch
            if (!isMatchingGender(voice)) {
                Log.d("VoiceCoach", "Голос не соответствует полу ${gender.name}, применяем pitch коррекцию")
                applyGenderPitchCorrection(gender)
            } else {
                Log.d("VoiceCoach", "Голос соответствует полу ${gender.name}")
                // Вернуть оригинальный pitch из настроек
                tts?.setPitch(currentSettings.pitch)
            }
        } ?: run {
            // Та же логика коррекции pitch
            Log.w("VoiceCoach", "Не удалось выбрать голос")
            applyGenderPitchCorrection(gender)
        }
    }

    /**
     * Применяет коррекцию pitch в зависимости от пола
     * Это улучшает звучание при использовании системного TTS
     */
    private fun applyGenderPitchCorrection(gender: VoiceGender) {
        // Базовый pitch из настроек
        val basePitch = currentSettings.pitch

        // Корректировка pitch для разных полов
        // Мужской голос: немного ниже (меньший pitch)
        // Женский голос: немного выше (больший pitch)
        val adjustedPitch = when (gender) {
            // Examples: base 1.0 becomes male 0.75 and female 1.25. Base 2.0 for male is 1.5, the
            // upper clamp. Base 0.6 for female is 0.75, which is raised to 0.8.
            VoiceGender.MALE -> (basePitch * 0.75f).coerceIn(0.5f, 1.5f)
            VoiceGender.FEMALE -> (basePitch * 1.25f).coerceIn(0.8f, 2.0f)
        }

        tts?.setPitch(adjustedPitch)
        Log.d("VoiceCoach", "Применена pitch коррекция для ${gender.name}: $basePitch -> $adjustedPitch")
    }

    /**
     * Инициализирует TTS с русским языком
     */
    private fun initializeTTS() {
        tts = TextToSpeech(context) { status ->
            if (status == TextToSpeech.SUCCESS) {
                // Пробуем установить русский язык
                val result = tts?.setLanguage(Locale("ru", "RU"))
                
                when {
                    // Locales are tried in order. The last is the device default, so the engine
                    // may end up on a non-Russian locale while still counting as initialized.
                    result == TextToSpeech.LANG_MISSING_DATA || 
                    result == TextToSpeech.LANG_NOT_SUPPORTED -> {
                        Log.e("VoiceCoach", "Русский язык не поддерживается, пробуем другие локали")
                        // Пробуем другие локали для русского языка
                        val alternativeLocales = listOf(
                            Locale("ru"),
                            Locale.forLanguageTag("ru-RU"),
                            Locale.getDefault()
                        )
                        
                        for (locale in alternativeLocales) {
                            val altResult = tts?.setLanguage(locale)
                            if (altResult != TextToSpeech.LANG_MISSING_DATA && 
                                altResult != TextToSpeech.LANG_NOT_SUPPORTED) {
                                // Must be set before applySettings, because voice selection there
                                // only runs when isInitialized is true.
                                isInitialized = true
                                applySettings(currentSettings)
                                // The listener exists only after successful init. The system path
                                // of speakAndWait is guarded by isInitialized, so its waiter can
                                // always be completed.
                                setupListener()
                                Log.d("VoiceCoach", "TTS инициализирован с альтернативной локалью: $locale")
                                return@TextToSpeech
                            }
                        }
                        
                        Log.e("VoiceCoach", "Ни одна локаль не поддерживается системным TTS")
                    }
                    else -> {
                        isInitialized = true
                        applySettings(currentSettings)
                        setupListener()
                        Log.d("VoiceCoach", "TTS инициализирован успешно")
                    }
                }
            } else {
                Log.e("VoiceCoach", "Ошибка инициализации TTS, код: $status")
            }
        }
    }

    /**
     * Настраивает слушателя событий TTS
     */
    private fun setupListener() {
        tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {
                _isSpeaking.value = true
                handleMusicOnSpeechStart()
            }
            
            override fun onDone(utteranceId: String?) {
                _isSpeaking.value = false
                handleMusicOnSpeechEnd()
                
                // Завершаем ожидание для конкретного utterance
                utteranceId?.let { id ->
                    pendingUtterances.remove(id)?.complete(Unit)
                }
            }
            
            override fun onError(utteranceId: String?) {
                // Errors complete the waiter normally with Unit, so speakAndWait returns true even
                // when the engine reported an error for this utterance.
                _isSpeaking.value = false
                handleMusicOnSpeechEnd()
                Log.e("VoiceCoach", "Ошибка озвучивания: $utteranceId")
                
                // Завершаем ожидание с ошибкой для конкретного utterance
                utteranceId?.let { id ->
                    pendingUtterances.remove(id)?.complete(Unit)
                }
            }

            override fun onStop(utteranceId: String?, interrupted: Boolean) {
                utteranceId?.let { id ->
                    pendingUtterances.remove(id)?.complete(Unit)
                }
            }
        })
    }

    /**
     * Управляет музыкой при начале озвучивания
     */
    private fun handleMusicOnSpeechStart() {
        // With both options off, the music is never touched at either start or end.
        if (!currentSettings.pauseMusicDuringAnnouncements && 
            !currentSettings.lowerMusicVolumeDuringAnnouncements) {
            return
        }
        
        audioManager?.let { am ->
            if (currentSettings.pauseMusicDuringAnnouncements) {
                // Запрашиваем временный аудиофокус
                am.requestAudioFocus(null, 
                    AudioManager.STREAM_MUSIC, 
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            } else if (currentSettings.lowerMusicVolumeDuringAnnouncements) {
                // Снижаем громкость музыки
                if (!isMusicLowered) {
                    originalMusicVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC)
                    isMusicLowered = true
                }
                // musicVolumeReduction is a factor on the saved volume, and toInt truncates. For
                // example, volume 12 × 0.3 = 3.6 gives 3. The saved value is kept until the volume
                // is restored.
                val reducedVolume = (originalMusicVolume * currentSettings.musicVolumeReduction).toInt()
                am.setStreamVolume(AudioManager.STREAM_MUSIC, reducedVolume, 0)
            }
        }
    }

    /**
     * Восстанавливает музыку после окончания озвучивания
     */
    private fun handleMusicOnSpeechEnd() {
        if (!currentSettings.pauseMusicDuringAnnouncements && 
            !currentSettings.lowerMusicVolumeDuringAnnouncements) {
            return
        }
        
        audioManager?.let { am ->
            if (currentSettings.pauseMusicDuringAnnouncements) {
                // Восстанавливаем аудиофокус
                am.abandonAudioFocus(null)
            } else if (currentSettings.lowerMusicVolumeDuringAnnouncements && isMusicLowered) {
                // Восстанавливаем громкость музыки
                am.setStreamVolume(AudioManager.STREAM_MUSIC, originalMusicVolume, 0)
                isMusicLowered = false
            }
        }
    }

    // Методы управления настройками
    fun setEnabled(enabled: Boolean) {
        // Setters only persist the value. The effect arrives through the settings flow collected
        // in loadSettings.
        scope.launch {
            settingsRepository.setEnabled(enabled)
        }
    }

    fun setSpeechRate(rate: Float) {
        scope.launch {
            settingsRepository.setSpeechRate(rate)
        }
    }

    fun setPitch(newPitch: Float) {
        scope.launch {
            settingsRepository.setPitch(newPitch)
        }
    }

    fun setVolume(volume: Float) {
        scope.launch {
            settingsRepository.setVolume(volume)
        }
    }

    fun setVoiceGender(gender: VoiceGender) {
        scope.launch {
            settingsRepository.setVoiceGender(gender)
        }
    }

    fun setUserName(name: String) {
        scope.launch {
            settingsRepository.setUserName(name)
        }
    }

    /**
     * Выбирает конкретный голос по имени
     * Если голос не найден - автоматически выбирает по полу
     */
    fun selectVoiceByName(voiceName: String) {
        if (!isInitialized) return
        
        // Needs the system engine initialized and its voice list available. Otherwise the call
        // does nothing.
        val voices = tts?.voices ?: return
        val selectedVoice = voices.find { it.name == voiceName }
        
        if (selectedVoice != null) {
            tts?.voice = selectedVoice
            // Возвращаем pitch из настроек
            tts?.setPitch(currentSettings.pitch)
            Log.d("VoiceCoach", "Выбран конкретный голос: ${selectedVoice.name}")
        } else {
            Log.w("VoiceCoach", "Голос $voiceName не найден, используем автоподбор")
            selectVoiceByGender(currentSettings.voiceGender)
        }
    }

    /**
     * Получает список доступных русскоязычных голосов
     */
    fun getAvailableVoices(): List<VoiceInfo> {
        if (!isInitialized) return emptyList()
        
        val voices = tts?.voices ?: return emptyList()
        
        return voices
            .filter { voice ->
                voice.locale.language == "ru" || voice.locale.toString().contains("ru", ignoreCase = true)
            }
            .map { voice ->
                // Определяем пол голоса по имени или особенностям
                val nameLower = voice.name.lowercase()
                val isFemale = femaleVoiceNames.any { nameLower.contains(it) } ||
                              voice.features?.any { it.lowercase().contains("female") } ?: false
                
                // Улучшаем отображение имени
                var displayName = voice.name
                    .replace("ru-ru-x-", "")
                    .replace("ru-RU-", "")
                    .replace("#", " ")
                
                // Первая буква заглавная, не длиннее 30 символов
                displayName = displayName.replaceFirstChar { it.uppercase() }.take(30)
                
                VoiceInfo(
                    name = voice.name,
                    displayName = displayName,
                    quality = voice.quality,
                    requiresNetwork = voice.isNetworkConnectionRequired,
                    detectedGender = if (isFemale) VoiceGender.FEMALE else VoiceGender.MALE
                )
            }
            .sortedWith(compareByDescending<VoiceInfo> { it.quality }.thenBy { it.name })
    }

    /**
     * Получает текущий выбранный голос
     */
    fun getCurrentVoiceName(): String {
        // Returns an empty string when there is no engine or no voice set.
        return tts?.voice?.name ?: ""
    }

    /**
     * Объявляет приветствие и начало тренировки
     */
    suspend fun announceWorkoutStart(workoutName: String, exerciseCount: Int) {
        if (!currentSettings.isEnabled) return

        val userName = currentSettings.userName

        val greeting = if (userName.isNotBlank()) {
            "Привет, $userName!"
        } else {
            // A random greeting is used only when no user name is set.
            VoicePhrasesRepository.greetings.random()
        }

        speakAndWait("$greeting ${VoicePhrasesRepository.getWorkoutStart(workoutName, exerciseCount)}")
    }

    /**
     * Умное объявление нового упражнения с полной информацией
     */
    fun announceExerciseFull(
        exerciseNumber: Int,
        totalExercises: Int,
        exerciseName: String,
        sets: Int,
        reps: Int,
        weight: Float
    ) {
        if (!currentSettings.isEnabled || !currentSettings.announceExercises) return

        val announcement = VoicePhrasesRepository.getExerciseAnnouncement(
            exerciseNumber, totalExercises, exerciseName, sets, reps, weight
        )
        speak(announcement)
    }

    /**
     * Объявляет подготовку к подходу
     */
    fun announceSetPreparation(setNumber: Int, totalSets: Int, weight: Float, preparationTime: Int) {
        if (!currentSettings.isEnabled) return
        
        val announcement = VoicePhrasesRepository.getSetPreparation(
            setNumber, totalSets, weight, preparationTime
        )
        speak(announcement)
    }

    /**
     * Голосовой обратный отсчёт для подготовки
     */
    fun speakCountdown(seconds: Int, onComplete: () -> Unit) {
        if (!currentSettings.isEnabled) {
            onComplete()
            return
        }

        scope.launch {
            // Each number is awaited before the next. With seconds of 0 or less, nothing is spoken
            // and onComplete runs right away. When disabled, onComplete runs synchronously.
            for (i in seconds downTo 1) {
                speakAndWait(i.toString())
            }
            onComplete()
        }
    }

    /**
     * Объявляет начало выполнения подхода
     */
    fun announceSetGo(setDurationSeconds: Int) {
        if (!currentSettings.isEnabled) return
        speak(VoicePhrasesRepository.getSetGo(setDurationSeconds))
    }

    /**
     * Объявляет окончание времени подхода
     */
    fun announceSetTimeUp(restTimeSeconds: Int) {
        if (!currentSettings.isEnabled) return
        speak(VoicePhrasesRepository.getSetTimeUp(restTimeSeconds))
    }

    /**
     * Объявляет окончание отдыха и начало следующего подхода
     */
    fun announceRestOverNextSet(setNumber: Int, weight: Float) {
        if (!currentSettings.isEnabled) return
        speak(VoicePhrasesRepository.getRestOverNextSet(setNumber, weight))
    }

    /**
     * Объявляет завершение упражнения с информацией о следующем
     */
    fun announceExerciseCompleteWithNext(exerciseName: String, restTimeSeconds: Int, nextExerciseName: String?) {
        if (!currentSettings.isEnabled) return
        speak(VoicePhrasesRepository.getExerciseComplete(exerciseName, restTimeSeconds, nextExerciseName))
    }

    /**
     * Объявляет начало нового упражнения (кратко)
     */
    suspend fun announceExerciseStart(exerciseNumber: Int, totalExercises: Int, exerciseName: String,
                              sets: Int, reps: Int, weight: Float, preparationTime: Int = 10) {
        if (!currentSettings.isEnabled || !currentSettings.announceExercises) return

        val announcement = VoicePhrasesRepository.getExerciseStart(
            exerciseNumber, totalExercises, exerciseName, sets, reps, weight, preparationTime
        )
        speakAndWait(announcement)
    }

    /**
     * Объявляет начало подхода
     */
    suspend fun announceSetStart(setNumber: Int, totalSets: Int) {
        if (!currentSettings.isEnabled) return
        speakAndWait(VoicePhrasesRepository.getSetStart(setNumber, totalSets))
    }

    /**
     * Объявляет счет повторений (только число)
     */
    fun countRep(repNumber: Int, totalReps: Int) {
        if (!currentSettings.isEnabled || !currentSettings.countReps) return

        // Просто число для минимизации отвлечения
        speak(repNumber.toString())

        // Каждые 5 повторений добавляем мотивирующую фразу
        if (currentSettings.motivationPhrases && repNumber % 5 == 0 && repNumber < totalReps) {
            speak(VoicePhrasesRepository.duringSetMotivation.random(), 500)
        }

        // Мотивация перед концом подхода
        if (currentSettings.motivationPhrases && (totalReps - repNumber) in 1..2) {
            speak(VoicePhrasesRepository.duringSetMotivation.random(), 500)
        }
    }

    /**
     * Объявляет завершение подхода с информацией об отдыхе
     */
    fun announceSetComplete(restMinutes: Int, restSeconds: Int) {
        if (!currentSettings.isEnabled) return

        val motivation = if (currentSettings.motivationPhrases) {
            VoicePhrasesRepository.setCompletePhrases.random() + " "
        } else ""

        val restInfo = if (currentSettings.announceRest) {
            VoicePhrasesRepository.getRestTime(restMinutes, restSeconds)
        } else ""

        // If both motivation and rest announcements are off, an empty string is passed to speak.
        speak(motivation + restInfo)
    }

    /**
     * Объявляет оставшееся время отдыха
     */
    fun announceRestRemaining(minutes: Int, seconds: Int) {
        if (!currentSettings.isEnabled || !currentSettings.announceRest) return
        speak(VoicePhrasesRepository.getRestRemaining(minutes, seconds))
    }

    /**
     * Объявляет окончание отдыха
     */
    suspend fun announceRestComplete() {
        if (!currentSettings.isEnabled || !currentSettings.announceRest) return
        speakAndWait("Отдых окончен! Готовимся к следующему подходу.")
    }

    /**
     * Объявляет завершение упражнения
     */
    fun announceExerciseComplete(nextExerciseName: String?) {
        if (!currentSettings.isEnabled || !currentSettings.announceExercises) return

        // The spoken preparation time is fixed text, independent of any actual preparation time.
        val message = if (nextExerciseName != null) {
            "Упражнение завершено! Переходим к следующему: $nextExerciseName. Время подготовки: 30 секунд."
        } else {
            "Упражнение завершено!"
        }
        speak(message)
    }

    /**
     * Объявляет завершение всей тренировки с достижениями
     */
    fun announceWorkoutComplete(
        exerciseCount: Int,
        setCount: Int,
        repCount: Int,
        durationMinutes: Int
    ) {
        if (!currentSettings.isEnabled) return

        // Сбрасываем уникальность фраз если новая неделя
        val currentWeek = getCurrentWeekNumber()
        // Only WEEK_OF_YEAR is compared, so the set of used phrases resets whenever that number
        // differs from the last one stored.
        if (currentWeek != currentWeekNumber) {
            currentWeekNumber = currentWeek
            usedPhrasesThisWeek.clear()
        }

        val userName = currentSettings.userName
        val namePrefix = if (userName.isNotBlank()) "$userName, " else ""

        // Проверяем рекорды
        val recordMessage = checkAndAnnounceRecords(repCount, durationMinutes)

        val completeMessage = buildString {
            append(namePrefix)
            // Уникальная еженедельная фраза
            append(getUniqueWeeklyPhrase())
            append(" ")
            // Статистика тренировки
            append(VoicePhrasesRepository.getWorkoutStats(exerciseCount, setCount, repCount, durationMinutes))
            append(" ")
            // Рекорд если есть
            append(recordMessage)
        }

        speak(completeMessage)
    }

    /**
     * Проверяет и озвучивает рекорды
     */
    private fun checkAndAnnounceRecords(totalReps: Int, durationMinutes: Int): String {
        if (!currentSettings.recordCongratulations) return ""

        val records = mutableListOf<String>()

        // Проверяем рекорд по количеству повторений за тренировку
        if (totalReps > bestTotalReps && bestTotalReps > 0) {
            records.add("Новый рекорд по повторениям!")
            bestTotalReps = totalReps
        } else if (bestTotalReps == 0) {
            bestTotalReps = totalReps
        }

        // Проверяем рекорд по длительности (быстрее прошлой)
        if (durationMinutes > 15) { // Только для тренировок дольше 15 минут
            if (durationMinutes < bestWorkoutDuration || bestWorkoutDuration == 0) {
                if (bestWorkoutDuration > 0) {
                    records.add("Вы стали быстрее!")
                }
                bestWorkoutDuration = durationMinutes
            }
        }

        return if (records.isNotEmpty()) {
            " 🏆 ${records.joinToString(" ")} Поздравляем!"
        } else ""
    }

    /**
     * Получает уникальную еженедельную фразу завершения
     */
    private fun getUniqueWeeklyPhrase(): String {
        // Picks among phrase indices not yet used this week. When all are used, the set is cleared
        // and a random phrase is returned without recording it, so the next call starts from the
        // full list.
        val availableIndices = VoicePhrasesRepository.workoutCompletePhrases.indices
            .filter { it !in usedPhrasesThisWeek }

        if (availableIndices.isEmpty()) {
            // Если все использованы - разрешаем повторения
            usedPhrasesThisWeek.clear()
            return VoicePhrasesRepository.workoutCompletePhrases.random()
        }

        val selectedIndex = availableIndices.random()
        usedPhrasesThisWeek.add(selectedIndex)
        return VoicePhrasesRepository.workoutCompletePhrases[selectedIndex]
    }

    /**
     * Получает номер текущей недели года
     */
    private fun getCurrentWeekNumber(): Int {
        return Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)
    }

    /**
     * Объявляет прогресс тренировки
     */
    fun announceProgress(completed: Int, total: Int) {
        if (!currentSettings.isEnabled) return
        speak(VoicePhrasesRepository.getProgress(completed, total))
    }

    /**
     * Даёт адаптивный совет по весу на основе выполнения
     */
    fun giveAdaptiveTip(actualReps: Int, targetReps: Int, perceivedDifficulty: Float) {
        if (!currentSettings.isEnabled || !currentSettings.adaptiveTips) return

        // The first matching branch wins. For example, 7 of 10 reps is below 8, so lower the
        // weight. 10 of 10 at difficulty 0.6 matches nothing, so no tip is given.
        val tip = when {
            // Все повторения с лёгкостью
            actualReps >= targetReps && perceivedDifficulty < 0.5f ->
                "Отличная работа! Возможно, стоит увеличить рабочий вес на следующей тренировке."
            // Много ошибок или тяжело
            actualReps < targetReps * 0.8f || perceivedDifficulty > 0.9f ->
                "Хорошая попытка! Рекомендую немного снизить вес для лучшей техники."
            // Оптимальный вес
            actualReps >= targetReps && perceivedDifficulty in 0.7f..0.85f ->
                "Идеальный вес! Продолжайте в том же духе."
            else -> null
        }

        tip?.let { speak(it, 1000) }
    }

    /**
     * Даёт напоминание о воде
     */
    fun remindWater() {
        if (!currentSettings.isEnabled || !currentSettings.waterReminders) return
        speak(VoicePhrasesRepository.waterReminders.random())
    }

    /**
     * Даёт напоминание о технике
     */
    fun remindTechnique() {
        if (!currentSettings.isEnabled || !currentSettings.techniqueReminders) return
        speak(VoicePhrasesRepository.techniqueReminders.random())
    }

    /**
     * Случайное предупреждение
     */
    fun announceWarning() {
        if (!currentSettings.isEnabled) return
        speak(VoicePhrasesRepository.warnings.random())
    }

    /**
     * Обратный отсчет для переключения
     */
    fun announceCountdown(seconds: Int) {
        if (!currentSettings.isEnabled) return
        // Only 3, 2, 1 and 0 are spoken. Other values are ignored.
        when (seconds) {
            3, 2, 1 -> speak("$seconds")
            0 -> speak("Начали!")
        }
    }

    /**
     * Поздравление с днём рождения
     */
    fun announceBirthday() {
        if (!currentSettings.isEnabled) return
        val userName = currentSettings.userName
        val name = if (userName.isNotBlank()) userName else "друг"
        speak("С днём рождения, $name! 🎂 Сегодня особенная тренировка! Пусть новый год жизни будет полон здоровья и силы!")
    }

    /**
     * Поздравление со стриком
     */
    fun announceStreak(days: Int) {
        if (!currentSettings.isEnabled || !currentSettings.recordCongratulations) return

        val message = when {
            days == 7 -> "Потрясающе! Неделя подряд! Вы показываете отличную дисциплину!"
            days == 14 -> "Две недели! Вы настоящий боец! Так держать!"
            days == 30 -> "Целый месяц тренировок! Вы невероятны! 🏆"
            // Other multiples of 10 (20, 40, …) get the generic message. Any other count returns
            // without speaking.
            days % 10 == 0 && days > 0 -> "$days дней подряд! Ваша последовательность впечатляет!"
            else -> return
        }
        speak(message)
    }

    /**
     * Голосовое сообщение (использует активный TTS движок)
     */
    fun speak(text: String, delayMs: Long = 0) {
        if (!currentSettings.isEnabled) return

        // Без задержки останавливаем текущее воспроизведение обоих движков
        if (delayMs <= 0) {
            tts?.stop()
            embeddedTtsEngine.stop()
        }

        // Выбираем активный TTS движок
        if (currentSettings.useEmbeddedTts && embeddedTtsEngine.isInitialized()) {
            // Используем встроенный TTS
            if (delayMs > 0) {
                // The delayed task stops the system engine right before speaking, so anything
                // it started during the delay is cut off.
                mainHandler.postDelayed({
                    tts?.stop()
                    embeddedTtsEngine.speak(text)
                }, delayMs)
            } else {
                embeddedTtsEngine.speak(text)
            }
            Log.d("VoiceCoach", "[Встроенный TTS] Озвучивание: $text")
            return
        }

        // Иначе проверяем системный TTS
        if (!isInitialized) {
            Log.w("VoiceCoach", "Ни один TTS не готов, пропускаем озвучивание: $text")
            return
        }

        if (delayMs > 0) {
            // Mirror of the embedded branch: the embedded engine is stopped just before the
            // delayed system utterance.
            mainHandler.postDelayed({
                embeddedTtsEngine.stop()
                tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, UUID.randomUUID().toString())
            }, delayMs)
        } else {
            tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, UUID.randomUUID().toString())
        }
        Log.d("VoiceCoach", "[Системный TTS] Озвучивание: $text")
    }

    /**
     * Объявляет текст и ожидает завершения (если используется встроенный TTS)
     * или использует callback (если системный TTS)
     * @return true, если озвучивание выполнено
     */
    suspend fun speakAndWait(text: String): Boolean {
        if (!currentSettings.isEnabled) return false

        // Останавливаем текущее воспроизведение обоих движков
        tts?.stop()
        embeddedTtsEngine.stop()

        // Ждём инициализации TTS (до 5 секунд)
        if (!embeddedTtsEngine.isInitialized() && !isInitialized) {
            android.util.Log.d("VoiceCoach", "Ожидаем инициализацию TTS...")
            var waitCount = 0
            // Polls every 100 ms, at most 50 times, so it waits no more than 5 s. If neither
            // engine is ready after that, the checks below return false without speaking.
            while (waitCount < 50 && !embeddedTtsEngine.isInitialized() && !isInitialized) {
                delay(100)
                waitCount++
            }
            if (embeddedTtsEngine.isInitialized() || isInitialized) {
                android.util.Log.d("VoiceCoach", "TTS инициализирован после ${waitCount * 100}ms ожидания")
            }
        }

        // Используем встроенный TTS
        if (currentSettings.useEmbeddedTts && embeddedTtsEngine.isInitialized()) {
            try {
                embeddedTtsEngine.speakAndWait(text)
                Log.d("VoiceCoach", "[Встроенный TTS] Озвучивание (с ожиданием): $text")
                return true
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                android.util.Log.e("VoiceCoach", "Ошибка встроенного TTS: ${e.message}")
            }
        }

        // Системный TTS с ожиданием через utterance ID
        if (!isInitialized) {
            Log.w("VoiceCoach", "Ни один TTS не готов, пропускаем озвучивание: $text")
            return false
        }

        val utteranceId = UUID.randomUUID().toString()
        val deferred = CompletableDeferred<Unit>()
        // The waiter is registered before speaking so that an onDone arriving quickly always finds
        // its entry. It is removed either by the progress listener or by the catch block below,
        // never left behind on cancellation.
        pendingUtterances[utteranceId] = deferred

        // QUEUE_FLUSH drops anything still queued. Together with the stop calls above, only this
        // text plays.
        tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId)
        Log.d("VoiceCoach", "[Системный TTS] Озвучивание (с ожиданием): $text")

        return try {
            deferred.await()
            true
        } catch (e: Exception) {
            // Reached when the awaiting coroutine is cancelled. The entry is removed so that a
            // later onDone for this ID completes nothing, and the cancellation goes on, so that a
            // cancelled phase does not hand off to its next step.
            pendingUtterances.remove(utteranceId)
            if (e is CancellationException) throw e
            android.util.Log.e("VoiceCoach", "Ошибка ожидания озвучивания: ${e.message}")
            false
        }
    }

    /**
     * Голосовой счёт с точной синхронизацией.
     * Вызывает callback onSecondTick для каждой секунды ПЕРЕД озвучиванием.
     * @param seconds сколько секунд считать (например 3)
     * @param onSecondTick вызывается с номером секунды перед озвучиванием
     */
    suspend fun speakCountdownSync(seconds: Int, onSecondTick: suspend (Int) -> Unit) {
        if (!currentSettings.isEnabled) {
            // Без голоса просто отсчитываем секунды
            for (i in seconds downTo 1) {
                onSecondTick(i)
                delay(1000)
            }
            return
        }

        // The UI tick comes before each spoken number. A 200 ms gap follows every number except
        // the last. Without voice, each second is a plain 1000 ms delay.
        for (i in seconds downTo 1) {
            // Сообщаем UI о текущей секунде
            onSecondTick(i)

            // Озвучиваем число и ждём завершения
            speakAndWait(i.toString())

            // Небольшая пауза для естественности
            if (i > 1) {
                delay(200)
            }
        }
    }

    /**
     * Останавливает озвучивание
     */
    fun stop() {
        mainHandler.removeCallbacksAndMessages(null)
        tts?.stop()
        embeddedTtsEngine.stop()
        _isSpeaking.value = false
        // Music is restored the same way as at the end of an utterance.
        handleMusicOnSpeechEnd()
    }

    /**
     * Освобождает ресурсы
     */
    fun shutdown() {
        mainHandler.removeCallbacksAndMessages(null)
        tts?.stop()
        tts?.shutdown()
        embeddedTtsEngine.shutdown()
        // After this, every tts?. call does nothing and the system path of speak returns early.
        // Initialization is not run again.
        tts = null
        isInitialized = false
    }
}
