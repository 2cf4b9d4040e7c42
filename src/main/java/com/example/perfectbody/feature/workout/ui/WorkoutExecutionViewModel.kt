/*
 * Runs a guided, timed workout for one training day. The day and timer settings stream into a
 * single ExecutionUiState. Each phase method (announce exercise, announce set, countdown, set
 * execution, rest) launches one coroutine into autoWorkoutJob, cancelling the previous one, and
 * that coroutine calls the next phase as its last step. skipCurrentPhase jumps ahead by reading
 * autoPhase. Manual timers run separately in activeTimerJob. Recognized voice commands are mapped
 * onto the same phase and timer methods. finishWorkout runs once: it saves a completion row,
 * closes the AI trainer session and posts a social activity.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.perfectbody.feature.ai.data.AITrainerRepository
import com.example.perfectbody.feature.settings.data.SettingsRepository
import com.example.perfectbody.feature.social.data.ActivityType
import com.example.perfectbody.feature.social.data.FirebaseSocialRepository
import com.example.perfectbody.feature.workout.data.WorkoutCompletionEntity
import com.example.perfectbody.feature.workout.data.WorkoutDao
import com.example.perfectbody.feature.workout.voice.VoiceCoach
import com.example.perfectbody.feature.workout.voice.VoiceCommand
import com.example.perfectbody.feature.workout.voice.VoiceCommandListener
import com.example.perfectbody.feature.workout.voice.VoiceCommandRecognizer
import com.example.perfectbody.feature.workout.voice.VoiceCommandType
import com.example.perfectbody.feature.workout.voice.VoiceRecognizerState
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Авто-тренировка
 */
@HiltViewModel
class WorkoutExecutionViewModel @Inject constructor(
    private val workoutDao: WorkoutDao,
    private val settingsRepository: SettingsRepository,
    internal val voiceCoach: VoiceCoach,
    private val voiceCommandRecognizer: VoiceCommandRecognizer,
    private val firebaseSocialRepository: FirebaseSocialRepository,
    private val aiTrainerRepository: AITrainerRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel(), VoiceCommandListener {

    /**
     * Read once from the navigation arguments; if the "dayId" entry is missing, constructing the
     * ViewModel throws, so every route to this screen must supply it as a Long.
     */
    private val dayId: Long = savedStateHandle.get<Long>("dayId") ?: throw IllegalStateException("Required value was null.")

    /**
     * Every change replaces the whole state with a copy, so each update is a read-modify-write of
     * the current value; uiState is the read-only view the screen observes.
     */
    internal val _uiState = MutableStateFlow(ExecutionUiState(isLoading = true))
    val uiState: StateFlow<ExecutionUiState> = _uiState.asStateFlow()

    /**
     * Passed straight through from the recognizer, so the screen sees its states without another
     * copy held here.
     */
    val voiceRecognizerState: StateFlow<VoiceRecognizerState> = voiceCommandRecognizer.state

    /**
     * Holds only the newest coroutine of the automatic chain; cancelling it stops the whole run,
     * because each step starts the next one from inside this job.
     */
    private var autoWorkoutJob: Job? = null
    /**
     * Makes the start greeting play at most once per ViewModel.
     */
    private var workoutStartAnnounced = false

    /**
     * Ticks totalTimeSeconds from the start of the run until finishWorkout cancels it.
     */
    private var totalTimeJob: Job? = null
    // The AI trainer's workout_sessions row of this run (AITrainerRepository.startWorkoutSession).
    private var sessionId: Long? = null

    /**
     * Coroutine of the manual timers (startSetTimer, startRestTimer), kept apart from the
     * automatic chain so each can be stopped on its own.
     */
    private var activeTimerJob: Job? = null

    // Set by the voice command "пауза": the running timer holds its seconds until "продолжай".
    private var paused = false

    // Set once the run has been finished and saved.
    private var workoutFinished = false

    /**
     * These three counters are used only by the public announce helpers near the end; the
     * automatic chain uses the indices in uiState instead, and nothing keeps the two in step.
     */
    private var currentExerciseIndex = 0

    private var currentSetIndex = 0

    private var currentRepCount = 0

    /**
     * The three collectors started here live as long as viewModelScope, so the day, the settings
     * and the recognizer states keep flowing in for the whole screen.
     */
    init {
        loadDay()
        loadSettings()
        // Every recognizer state is passed to a VoiceStateCollector built over this ViewModel.
        viewModelScope.launch { voiceCommandRecognizer.state.collect(VoiceStateCollector(this@WorkoutExecutionViewModel)) }
    }

    /**
     * Every emission of the day replaces it in the state and clears isLoading, so a change to the
     * stored day also reaches a run in progress.
     */
    private fun loadDay() {
        viewModelScope.launch {
            workoutDao.getDayWithExercises(dayId)
                .collect { day ->
                    _uiState.value = _uiState.value.copy(
                        day = day,
                        isLoading = false
                    )
                }
        }
    }

    /**
     * Phases read timerSettings when they start, so a new setting takes effect from the next phase
     * on, not in a timer already running.
     */
    private fun loadSettings() {
        viewModelScope.launch {
            settingsRepository.timerSettings.collect { settings ->
                _uiState.value = _uiState.value.copy(timerSettings = settings)
            }
        }
    }

    /**
     * Запуск тренировки - автоматически начинает упражнения
     */
    fun startWorkout() {
        // A second call does nothing, so the greeting, the AI session and the total timer are not
        // started twice.
        if (_uiState.value.isWorkoutStarted) return

        _uiState.value = _uiState.value.copy(
            isWorkoutStarted = true,
            currentExerciseIndex = 0,
            currentSetIndex = 0
        )
        // The total timer starts even if the day has not loaded yet.
        startTotalTimer()
        // If the day is still null here, no AI session is opened and sessionId stays null, so
        // finishWorkout skips completeWorkoutSession.
        _uiState.value.day?.let { day ->
            viewModelScope.launch {
                // Runs in its own coroutine, alongside the greeting; sessionId is set only when
                // the repository returns.
                sessionId = aiTrainerRepository.startWorkoutSession(day.day.planId, day.day.id, day.day.name, day.exercises.size)
            }
        }

        // Запускаем автоматическое выполнение
        autoWorkoutJob?.cancel()
        // The greeting runs before the first exercise. startExercise then replaces this very job,
        // which is harmless because nothing remains to run in it.
        autoWorkoutJob = viewModelScope.launch {
            announceWorkoutStartAndWait()  // Ждём приветствие
            startAutoWorkout()
        }
    }

    /**
     * Автоматическое выполнение тренировки
     */
    private fun startAutoWorkout() {
        // With no day or no exercises the run stops after the greeting; autoPhase is left as it
        // was.
        val day = _uiState.value.day ?: return
        if (day.exercises.isEmpty()) return

        startExercise(0)
    }

    /**
     * Начать упражнение
     */
    internal fun startExercise(exerciseIndex: Int) {
        // An index past the end finishes the run. This is how the chain ends: with 3 exercises,
        // the rest after exercise index 2 calls startExercise(3), which calls finishWorkout.
        val day = _uiState.value.day ?: return
        if (exerciseIndex >= day.exercises.size) {
            finishWorkout()
            return
        }

        val exercise = day.exercises[exerciseIndex]

        // Each exercise starts again from set 0, with the planned weight shown.
        _uiState.value = _uiState.value.copy(
            autoPhase = AutoWorkoutPhase.EXERCISE_ANNOUNCEMENT,
            currentExerciseIndex = exerciseIndex,
            currentSetIndex = 0,
            currentWeight = exercise.ref.targetWeight
        )

        autoWorkoutJob?.cancel()
        autoWorkoutJob = viewModelScope.launch {
            // The exercise is announced first; startSet is called only after announceExerciseStart
            // returns.
            voiceCoach.announceExerciseStart(
                exerciseNumber = exerciseIndex + 1,
                totalExercises = day.exercises.size,
                exerciseName = exercise.exercise.name,
                sets = exercise.ref.targetSets,
                reps = exercise.ref.targetReps,
                weight = exercise.ref.targetWeight,
                preparationTime = _uiState.value.timerSettings.preparationTime
            )
            // Called as the last step, so replacing autoWorkoutJob inside startSet only ends a
            // coroutine that has no work left.
            startSet(exerciseIndex, 0)
        }
    }
    /**
     * Начать подход
     */
    internal fun startSet(exerciseIndex: Int, setIndex: Int) {
        // An out-of-range exercise index returns without touching the state.
        val day = _uiState.value.day ?: return
        if (exerciseIndex >= day.exercises.size) return

        val exercise = day.exercises[exerciseIndex]
        // A set index past the plan moves on to the exercise rest. An exercise with targetSets 0
        // therefore goes from its announcement straight to rest.
        if (setIndex >= exercise.ref.targetSets) {
            // Упражнение завершено
            onExerciseComplete(exerciseIndex)
            return
        }

        val targetWeight = exercise.ref.targetWeight

        _uiState.value = _uiState.value.copy(
            autoPhase = AutoWorkoutPhase.SET_PREPARATION,
            currentSetIndex = setIndex,
            currentWeight = targetWeight
        )

        // Голосовое оповещение о начале подхода
        autoWorkoutJob?.cancel()
        autoWorkoutJob = viewModelScope.launch {
            voiceCoach.announceSetStart(
                setNumber = setIndex + 1,
                totalSets = exercise.ref.targetSets
            )
            startCountdown(exerciseIndex, setIndex)
        }
    }
    /**
     * Начать обратный отсчёт перед подходом
     */
    internal fun startCountdown(exerciseIndex: Int, setIndex: Int) {
        // The countdown length comes from the current settings; it is shown first as timerSeconds
        // and then updated by the coach's callback.
        val settings = _uiState.value.timerSettings
        val prepTime = settings.preparationTime

        _uiState.value = _uiState.value.copy(
            timerState = TimerState.PREPARATION,
            timerSeconds = prepTime,
            autoPhase = AutoWorkoutPhase.COUNTDOWN
        )

        autoWorkoutJob?.cancel()
        autoWorkoutJob = viewModelScope.launch {
            // The callback loops in one-second delays while paused is true before it shows the
            // next value, so a voice pause holds the displayed countdown.
            voiceCoach.speakCountdownSync(prepTime) { seconds ->
                while (paused) delay(1000)
                _uiState.value = _uiState.value.copy(timerSeconds = seconds)
            }
            // После обратного отсчёта - начинаем подход
            startSetExecution(exerciseIndex, setIndex)
        }
    }
    /**
     * Начать выполнение подхода
     */
    private fun startSetExecution(exerciseIndex: Int, setIndex: Int) {
        // The work phase lasts setDuration seconds; when runTimerDown returns, the set counts as
        // done. skipCurrentPhase also calls this to cut the countdown short.
        val settings = _uiState.value.timerSettings

        _uiState.value = _uiState.value.copy(
            timerState = TimerState.WORK,
            timerSeconds = settings.setDuration,
            autoPhase = AutoWorkoutPhase.SET_EXECUTION
        )

        autoWorkoutJob?.cancel()
        autoWorkoutJob = viewModelScope.launch {
            runTimerDown(settings.setDuration)
            onSetComplete(exerciseIndex, setIndex)
        }
    }
    /**
     * Подход завершён - начинаем отдых
     */
    internal fun onSetComplete(exerciseIndex: Int, setIndex: Int) {
        // Expects exerciseIndex to be inside day.exercises, because the indexing below has no
        // bounds check.
        val day = _uiState.value.day ?: return
        val exercise = day.exercises[exerciseIndex]
        val settings = _uiState.value.timerSettings

        // Отмечаем подход как выполненный
        val setId = "${exercise.ref.exerciseId}_$setIndex"
        // The key is "<exerciseId>_<setIndex>", the same format toggleSet uses, so automatic and
        // manual marks share one set. For exercise 42, set index 1, the key is "42_1"; adding a
        // key that is already there changes nothing.
        val newCompleted = _uiState.value.completedSets + setId

        // The state switches to set rest even after the last set; onExerciseComplete then
        // overwrites it with EXERCISE_REST.
        _uiState.value = _uiState.value.copy(
            completedSets = newCompleted,
            timerState = TimerState.REST,
            timerSeconds = settings.restTime,
            autoPhase = AutoWorkoutPhase.SET_REST
        )

        val nextSet = setIndex + 1
        // With targetSets 3 and setIndex 2, nextSet is 3, so this was the last set.
        val isLastSet = nextSet >= exercise.ref.targetSets

        if (isLastSet) {
            // Это был последний подход
            onExerciseComplete(exerciseIndex)
        } else {
            // Есть ещё подходы - начинаем отдых
            autoWorkoutJob?.cancel()
            autoWorkoutJob = viewModelScope.launch {
                // The rest time is spoken as minutes and seconds: 90 becomes 1 and 30.
                voiceCoach.announceSetComplete(settings.restTime / 60, settings.restTime % 60)
                runTimerDown(settings.restTime)
                startSet(exerciseIndex, nextSet)
            }
        }
    }

    /**
     * Упражнение завершено
     */
    private fun onExerciseComplete(exerciseIndex: Int) {
        // Exercises use the same restTime as sets. For the last exercise the next name is null,
        // and startExercise with the index past the end then finishes the run.
        val day = _uiState.value.day ?: return
        val exercise = day.exercises[exerciseIndex]
        val settings = _uiState.value.timerSettings
        val nextIndex = exerciseIndex + 1

        _uiState.value = _uiState.value.copy(
            timerState = TimerState.REST,
            timerSeconds = settings.restTime,
            autoPhase = AutoWorkoutPhase.EXERCISE_REST
        )

        val nextExerciseName = if (nextIndex < day.exercises.size) {
            day.exercises[nextIndex].exercise.name
        } else null

        autoWorkoutJob?.cancel()
        autoWorkoutJob = viewModelScope.launch {
            voiceCoach.announceExerciseComplete(nextExerciseName)
            runTimerDown(settings.restTime)
            startExercise(nextIndex)
        }
    }

    /**
     * Пропустить текущую фазу (досрочно)
     */
    fun skipCurrentPhase() {
        // Stopping both jobs and the speech first keeps an old coroutine from advancing the run
        // after the jump.
        autoWorkoutJob?.cancel()
        activeTimerJob?.cancel()
        voiceCoach.stop()

        // The phase and indices are read before the timer reset, so the jump uses the state the
        // user was in.
        val currentState = _uiState.value
        val exerciseIndex = currentState.currentExerciseIndex
        val setIndex = currentState.currentSetIndex

        // Сбрасываем таймер
        _uiState.value = _uiState.value.copy(
            timerSeconds = 0
        )

        // Each phase jumps to the step after it: announcement to set 0, countdown or preparation
        // to set execution, execution to set complete (the set is marked), set rest to the next
        // set or the exercise rest, exercise rest to the next exercise or the finish. IDLE and
        // other phases do nothing beyond the stop and the reset above.
        when (currentState.autoPhase) {
            AutoWorkoutPhase.EXERCISE_ANNOUNCEMENT -> {
                startSet(exerciseIndex, 0)
            }
            AutoWorkoutPhase.COUNTDOWN,
            AutoWorkoutPhase.SET_PREPARATION -> {
                startSetExecution(exerciseIndex, setIndex)
            }
            AutoWorkoutPhase.SET_EXECUTION -> {
                onSetComplete(exerciseIndex, setIndex)
            }
            // startRestTimer also leaves the phase at SET_REST, so skipping a manual rest resumes
            // the automatic chain at the next set of the current indices.
            AutoWorkoutPhase.SET_REST -> {
                val day = currentState.day ?: return
                if (exerciseIndex < day.exercises.size) {
                    val exercise = day.exercises[exerciseIndex]
                    if (setIndex + 1 < exercise.ref.targetSets) {
                        startSet(exerciseIndex, setIndex + 1)
                    } else {
                        onExerciseComplete(exerciseIndex)
                    }
                }
            }
            AutoWorkoutPhase.EXERCISE_REST -> {
                val day = currentState.day ?: return
                val nextIndex = exerciseIndex + 1
                if (nextIndex < day.exercises.size) {
                    startExercise(nextIndex)
                } else {
                    finishWorkout()
                }
            }
            else -> {}
        }
    }

    /**
     * Начать подход вручную (пользователь выбрал подход)
     */
    fun startManualSet(exerciseIndex: Int, setIndex: Int) {
        // Starts the total timer, but not the greeting or the AI session, so a run begun here has
        // no sessionId.
        if (!_uiState.value.isWorkoutStarted) {
            _uiState.value = _uiState.value.copy(
                isWorkoutStarted = true,
                currentExerciseIndex = exerciseIndex,
                currentSetIndex = setIndex
            )
            startTotalTimer()
        }

        // Если это первый подход - начинаем упражнение
        if (setIndex == 0) {
            // Set 0 plays the full exercise announcement. Any other set goes straight to that
            // set's announcement and does not check that earlier sets are marked.
            startExercise(exerciseIndex)
        } else {
            _uiState.value = _uiState.value.copy(
                currentExerciseIndex = exerciseIndex,
                currentSetIndex = setIndex
            )
            startSet(exerciseIndex, setIndex)
        }
    }

    /**
     * Counts one second per delay(1000) tick rather than wall-clock time, and it does not check
     * paused, so paused time is counted too.
     */
    private fun startTotalTimer() {
        totalTimeJob?.cancel()
        totalTimeJob = viewModelScope.launch {
            while (true) {
                delay(1000)
                _uiState.value = _uiState.value.copy(
                    totalTimeSeconds = _uiState.value.totalTimeSeconds + 1
                )
            }
        }
    }

    /**
     * Unmarking a set also unmarks every later set of that exercise: with sets 0 to 2 done,
     * unmarking 1 removes 1 and 2. Marking needs the set before it to be done: marking index 2
     * while index 1 is open sets "Выполните 2 подход…", which is the 1-based number of the missing
     * set.
     */
    fun toggleSet(exerciseId: Long, setIndex: Int) {
        val setId = "${exerciseId}_$setIndex"
        val current = _uiState.value.completedSets.toMutableSet()
        if (current.contains(setId)) {
            current.remove(setId)
            // Снимаем последующие подходы
            val day = _uiState.value.day
            if (day != null) {
                // The keys hold only the exercise id and the set index, so an exercise listed
                // twice in one day shares its marks, and only the first match limits the
                // unmarking.
                val ex = day.exercises.firstOrNull { it.ref.exerciseId == exerciseId }
                if (ex != null) {
                    for (j in (setIndex + 1) until ex.ref.targetSets) {
                        current.remove("${exerciseId}_${j}")
                    }
                }
            }
        } else {
            if (setIndex > 0 && !current.contains("${exerciseId}_${setIndex - 1}")) {
                _uiState.value = _uiState.value.copy(
                    errorMessage = "Выполните ${setIndex} подход перед началом следующего!"
                )
                return
            }
            current.add(setId)
        }
        _uiState.value = _uiState.value.copy(completedSets = current)
        // Checked after every toggle, unmarks included; only a full count can finish the run.
        checkCompletion()
    }
    /**
     * Clears the message that toggleSet sets.
     */
    fun dismissError() {
        _uiState.value = _uiState.value.copy(errorMessage = null)
    }

    private fun checkCompletion() {
        val day = _uiState.value.day ?: return
        val totalSets = day.exercises.sumOf { it.ref.targetSets }
        // Counts marks, not specific sets. With 3 exercises of 3 sets, the run finishes at 9
        // marks. A plan with 0 sets never finishes this way.
        if (_uiState.value.completedSets.size >= totalSets && totalSets > 0) {
            finishWorkout()
        }
    }

    internal fun finishWorkout() {
        // The flag is never reset, so a later stop command, a manual completion or a full set
        // count cannot save the run a second time.
        if (workoutFinished) return
        workoutFinished = true
        totalTimeJob?.cancel()
        autoWorkoutJob?.cancel()
        activeTimerJob?.cancel()
        // Read after the total timer is cancelled, so the time shown matches the final count.
        val finalTime = _uiState.value.totalTimeSeconds
        val duration = formatTime(finalTime)

        val motivationMessages = listOf(
            "Вы хорошо потрудились!",
            "Так держать!",
            "Сегодня вы стали ещё красивее!",
            "Отличная работа!",
            "Вы на пути к цели!"
        )

        // ✅ Сохраняем тренировку в БД
        // NonCancellable: the save finishes even when the screen closes and clears this ViewModel.
        viewModelScope.launch(NonCancellable) {
            // The day is read when the coroutine runs. If it is null nothing is saved, although
            // the completion message below is still shown.
            val day = _uiState.value.day ?: return@launch

            // Whole minutes, rounded down: 119 seconds saves as 1.
            val durationMinutes = (_uiState.value.totalTimeSeconds / 60).toInt()

            // Считаем количество подходов
            val setsCompleted = _uiState.value.completedSets.size

            // ✅ Считаем количество упражнений
            val exercisesCount = day.exercises.size

            val completion = WorkoutCompletionEntity(
                date = LocalDate.now(),
                workoutDayId = day.day.id,
                workoutDayName = day.day.name,
                durationMinutes = durationMinutes
            )

            // The completion row is written before the AI session is closed.
            workoutDao.insertCompletion(completion)
            sessionId?.let {
                // The last figure is the planned reps, not the reps done: 3×10 and 4×8 give 62.
                aiTrainerRepository.completeWorkoutSession(it, exercisesCount, setsCompleted,
                    day.exercises.sumOf { exercise -> exercise.ref.targetSets * exercise.ref.targetReps }, estimatedCalories = 0)
            }

            // ✅ Публикуем активность
            try {
                // Only the two social calls sit inside the try, so a failed post or counter update
                // leaves the saved run as it is.
                firebaseSocialRepository.postActivity(
                    type = ActivityType.WORKOUT_COMPLETED,
                    title = "💪 Завершил тренировку: ${day.day.name}",
                    description = "$exercisesCount упр. • $setsCompleted подходов • $durationMinutes мин"
                )

                // ✅ Увеличиваем счетчик тренировок
                firebaseSocialRepository.incrementWorkouts()
            } catch (e: Exception) {
                // Ошибка публикации не прерывает завершение тренировки
            }
        }

        // Set right away, without waiting for the save. 125 seconds are shown as "02:05".
        _uiState.value = _uiState.value.copy(
            workoutEnded = true,
            completionMessage = "Время тренировки составило: $duration. ${motivationMessages.random()}"
        )
    }

    /**
     * Запустить таймер подхода вручную
     */
    fun startSetTimer() {
        // If the run has not started, this starts it and at once cancels its greeting and
        // automatic chain; the total timer and the AI session start still go on.
        if (!_uiState.value.isWorkoutStarted) startWorkout()
        autoWorkoutJob?.cancel()
        activeTimerJob?.cancel()
        voiceCoach.stop()

        // Preparation, then work, then idle. The phase is set to IDLE, so the automatic chain does
        // not resume on its own after this timer.
        activeTimerJob = viewModelScope.launch {
            val preparationTime = _uiState.value.timerSettings.preparationTime

            // Обратный отсчёт
            _uiState.value = _uiState.value.copy(
                timerState = TimerState.PREPARATION,
                timerSeconds = preparationTime,
                autoPhase = AutoWorkoutPhase.IDLE
            )
            runTimerDown(preparationTime)

            // Выполнение
            val setDuration = _uiState.value.timerSettings.setDuration
            _uiState.value = _uiState.value.copy(
                timerState = TimerState.WORK,
                timerSeconds = setDuration
            )
            runTimerDown(setDuration)

            _uiState.value = _uiState.value.copy(
                timerState = TimerState.IDLE
            )
        }
    }

    /**
     * For 0 seconds the rest-complete line is still spoken when in REST, so a restTime of 0
     * announces at once. Negative values return silently.
     */
    private suspend fun runTimerDown(seconds: Int) {
        if (seconds <= 0) {
            if (_uiState.value.timerState == TimerState.REST && seconds == 0) {
                announceRestComplete()
            }
            return
        }

        // Each tick counts down from the seconds shown, so time added by addTime is counted too.
        // While paused, the ticks leave them as they are.
        var currentSeconds = seconds
        // Each tick counts down from the shown timerSeconds, not from a local copy. With 60
        // seconds, after 10 ticks it shows 50; addTime(30) raises it to 80, and the loop runs 80
        // more ticks.
        while (currentSeconds > 0) {
            delay(1000)
            if (paused) continue
            currentSeconds = _uiState.value.timerSeconds - 1
            _uiState.value = _uiState.value.copy(timerSeconds = currentSeconds)

            // Голосовое оповещение об отдыхе
            if (_uiState.value.timerState == TimerState.REST) {
                // Speaks only on multiples of 30. A 90-second rest is announced at 60 and 30,
                // because the first tick already shows 89.
                announceRestRemaining(currentSeconds)
            }
        }

        // Таймер завершён
        if (_uiState.value.timerState == TimerState.REST) {
            announceRestComplete()
        }
    }

    /**
     * During work or preparation this turns into a rest timer; in any other state the timer and
     * phase go idle. Neither path restarts the automatic chain.
     */
    fun stopTimer() {
        activeTimerJob?.cancel()
        autoWorkoutJob?.cancel()
        voiceCoach.stop()

        if (_uiState.value.timerState == TimerState.WORK ||
            _uiState.value.timerState == TimerState.PREPARATION) {
            startRestTimer()
        } else {
            _uiState.value = _uiState.value.copy(
                timerState = TimerState.IDLE,
                timerSeconds = 0,
                autoPhase = AutoWorkoutPhase.IDLE
            )
        }
    }

    /**
     * Sets the phase to SET_REST, so a later skip continues the automatic run with the next set.
     */
    private fun startRestTimer() {
        activeTimerJob?.cancel()
        autoWorkoutJob?.cancel()
        voiceCoach.stop()

        val restTime = _uiState.value.timerSettings.restTime

        _uiState.value = _uiState.value.copy(
            timerState = TimerState.REST,
            timerSeconds = restTime,
            autoPhase = AutoWorkoutPhase.SET_REST
        )

        activeTimerJob = viewModelScope.launch {
            runTimerDown(restTime)

            _uiState.value = _uiState.value.copy(
                timerState = TimerState.IDLE,
                autoPhase = AutoWorkoutPhase.IDLE
            )
        }
    }

    /**
     * The value is added as given, so a negative argument shortens the timer. A running
     * runTimerDown picks up the change on its next tick.
     */
    fun addTime(seconds: Int) {
        _uiState.value = _uiState.value.copy(
            timerSeconds = _uiState.value.timerSeconds + seconds
        )
    }

    /**
     * Only hides the message; workoutFinished stays true.
     */
    fun dismissCompletionMessage() {
        _uiState.value = _uiState.value.copy(workoutEnded = false)
    }

    /**
     * The summary is spoken even when the run was already finished, although nothing is saved
     * again.
     */
    fun completeWorkout() {
        announceWorkoutComplete()
        finishWorkout()
    }

    /**
     * 3725 seconds give "1:02:05"; 125 give "02:05".
     */
    private fun formatTime(seconds: Long): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val secs = seconds % 60
        return if (hours > 0) "%d:%02d:%02d".format(hours, minutes, secs)
        else "%02d:%02d".format(minutes, secs)
    }

    // ========== Голосовой помощник ==========

    private suspend fun announceWorkoutStartAndWait() {
        // Without a day, only the flag is set and nothing is spoken.
        if (workoutStartAnnounced) return
        workoutStartAnnounced = true

        val day = _uiState.value.day
        if (day != null) {
            voiceCoach.announceWorkoutStart(day.day.name, day.exercises.size)
        }
    }

    /**
     * Updates only the private counters, not uiState. The water reminder plays for exercise
     * indices 3, 6, 9…, that is the 4th, 7th and so on, two seconds later in a separate coroutine.
     */
    suspend fun announceExerciseStart(exerciseIndex: Int) {
        currentExerciseIndex = exerciseIndex
        currentSetIndex = 0
        val day = _uiState.value.day ?: return
        if (exerciseIndex >= day.exercises.size) return

        val exercise = day.exercises[exerciseIndex]
        val settings = _uiState.value.timerSettings

        voiceCoach.announceExerciseStart(
            exerciseNumber = exerciseIndex + 1,
            totalExercises = day.exercises.size,
            exerciseName = exercise.exercise.name,
            sets = exercise.ref.targetSets,
            reps = exercise.ref.targetReps,
            weight = exercise.ref.targetWeight,
            preparationTime = settings.preparationTime
        )

        if (exerciseIndex > 0 && exerciseIndex % 3 == 0) {
            viewModelScope.launch {
                delay(2000)
                voiceCoach.remindWater()
            }
        }
    }

    /**
     * Starting a set resets the rep counter used by announceRep.
     */
    suspend fun announceSetStart(setIndex: Int) {
        currentSetIndex = setIndex
        currentRepCount = 0
        val day = _uiState.value.day ?: return
        if (currentExerciseIndex >= day.exercises.size) return

        val exercise = day.exercises[currentExerciseIndex]
        voiceCoach.announceSetStart(
            setNumber = setIndex + 1,
            totalSets = exercise.ref.targetSets
        )
    }

    /**
     * The counter goes up before the day check, so a rep is counted even when nothing can be
     * spoken.
     */
    fun announceRep() {
        currentRepCount++
        val day = _uiState.value.day ?: return
        if (currentExerciseIndex >= day.exercises.size) return

        val exercise = day.exercises[currentExerciseIndex]
        voiceCoach.countRep(
            repNumber = currentRepCount,
            totalReps = exercise.ref.targetReps
        )
    }

    /**
     * A rest of 60 seconds is passed as 1 minute and 0 seconds.
     */
    fun announceSetComplete() {
        val settings = _uiState.value.timerSettings
        val restMinutes = settings.restTime / 60
        val restSeconds = settings.restTime % 60
        voiceCoach.announceSetComplete(restMinutes, restSeconds)
    }

    /**
     * Only the 30-second marks are spoken; 0 is excluded, so the end of the rest is left to
     * announceRestComplete.
     */
    fun announceRestRemaining(seconds: Int) {
        if (seconds % 30 == 0 && seconds > 0) {
            val mins = seconds / 60
            val secs = seconds % 60
            voiceCoach.announceRestRemaining(mins, secs)
        }
    }

    /**
     * runTimerDown calls this when a rest timer reaches zero.
     */
    suspend fun announceRestComplete() {
        voiceCoach.announceRestComplete()
    }

    /**
     * The progress count passed is nextIndex, the number of exercises already done; nothing is
     * said about progress after the last exercise.
     */
    fun announceExerciseComplete() {
        val day = _uiState.value.day ?: return
        val nextIndex = currentExerciseIndex + 1
        val nextExerciseName = if (nextIndex < day.exercises.size) {
            day.exercises[nextIndex].exercise.name
        } else null

        voiceCoach.announceExerciseComplete(nextExerciseName)

        if (nextIndex < day.exercises.size) {
            voiceCoach.announceProgress(nextIndex, day.exercises.size)
        }
    }

    /**
     * All totals come from the plan, apart from the duration, which is in whole minutes of the
     * total timer.
     */
    fun announceWorkoutComplete() {
        val day = _uiState.value.day ?: return
        val totalExercises = day.exercises.size
        val totalSets = day.exercises.sumOf { it.ref.targetSets }
        val totalReps = day.exercises.sumOf { it.ref.targetSets * it.ref.targetReps }
        val durationMinutes = (_uiState.value.totalTimeSeconds / 60).toInt()

        voiceCoach.announceWorkoutComplete(totalExercises, totalSets, totalReps, durationMinutes)
    }

    /**
     * These four pass settings and stop requests straight to the coach.
     */
    fun setVoiceCoachEnabled(enabled: Boolean) {
        voiceCoach.setEnabled(enabled)
    }

    fun setVoiceSpeechRate(rate: Float) {
        voiceCoach.setSpeechRate(rate)
    }

    fun setVoicePitch(pitch: Float) {
        voiceCoach.setPitch(pitch)
    }

    fun stopVoiceCoach() {
        voiceCoach.stop()
    }

    // ========== Голосовое управление ==========

    fun startVoiceListening() {
        // Registers this ViewModel as the listener on every start. The flag is set to true
        // whatever the recognizer does with the start request.
        voiceCommandRecognizer.setCommandListener(this)
        voiceCommandRecognizer.startListening()
        _uiState.value = _uiState.value.copy(isListeningForCommand = true)
    }

    /**
     * Only the flag changes here; the listener stays registered.
     */
    fun stopVoiceListening() {
        voiceCommandRecognizer.stopListening()
        _uiState.value = _uiState.value.copy(isListeningForCommand = false)
    }

    /**
     * Voice control needs both the recognizer and the microphone permission;
     * isVoiceRecognizerAvailable checks only the recognizer.
     */
    fun isVoiceAvailable(): Boolean {
        return voiceCommandRecognizer.isAvailable.value && voiceCommandRecognizer.hasPermission()
    }

    fun isVoiceRecognizerAvailable(): Boolean {
        return voiceCommandRecognizer.isAvailable.value
    }

    /**
     * Typed or externally recognized text goes through the same parser. The raw text shown is then
     * replaced by command.rawText when a command matches.
     */
    fun processVoiceText(text: String) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(lastVoiceCommand = text)
            val command = voiceCommandRecognizer.parseTextToCommand(text)
            if (command != null) {
                onCommandRecognized(command)
            } else {
                onUnknownCommand(text)
            }
        }
    }

    /**
     * After any command, listening restarts 500 ms later, so recognition keeps cycling until
     * stopVoiceListening, even after a stop command. The early return in NEXT_EXERCISE when there
     * is no day skips the restart.
     */
    override fun onCommandRecognized(command: VoiceCommand) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(lastVoiceCommand = command.rawText)

            when (command.type) {
                VoiceCommandType.START_WORKOUT -> {
                    if (!_uiState.value.isWorkoutStarted) {
                        startWorkout()
                        voiceCoach.speak("Тренировка начата!")
                    }
                }
                VoiceCommandType.PAUSE_WORKOUT -> {
                    // Pause holds only the timer ticks and the countdown updates; the total timer
                    // and the coach's speech go on.
                    paused = true
                    voiceCoach.speak("Пауза")
                }
                VoiceCommandType.RESUME_WORKOUT -> {
                    paused = false
                    voiceCoach.speak("Продолжаем!")
                }
                VoiceCommandType.STOP_WORKOUT -> {
                    finishWorkout()
                    voiceCoach.speak("Тренировка завершена!")
                }
                VoiceCommandType.NEXT_EXERCISE -> {
                    val state = _uiState.value
                    val day = state.day ?: return@launch
                    // Moving past the last exercise is refused with a spoken note, so this command
                    // never finishes the run.
                    if (state.currentExerciseIndex < day.exercises.size - 1) {
                        startExercise(state.currentExerciseIndex + 1)
                    } else {
                        voiceCoach.speak("Это последнее упражнение")
                    }
                }
                VoiceCommandType.PREVIOUS_EXERCISE -> {
                    val state = _uiState.value
                    if (state.currentExerciseIndex > 0) {
                        startExercise(state.currentExerciseIndex - 1)
                    } else {
                        voiceCoach.speak("Это первое упражнение")
                    }
                }
                // Both commands skip whatever phase is current, so during a rest they end the
                // rest, not a set.
                VoiceCommandType.NEXT_SET, VoiceCommandType.FINISH_SET -> {
                    skipCurrentPhase()
                    voiceCoach.speak("Подход завершён!")
                }
                VoiceCommandType.SKIP_SET -> {
                    skipCurrentPhase()
                    voiceCoach.speak("Пропускаем")
                }
                VoiceCommandType.START_REST -> {
                    startRestTimer()
                    voiceCoach.speak("Отдыхаем")
                }
                VoiceCommandType.SKIP_REST -> {
                    // Ignored outside the two rest phases, so it cannot cut short a set or a
                    // countdown.
                    if (_uiState.value.autoPhase == AutoWorkoutPhase.SET_REST ||
                        _uiState.value.autoPhase == AutoWorkoutPhase.EXERCISE_REST) {
                        skipCurrentPhase()
                        voiceCoach.speak("Продолжаем!")
                    }
                }
                VoiceCommandType.WHAT_EXERCISE -> {
                    announceCurrentExercise()
                }
                VoiceCommandType.HOW_MANY_LEFT -> {
                    announceRemainingWork()
                }
                VoiceCommandType.CURRENT_STATS -> {
                    announceCurrentStats()
                }
                VoiceCommandType.MUTE_COACH -> {
                    voiceCoach.setEnabled(false)
                    voiceCoach.speak("Выключаю голос")
                }
                VoiceCommandType.UNMUTE_COACH -> {
                    voiceCoach.setEnabled(true)
                    voiceCoach.speak("Голос включён!")
                }
                else -> {}
            }

            delay(500)
            startVoiceListening()
        }
    }

    /**
     * The "? " prefix marks unrecognized text in lastVoiceCommand; listening restarts as after a
     * known command.
     */
    override fun onUnknownCommand(text: String) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(lastVoiceCommand = "? $text")
            voiceCoach.speak("Не понял команду")
            delay(500)
            startVoiceListening()
        }
    }

    private fun announceCurrentExercise() {
        val state = _uiState.value
        val day = state.day ?: return
        // An index outside the day leaves the coach silent.
        val exercise = day.exercises.getOrNull(state.currentExerciseIndex) ?: return
        voiceCoach.speak("Сейчас: ${exercise.exercise.name}. Подход ${state.currentSetIndex + 1} из ${exercise.ref.targetSets}")
    }

    private fun announceRemainingWork() {
        val state = _uiState.value
        val day = state.day ?: return

        // With 5 exercises, at exercise index 1 and set index 0 of 4, the coach says 3 exercises
        // and 3 sets remain.
        val remainingExercises = day.exercises.size - state.currentExerciseIndex - 1
        val remainingSets = (day.exercises.getOrNull(state.currentExerciseIndex)?.ref?.targetSets ?: 0) - state.currentSetIndex - 1

        voiceCoach.speak("Осталось $remainingExercises упражнений и $remainingSets подходов в текущем")
    }

    private fun announceCurrentStats() {
        val state = _uiState.value
        val completedSets = state.completedSets.size
        // Whole minutes, from integer division of the total seconds.
        val durationMinutes = state.totalTimeSeconds / 60

        voiceCoach.speak("Выполнено $completedSets подходов за $durationMinutes минут")
    }

    override fun onCleared() {
        super.onCleared()
        // The recognizer is released here; the coach (a singleton) only stops speaking, so that the
        // next run speaks as the first did. Coroutines in viewModelScope are cancelled with the ViewModel.
        voiceCommandRecognizer.stopListening()
        // Listening is stopped before the recognizer is destroyed.
        voiceCommandRecognizer.destroy()
        voiceCoach.stop()
    }
}
