/*
 * Drives a training-periodization screen through two state flows: one for the plan screen and one
 * for a multi-step onboarding form. On creation it reads the stored user and training profile and
 * then either opens onboarding or shows the plan overview with today's workout. Onboarding setters
 * clamp or toggle values in the form state, and completeOnboarding turns that state into a saved
 * profile plus a generated plan. The plan, export, full-program and import actions each raise
 * their own busy flag, call the repository, and report through successMessage or errorMessage.
 * Some of them re-run loadState afterwards to refresh the screen.
 */
package com.example.perfectbody.feature.periodization.ui

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.example.perfectbody.feature.periodization.data.CardioPreference
import com.example.perfectbody.feature.periodization.data.ExportProgramResult
import com.example.perfectbody.feature.periodization.data.Lifestyle
import com.example.perfectbody.feature.periodization.data.MuscleGroup
import com.example.perfectbody.feature.periodization.data.PeriodizationRepository
import com.example.perfectbody.feature.periodization.data.PlanOverview
import com.example.perfectbody.feature.periodization.data.PlanUpdateResult
import com.example.perfectbody.feature.periodization.data.Somatotype
import com.example.perfectbody.feature.periodization.data.TodayWorkout
import com.example.perfectbody.feature.periodization.data.TrainingExperience
import com.example.perfectbody.feature.periodization.data.TrainingGoal
import com.example.perfectbody.feature.periodization.data.TrainingProfileEntity
import com.example.perfectbody.feature.periodization.data.WeekDay
import com.example.perfectbody.feature.periodization.data.WorkoutSplit
import com.example.perfectbody.feature.profile.data.Gender
import com.example.perfectbody.feature.profile.data.UserDao
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Period
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PeriodizationViewModel @Inject constructor(
    private val repository: PeriodizationRepository,
    private val userDao: UserDao,
) : ViewModel() {

    /**
     * Only this class writes the plan screen state; the UI observes the read-only uiState view of
     * it.
     */
    private val _uiState = MutableStateFlow(PeriodizationUiState())
    val uiState: StateFlow<PeriodizationUiState> = _uiState.asStateFlow()

    /**
     * Wizard input lives apart from the screen state, so resetProfile can wipe it without touching
     * plan data.
     */
    private val _onboardingState = MutableStateFlow(OnboardingState())
    val onboardingState: StateFlow<OnboardingState> = _onboardingState.asStateFlow()

    /**
     * Stays 1L until loadState reads a user; any repository action that runs before then, or when
     * no user exists, uses 1L.
     */
    private var currentUserId: Long = 1L

    init { loadState() }

    /**
     * Runs from init and again after generation or a plan change. The order is fixed: user, then
     * training profile, then overview, then today's workout, and each missing piece stops the
     * chain with a different screen state.
     */
    private fun loadState() {
        viewModelScope.launch {
            try {
                val user = userDao.getUserOnce()
                if (user == null) {
                    // With no user, loading ends with an error and isLoaded keeps its previous
                    // value.
                    _uiState.update { it.copy(isLoading = false, errorMessage = "Профиль не заполнен") }
                    return@launch
                }
                currentUserId = user.id

                // Whole years between birth date and today, so someone one day short of their 25th
                // birthday gets 24; any exception falls back to 25.
                val age = try {
                    Period.between(user.birthDate, LocalDate.now()).years
                } catch (_: Exception) { 25 }

                // Pre-fills the wizard with the body data already stored on the user, so those
                // steps start filled in.
                _onboardingState.update {
                    it.copy(selectedGender = user.gender, heightCm = user.heightCm, weightKg = user.currentWeightKg, age = age)
                }

                val profile = repository.getTrainingProfile(user.id)

                // With no training profile, onboarding is shown and the existing plan fields are
                // left untouched.
                if (profile == null) {
                    _uiState.update { it.copy(isLoading = false, isLoaded = false, showOnboarding = true) }
                    return@launch
                }

                val overview: PlanOverview? = repository.getPlanOverview(user.id)
                var today: TodayWorkout? = null

                // Today's workout is fetched only when an overview exists, and its failure is
                // swallowed so the overview still shows with a null workout.
                if (overview != null) {
                    try { today = repository.getTodayWorkout(user.id) } catch (_: Exception) { }
                }

                _uiState.update {
                    // hasPlan is derived solely from whether the overview came back non-null.
                    it.copy(isLoading = false, isLoaded = true, planOverview = overview, todayWorkout = today, profile = profile, hasPlan = overview != null, showOnboarding = false)
                }
            } catch (e: Exception) {
                // Any other failure in the chain ends up here, with the exception message
                // appended.
                _uiState.update { it.copy(isLoading = false, errorMessage = "Ошибка загрузки: ${e.message}") }
            }
        }
    }

    // ─── Onboarding actions ────────────────────────────────

    fun selectGoal(goal: TrainingGoal) { _onboardingState.update { it.copy(selectedGoal = goal) } }
    fun selectGender(gender: Gender) { _onboardingState.update { it.copy(selectedGender = gender) } }
    /**
     * Out-of-range input is clamped rather than rejected: setHeight(260) stores 250 and
     * setHeight(90) stores 100, and weight and age below work the same way.
     */
    fun setHeight(cm: Int) { _onboardingState.update { it.copy(heightCm = cm.coerceIn(100, 250)) } }
    fun setWeight(kg: Float) { _onboardingState.update { it.copy(weightKg = kg.coerceIn(30f, 300f)) } }
    fun setAge(age: Int) { _onboardingState.update { it.copy(age = age.coerceIn(14, 99)) } }
    fun selectLifestyle(lifestyle: Lifestyle) { _onboardingState.update { it.copy(selectedLifestyle = lifestyle) } }
    fun selectSomatotype(somatotype: Somatotype) { _onboardingState.update { it.copy(selectedSomatotype = somatotype) } }
    fun selectExperience(experience: TrainingExperience) { _onboardingState.update { it.copy(selectedExperience = experience) } }

    fun toggleMuscleGroup(group: MuscleGroup) {
        _onboardingState.update { state ->
            val current = state.selectedMuscleGroups.toMutableSet()
            // A selected group is removed only when others remain, so a set holding just CHEST
            // stays {CHEST} after toggling CHEST.
            if (group in current) { if (current.size > 1) current.remove(group) } else { current.add(group) }
            state.copy(selectedMuscleGroups = current)
        }
    }

    /**
     * Replaces the selection with every MuscleGroup entry, regardless of what was chosen before.
     */
    fun selectAllMuscleGroups() { _onboardingState.update { it.copy(selectedMuscleGroups = MuscleGroup.entries.toSet()) } }
    fun selectSplit(split: WorkoutSplit) { _onboardingState.update { it.copy(selectedSplit = split) } }

    fun toggleDay(day: WeekDay) {
        _onboardingState.update { state ->
            val current = state.selectedDays.toMutableSet()
            if (day in current) { current.remove(day) } else { current.add(day) }
            // trainingDays is reset to the number of chosen days on every toggle, and unlike
            // muscle groups the set may become empty.
            state.copy(selectedDays = current, trainingDays = current.size)
        }
    }

    /**
     * Clamps to 2..6 but leaves selectedDays alone, so the next toggleDay overwrites this value
     * with the set size.
     */
    fun setTrainingDays(days: Int) { _onboardingState.update { it.copy(trainingDays = days.coerceIn(2, 6)) } }
    fun setSessionDuration(minutes: Int) { _onboardingState.update { it.copy(sessionDurationMinutes = minutes.coerceIn(30, 120)) } }
    fun setCardioPreference(preference: CardioPreference) { _onboardingState.update { it.copy(selectedCardio = preference) } }
    fun setHasInjuries(hasInjuries: Boolean) { _onboardingState.update { it.copy(hasInjuries = hasInjuries) } }
    fun setInjuryNotes(notes: String) { _onboardingState.update { it.copy(injuryNotes = notes) } }

    fun nextStep() {
        val state = _onboardingState.value
        // Advances only below the last index and when canProceed holds; with totalSteps 5 the step
        // can never pass 4.
        if (state.step < state.totalSteps - 1 && state.canProceed) {
            _onboardingState.update { it.copy(step = it.step + 1) }
        }
    }

    /**
     * Going back stops at step 0.
     */
    fun previousStep() { _onboardingState.update { it.copy(step = (it.step - 1).coerceAtLeast(0)) } }

    fun completeOnboarding() {
        // The state is read once here, so edits made while the coroutine runs are not saved. If
        // any of the six required selections is null, the method returns without any message.
        val state = _onboardingState.value
        val goal = state.selectedGoal ?: return
        val gender = state.selectedGender ?: return
        val lifestyle = state.selectedLifestyle ?: return
        val somatotype = state.selectedSomatotype ?: return
        val experience = state.selectedExperience ?: return
        val split = state.selectedSplit ?: return

        viewModelScope.launch {
            _uiState.update { it.copy(isGenerating = true) }
            try {
                // Days are stored sorted by dayOfWeek as a comma list, so days numbered 5 and 1
                // become "1,5". Muscle names keep the set's iteration order.
                val daysStr = state.selectedDays.sortedBy { it.dayOfWeek }.joinToString(",") { it.dayOfWeek.toString() }
                val musclesStr = state.selectedMuscleGroups.joinToString(",") { it.name }

                // trainingDaysPerWeek is taken from selectedDays.size, not from trainingDays, and
                // injury notes are saved only when hasInjuries is true.
                repository.saveTrainingProfile(
                    TrainingProfileEntity(
                        userId = currentUserId, somatotype = somatotype, trainingExperience = experience,
                        trainingDaysPerWeek = state.selectedDays.size,
                        sessionDurationMinutes = state.sessionDurationMinutes,
                        hasInjuries = state.hasInjuries,
                        injuryNotes = if (state.hasInjuries) state.injuryNotes else null,
                        preferredSplit = split, cardioPreference = state.selectedCardio,
                        heightCm = state.heightCm, weightKg = state.weightKg, age = state.age,
                        gender = gender, lifestyle = lifestyle, trainingGoal = goal,
                        selectedDays = daysStr, targetMuscleGroups = musclesStr,
                        createdAt = LocalDateTime.now(), updatedAt = LocalDateTime.now(),
                    )
                )
                // Generation runs only after the profile is saved; if it throws, the saved profile
                // remains and only the error message is shown.
                repository.generatePlan(currentUserId)
                _uiState.update { it.copy(isGenerating = false, successMessage = "🎉 Программа тренировок создана!") }
                // Reloading turns off onboarding and fills in the new overview.
                loadState()
            } catch (e: Exception) {
                _uiState.update { it.copy(isGenerating = false, errorMessage = "Ошибка генерации программы: ${e.message}") }
            }
        }
    }

    // ─── Periodization actions ─────────────────────────────

    fun evaluateProgress() {
        // The isEvaluating flag is cleared on both the success and the failure path.
        viewModelScope.launch {
            _uiState.update { it.copy(isEvaluating = true) }
            try {
                val result = repository.evaluateAndUpdatePlan(currentUserId)
                // The when covers all four results without an else branch, so a new
                // PlanUpdateResult value must get its own message here.
                val message = when (result) {
                    PlanUpdateResult.NO_CHANGE -> "✅ Прогресс в норме"
                    PlanUpdateResult.DELOAD_INSERTED -> "⚠️ Обнаружено плато — добавлен Deload"
                    PlanUpdateResult.MESOCYCLE_TRANSITIONED -> "🔄 Переход на новый мезоцикл"
                    PlanUpdateResult.PLAN_COMPLETED -> "🏆 Программа завершена!"
                }
                _uiState.update { it.copy(isEvaluating = false, successMessage = message, evaluationResult = result) }
                // The screen reloads only when the plan actually changed; NO_CHANGE keeps the
                // current data.
                if (result != PlanUpdateResult.NO_CHANGE) loadState()
            } catch (e: Exception) {
                _uiState.update { it.copy(isEvaluating = false, errorMessage = "Ошибка оценки: ${e.message}") }
            }
        }
    }

    /**
     * Generates again for currentUserId from whatever profile the repository holds; the onboarding
     * state is not used.
     */
    fun regeneratePlan() {
        viewModelScope.launch {
            _uiState.update { it.copy(isGenerating = true) }
            try {
                repository.generatePlan(currentUserId)
                _uiState.update { it.copy(isGenerating = false, successMessage = "🔄 Программа пересоздана!") }
                loadState()
            } catch (e: Exception) {
                _uiState.update { it.copy(isGenerating = false, errorMessage = "Ошибка: ${e.message}") }
            }
        }
    }

    fun resetProfile() {
        // Only in-memory state is reset and the repository is not called, so the stored profile is
        // unchanged by this method.
        _onboardingState.value = OnboardingState()
        _uiState.update { it.copy(isLoaded = false, hasPlan = false, showOnboarding = true) }
    }

    /**
     * Success and error messages are cleared separately, so dismissing one leaves the other
     * pending.
     */
    fun clearSnackbar() { _uiState.update { it.copy(successMessage = null) } }
    fun clearError() { _uiState.update { it.copy(errorMessage = null) } }
    fun showOnboarding() { _uiState.update { it.copy(showOnboarding = true) } }

    // ─── Export actions ───────────────────────────────────────

    fun exportProgramPdf() {
        viewModelScope.launch {
            // Both outcomes go through successMessage; failures are marked only by the ❌ prefix,
            // and exportResult is stored either way for the UI to act on.
            _uiState.update { it.copy(isExporting = true) }
            try {
                val result = repository.exportProgramToPdf(currentUserId)
                val msg = if (result.success) "📄 PDF создан: ${result.fileName}" else "❌ ${result.error}"
                _uiState.update { it.copy(isExporting = false, successMessage = msg, exportResult = result) }
            } catch (e: Exception) {
                // A thrown exception is wrapped into a failed ExportProgramResult, so the UI
                // always receives the same result shape.
                val result = ExportProgramResult(success = false, error = e.message)
                _uiState.update { it.copy(isExporting = false, successMessage = "❌ Ошибка: ${e.message}", exportResult = result) }
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread and adds nothing to the repository result.
     */
    fun getShareIntent(filePath: String): Intent = repository.getShareIntent(filePath)
    fun clearExportResult() { _uiState.update { it.copy(exportResult = null) } }

    // ─── Full program actions ─────────────────────────────────

    fun openFullProgram() {
        viewModelScope.launch {
            // The full-program view opens right away in a loading state. A null result keeps it
            // open with a message, while an exception closes it.
            _uiState.update { it.copy(isFullProgramLoading = true, showFullProgram = true) }
            try {
                val data = repository.getFullProgramData(currentUserId)
                _uiState.update {
                    it.copy(
                        isFullProgramLoading = false,
                        fullProgram = data,
                        successMessage = if (data == null) "Не удалось загрузить программу" else null,
                    )
                }
            } catch (e: Exception) {
                _uiState.update {
                    it.copy(
                        isFullProgramLoading = false,
                        successMessage = "❌ Ошибка: ${e.message}",
                        showFullProgram = false,
                    )
                }
            }
        }
    }

    fun closeFullProgram() {
        // Dropping the data means the next openFullProgram fetches it again.
        _uiState.update { it.copy(showFullProgram = false, fullProgram = null) }
    }

    fun importToWorkouts() {
        // Import failures are also reported through successMessage with a ❌ prefix, not through
        // errorMessage.
        viewModelScope.launch {
            _uiState.update { it.copy(isImporting = true) }
            try {
                val name = repository.importProgramToWorkouts(currentUserId)
                _uiState.update {
                    it.copy(isImporting = false, successMessage = "✅ План «$name» добавлен в Тренировки!")
                }
            } catch (e: Exception) {
                _uiState.update {
                    it.copy(isImporting = false, successMessage = "❌ Ошибка импорта: ${e.message}")
                }
            }
        }
    }
}
