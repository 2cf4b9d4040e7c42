/*
 * Holds the AI trainer screen state as StateFlows the UI collects: one AITrainerUiState for flags
 * and selections, plus flows for insights, active recommendations, today's plan, stats and
 * patterns. Creation runs loadData, which fills four of these flows from AITrainerRepository;
 * updateTodayPlan fills the plan on request. Every repository call runs in viewModelScope and
 * reports failure only by writing the exception message into uiState.error.
 */
package com.example.perfectbody.feature.ai.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.perfectbody.feature.ai.data.AIRecommendationEntity
import com.example.perfectbody.feature.ai.data.AITrainerRepository
import com.example.perfectbody.feature.ai.data.AITrainerStats
import com.example.perfectbody.feature.ai.data.PersonalizedWorkoutPlan
import com.example.perfectbody.feature.ai.data.SleepQuality
import com.example.perfectbody.feature.ai.data.UserMood
import com.example.perfectbody.feature.ai.data.UserPatterns
import com.example.perfectbody.feature.ai.data.WorkoutInsight
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel для AI Тренера
 */
@HiltViewModel
class AITrainerViewModel @Inject constructor(
    private val repository: AITrainerRepository
) : ViewModel() {
    
    /**
     * Every write uses copy on the current value, so each update keeps the flags and selections it
     * does not name.
     */
    private val _uiState = MutableStateFlow(AITrainerUiState())
    val uiState: StateFlow<AITrainerUiState> = _uiState.asStateFlow()
    
    private val _insights = MutableStateFlow<List<WorkoutInsight>>(emptyList())
    val insights: StateFlow<List<WorkoutInsight>> = _insights.asStateFlow()
    
    private val _recommendations = MutableStateFlow<List<AIRecommendationEntity>>(emptyList())
    val recommendations: StateFlow<List<AIRecommendationEntity>> = _recommendations.asStateFlow()
    
    /**
     * Stays null until updateTodayPlan succeeds at least once; loadData never sets it.
     */
    private val _todayPlan = MutableStateFlow<PersonalizedWorkoutPlan?>(null)
    val todayPlan: StateFlow<PersonalizedWorkoutPlan?> = _todayPlan.asStateFlow()
    
    private val _stats = MutableStateFlow<AITrainerStats?>(null)
    val stats: StateFlow<AITrainerStats?> = _stats.asStateFlow()
    
    private val _patterns = MutableStateFlow<UserPatterns?>(null)
    val patterns: StateFlow<UserPatterns?> = _patterns.asStateFlow()
    
    init {
        loadData()
    }
    
    fun loadData() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)
            
            try {
                // Загружаем все данные последовательно
                val insightsList = repository.getInsights()
                val recommendationsList = repository.getActiveRecommendations()
                val statsData = repository.getStats()
                val patternsData = repository.getUserPatterns()
                
                // The four flows are assigned only after all repository calls return, so if any
                // call throws, none of them changes and the earlier values remain.
                _insights.value = insightsList
                _recommendations.value = recommendationsList
                _stats.value = statsData
                _patterns.value = patternsData
                
                // error is not reset here, so an earlier error stays until clearError runs.
                // hasData is false when totalWorkouts is zero.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    hasData = statsData.totalWorkouts > 0
                )
                
            } catch (e: Exception) {
                // hasData keeps its previous value here; error receives e.message, which is null
                // for an exception without a message.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = e.message
                )
            }
        }
    }
    
    fun updateTodayPlan(mood: UserMood, sleepQuality: SleepQuality?) {
        viewModelScope.launch {
            try {
                val plan = repository.getTodayPlan(mood, sleepQuality)
                _todayPlan.value = plan
                
                // The selection is recorded only after the plan arrives, so a failed request
                // leaves the old plan and the old mood and sleep choice in place.
                _uiState.value = _uiState.value.copy(
                    selectedMood = mood,
                    selectedSleep = sleepQuality
                )
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    error = e.message
                )
            }
        }
    }
    
    fun markRecommendationAsRead(id: Long) {
        viewModelScope.launch {
            try {
                // Only the repository is updated; the list in _recommendations is not touched
                // here.
                repository.markRecommendationAsRead(id)
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = e.message)
            }
        }
    }
    
    /**
     * A click has the same effect as marking the recommendation read by its id.
     */
    fun onRecommendationClicked(recommendation: AIRecommendationEntity) {
        markRecommendationAsRead(recommendation.id)
    }
    
    fun dismissRecommendation(id: Long) {
        viewModelScope.launch {
            try {
                // The local list is filtered only after this succeeds; the filter drops every
                // entry with that id and changes nothing if none matches.
                repository.dismissRecommendation(id)
                // Обновляем список рекомендаций
                _recommendations.value = _recommendations.value.filter { it.id != id }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = e.message)
            }
        }
    }
    
    /**
     * updateTodayPlan does not clear this flag, so the dialog stays open until hideMoodDialog
     * runs.
     */
    fun showMoodDialog() {
        _uiState.value = _uiState.value.copy(showMoodDialog = true)
    }
    
    fun hideMoodDialog() {
        _uiState.value = _uiState.value.copy(showMoodDialog = false)
    }
    
    /**
     * Apart from a failure whose message is null, this is the only write that sets error back to
     * null.
     */
    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }
}
