/*
 * Holds the voice coach settings screen state and sends the user's changes to
 * VoiceCoachSettingsRepository and VoiceCoach. The repository's settings flow is collected for the
 * ViewModel's whole life and copied into _settings. The setters only write to the repository, so
 * their changes reach the UI when the repository emits again. The selected voice name comes from
 * the saved settings. When the saved name is blank, it falls back to the coach's current voice.
 * The voice list and speaking state come from VoiceCoach.
 */
package com.example.perfectbody.feature.workout.voice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel для настроек голосового тренера
 */
@HiltViewModel
class VoiceCoachSettingsViewModel @Inject constructor(
    private val settingsRepository: VoiceCoachSettingsRepository,
    private val voiceCoach: VoiceCoach
) : ViewModel() {

    /**
     * Holds default VoiceCoachSettings until the repository first emits. Until then, testVoice,
     * selectSpecificVoice and setUseEmbeddedTts read the defaults.
     */
    private val _settings = MutableStateFlow(VoiceCoachSettings())
    val settings: StateFlow<VoiceCoachSettings> = _settings.asStateFlow()

    /**
     * This flag lives only in the UI and is never saved. showNameDialog sets it, and
     * hideNameDialog or a finished setUserName clears it.
     */
    private val _showNameDialog = MutableStateFlow(false)
    val showNameDialog: StateFlow<Boolean> = _showNameDialog.asStateFlow()

    // Для отображения состояния воспроизведения
    val isSpeaking: StateFlow<Boolean> = voiceCoach.isSpeaking

    // Доступные голоса
    private val _availableVoices = MutableStateFlow<List<VoiceInfo>>(emptyList())
    val availableVoices: StateFlow<List<VoiceInfo>> = _availableVoices.asStateFlow()

    // Выбранный голос
    private val _selectedVoiceName = MutableStateFlow("")
    val selectedVoiceName: StateFlow<String> = _selectedVoiceName.asStateFlow()

    /**
     * Both calls launch coroutines with no fixed order. refreshVoices fills the voice name only if
     * it is still blank when it runs.
     */
    init {
        loadSettings()
        refreshVoices()
    }

    private fun loadSettings() {
        viewModelScope.launch {
            // Each repository write, including writes from this class's setters, comes back
            // through this block. It overwrites both _settings and _selectedVoiceName.
            settingsRepository.settings.collect { loadedSettings ->
                _settings.value = loadedSettings
                // Load saved voice name or get current
                _selectedVoiceName.value = loadedSettings.selectedVoiceName.ifBlank { 
                    // A blank saved name, such as the one setVoiceGender writes, is shown as the
                    // coach's current voice and is not saved.
                    voiceCoach.getCurrentVoiceName() 
                }
            }
        }
    }

    fun refreshVoices() {
        viewModelScope.launch {
            // Replaces the whole list on each call, so calling it again from the UI refreshes the
            // list.
            _availableVoices.value = voiceCoach.getAvailableVoices()
            if (_selectedVoiceName.value.isBlank()) {
                _selectedVoiceName.value = voiceCoach.getCurrentVoiceName()
            }
        }
    }

    fun selectSpecificVoice(voiceName: String) {
        viewModelScope.launch {
            // Updates the name before the save so the UI shows the choice at once. The collector
            // later writes the same value again.
            _selectedVoiceName.value = voiceName
            voiceCoach.selectVoiceByName(voiceName)
            settingsRepository.setSelectedVoiceName(voiceName)
            
            // Play a test phrase with the new voice
            val userName = _settings.value.userName
            // userName is read from the last emitted snapshot.
            val testText = if (userName.isNotBlank()) {
                "Привет, $userName! Этот голос выбран для вашего тренера."
            } else {
                "Привет! Этот голос выбран для вашего тренера."
            }
            voiceCoach.speak(testText)
        }
    }

    fun setEnabled(enabled: Boolean) {
        viewModelScope.launch {
            settingsRepository.setEnabled(enabled)
        }
    }

    fun setSpeechRate(rate: Float) {
        viewModelScope.launch {
            settingsRepository.setSpeechRate(rate)
        }
    }

    fun setPitch(pitch: Float) {
        viewModelScope.launch {
            settingsRepository.setPitch(pitch)
        }
    }

    fun setVolume(volume: Float) {
        viewModelScope.launch {
            settingsRepository.setVolume(volume)
        }
    }

    fun setVoiceGender(gender: VoiceGender) {
        viewModelScope.launch {
            // Clear selected voice when switching gender
            _selectedVoiceName.value = ""
            settingsRepository.setSelectedVoiceName("")
            settingsRepository.setVoiceGender(gender)
        }
    }

    fun setUseEmbeddedTts(use: Boolean) {
        viewModelScope.launch {
            // Builds a full settings object from the last emitted snapshot and writes it in one
            // call, unlike the single-field setters.
            val updatedSettings = _settings.value.copy(useEmbeddedTts = use)
            settingsRepository.updateSettings(updatedSettings)
        }
    }

    fun setUserName(name: String) {
        viewModelScope.launch {
            // The dialog closes only after the save call returns.
            settingsRepository.setUserName(name)
            _showNameDialog.value = false
        }
    }

    fun showNameDialog() {
        _showNameDialog.value = true
    }

    fun hideNameDialog() {
        _showNameDialog.value = false
    }

    fun setCountReps(enabled: Boolean) {
        viewModelScope.launch {
            settingsRepository.setCountReps(enabled)
        }
    }

    fun setMotivationPhrases(enabled: Boolean) {
        viewModelScope.launch {
            settingsRepository.setMotivationPhrases(enabled)
        }
    }

    fun setWaterReminders(enabled: Boolean) {
        viewModelScope.launch {
            settingsRepository.setWaterReminders(enabled)
        }
    }

    fun setPauseMusicDuringAnnouncements(enabled: Boolean) {
        viewModelScope.launch {
            settingsRepository.setPauseMusicDuringAnnouncements(enabled)
        }
    }

    /**
     * Replaces the stored settings with the object the caller passes.
     */
    fun updateAllSettings(settings: VoiceCoachSettings) {
        viewModelScope.launch {
            settingsRepository.updateSettings(settings)
        }
    }

    /**
     * Тестирует голос с текущими настройками
     */
    fun testVoice() {
        val name = _settings.value.userName
        val gender = _settings.value.voiceGender
        
        val testText = if (name.isNotBlank()) {
            "Привет, $name! Я ваш тренер. Готов помочь вам на тренировке! Давайте начнём!"
        } else {
            "Привет! Я ваш голосовой тренер. Готов помочь вам на тренировке! Давайте начнём!"
        }
        
        // Runs on the calling thread without a coroutine, unlike the speech in
        // selectSpecificVoice.
        voiceCoach.speak(testText)
    }

    /**
     * Останавливает воспроизведение
     */
    fun stopVoice() {
        voiceCoach.stop()
    }
}
