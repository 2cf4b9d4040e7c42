/*
 * Exposes challenge data for a challenges screen and holds the screen's own state: selected tab,
 * open template, loading flag, messages and per-challenge daily-completion flags. Repository flows
 * become StateFlows, and each user action starts a coroutine that calls the repository and then
 * writes the outcome into _uiState. The active challenge list also drives the daily flags: every
 * time it changes, each challenge is checked again to see whether progress can still be added
 * today. Template filters and level math are passed straight through to ChallengeTemplates and the
 * repository.
 */
package com.example.perfectbody.feature.challenges.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.perfectbody.feature.challenges.data.AchievementEntity
import com.example.perfectbody.feature.challenges.data.AddProgressResult
import com.example.perfectbody.feature.challenges.data.ChallengeDifficulty
import com.example.perfectbody.feature.challenges.data.ChallengeRepository
import com.example.perfectbody.feature.challenges.data.ChallengeTemplate
import com.example.perfectbody.feature.challenges.data.ChallengeTemplates
import com.example.perfectbody.feature.challenges.data.ChallengeType
import com.example.perfectbody.feature.challenges.data.UserChallengeEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ChallengesViewModel @Inject constructor(
    private val repository: ChallengeRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(ChallengesUiState())
    val uiState: StateFlow<ChallengesUiState> = _uiState.asStateFlow()

    val availableTemplates = ChallengeTemplates.allChallenges

    /**
     * WhileSubscribed(5000) keeps the upstream running for 5 seconds after the last collector
     * leaves, so a short gap such as a screen rotation does not restart the query. Until the first
     * emission, collectors see the given initial value.
     */
    val activeChallenges: StateFlow<List<UserChallengeEntity>> = repository.getActiveChallenges()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val completedChallenges: StateFlow<List<UserChallengeEntity>> = repository.getCompletedChallenges()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val achievements: StateFlow<List<AchievementEntity>> = repository.getAllAchievements()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val unlockedCount: StateFlow<Int> = repository.getUnlockedCount()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    val totalXp: StateFlow<Int> = repository.getTotalXp()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    val completedCount: StateFlow<Int> = repository.getCompletedChallengesCount()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    init {
        // Runs in its own coroutine so it does not hold up the collector below; nothing orders the
        // two launches against each other.
        viewModelScope.launch {
            repository.initializeAchievements()
        }
        // Обновляем статус дневных целей
        viewModelScope.launch {
            // This collector lives as long as viewModelScope, so activeChallenges always has a
            // subscriber and its upstream never stops while the view model exists.
            activeChallenges.collect { challenges ->
                updateDailyStatus(challenges)
            }
        }
    }

    /**
     * Makes one suspend call per challenge and then replaces the whole map in one update, so ids
     * no longer in the list drop out. Example: ids 1 and 2 with canAddProgressToday false for 1
     * and true for 2 give {1=true, 2=false}.
     */
    private suspend fun updateDailyStatus(challenges: List<UserChallengeEntity>) {
        val statusMap = mutableMapOf<Long, Boolean>()
        for (challenge in challenges) {
            val canAdd = repository.canAddProgressToday(challenge.id)
            statusMap[challenge.id] = !canAdd
        }
        _uiState.update { it.copy(dailyCompletedStatus = statusMap) }
    }

    fun selectTab(tab: Int) {
        _uiState.value = _uiState.value.copy(selectedTab = tab)
    }

    fun showChallengeDetails(template: ChallengeTemplate) {
        _uiState.value = _uiState.value.copy(selectedTemplate = template)
    }

    fun hideChallengeDetails() {
        _uiState.value = _uiState.value.copy(selectedTemplate = null)
    }

    fun startChallenge(template: ChallengeTemplate) {
        viewModelScope.launch {
            // selectedTab = 1 then switches to the tab at index 1, and clearing selectedTemplate
            // closes the details view.
            _uiState.value = _uiState.value.copy(isLoading = true)
            repository.startChallenge(template)
            _uiState.value = _uiState.value.copy(
                isLoading = false,
                selectedTab = 1,
                selectedTemplate = null,
                successMessage = "Челлендж \"${template.name}\" начат! 🎯"
            )
        }
    }

    fun addProgress(challengeId: Long, amount: Int) {
        viewModelScope.launch {
            val result = repository.addProgress(challengeId, amount)
            // Any result type not listed falls into the empty else branch and leaves the state
            // unchanged.
            when (result) {
                is AddProgressResult.Success -> {
                    _uiState.update { it.copy(successMessage = result.message) }
                }
                is AddProgressResult.DailyGoalReached -> {
                    // Sets the flag at once instead of waiting for the next activeChallenges
                    // emission; adding the pair to the map replaces any earlier entry for this id.
                    _uiState.update {
                        it.copy(
                            successMessage = result.message,
                            dailyCompletedStatus = it.dailyCompletedStatus + (challengeId to true)
                        )
                    }
                }
                is AddProgressResult.ChallengeCompleted -> {
                    _uiState.update { it.copy(successMessage = result.message) }
                }
                is AddProgressResult.AlreadyCompletedToday -> {
                    _uiState.update { it.copy(errorMessage = result.message) }
                }
                is AddProgressResult.Error -> {
                    _uiState.update { it.copy(errorMessage = result.message) }
                }
                else -> {}
            }
        }
    }

    fun isDailyGoalCompleted(challengeId: Long): Boolean {
        // An id with no entry counts as not completed, which is the case before the first status
        // pass finishes.
        return _uiState.value.dailyCompletedStatus[challengeId] == true
    }

    fun abandonChallenge(challengeId: Long) {
        viewModelScope.launch {
            // No state is written here; the lists change only if the repository flows emit new
            // data.
            repository.abandonChallenge(challengeId)
        }
    }

    fun dismissSuccessMessage() {
        _uiState.value = _uiState.value.copy(successMessage = null)
    }

    fun dismissErrorMessage() {
        _uiState.value = _uiState.value.copy(errorMessage = null)
    }

    fun calculateLevel(xp: Int): Pair<Int, Float> {
        return repository.calculateLevel(xp)
    }

    fun getTemplatesByDifficulty(difficulty: ChallengeDifficulty): List<ChallengeTemplate> {
        return ChallengeTemplates.getByDifficulty(difficulty)
    }

    fun getTemplatesByType(type: ChallengeType): List<ChallengeTemplate> {
        return ChallengeTemplates.getByType(type)
    }
}
