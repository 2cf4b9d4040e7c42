/*
 * Holds the onboarding form in a StateFlow and mirrors every field into SavedStateHandle under a
 * fixed key, so the form can be rebuilt from those keys when the ViewModel is recreated. Each
 * setter updates the flow first and then writes the same value to its key, and step navigation
 * goes through setCurrentStep so the step is saved too. createUserEntity turns the typed text into
 * a UserEntity, filling defaults where needed, and clearOnboardingData drops the saved keys.
 */
package com.example.perfectbody.feature.onboarding.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.perfectbody.feature.profile.data.ActivityLevel
import com.example.perfectbody.feature.profile.data.Gender
import com.example.perfectbody.feature.profile.data.Goal
import com.example.perfectbody.feature.profile.data.UserEntity
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@dagger.hilt.android.lifecycle.HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    
    /**
     * Missing keys fall back to step 0, empty inputs, MALE, MAINTAIN and MODERATE; stored enum
     * strings must match an existing constant name, since valueOf throws otherwise.
     */
    private val _uiState = MutableStateFlow(
        OnboardingUiState(
            currentStep = savedStateHandle.get<Int>("currentStep") ?: 0,
            name = savedStateHandle.get<String>("name") ?: "",
            weightInput = savedStateHandle.get<String>("weightInput") ?: "",
            heightInput = savedStateHandle.get<String>("heightInput") ?: "",
            ageInput = savedStateHandle.get<String>("ageInput") ?: "",
            selectedGender = savedStateHandle.get<String>("selectedGender")?.let { Gender.valueOf(it) } ?: Gender.MALE,
            selectedGoal = savedStateHandle.get<String>("selectedGoal")?.let { Goal.valueOf(it) } ?: Goal.MAINTAIN,
            selectedActivity = savedStateHandle.get<String>("selectedActivity")?.let { ActivityLevel.valueOf(it) } ?: ActivityLevel.MODERATE
        )
    )
    val uiState: StateFlow<OnboardingUiState> = _uiState.asStateFlow()

    /**
     * Has no range check of its own; only nextStep and previousStep keep the step within 0 to 3.
     */
    fun setCurrentStep(step: Int) {
        _uiState.update { it.copy(currentStep = step) }
        savedStateHandle["currentStep"] = step
    }

    fun setName(name: String) {
        _uiState.update { it.copy(name = name) }
        savedStateHandle["name"] = name
    }

    /**
     * Inputs stay as raw text so partial entries such as "" or "7." are kept exactly as typed;
     * parsing happens only in createUserEntity.
     */
    fun setWeight(weight: String) {
        _uiState.update { it.copy(weightInput = weight) }
        savedStateHandle["weightInput"] = weight
    }

    fun setHeight(height: String) {
        _uiState.update { it.copy(heightInput = height) }
        savedStateHandle["heightInput"] = height
    }

    fun setAge(age: String) {
        _uiState.update { it.copy(ageInput = age) }
        savedStateHandle["ageInput"] = age
    }

    /**
     * Stored by name because the initial state restores it with Gender.valueOf.
     */
    fun setGender(gender: Gender) {
        _uiState.update { it.copy(selectedGender = gender) }
        savedStateHandle["selectedGender"] = gender.name
    }

    fun setGoal(goal: Goal) {
        _uiState.update { it.copy(selectedGoal = goal) }
        savedStateHandle["selectedGoal"] = goal.name
    }

    fun setActivity(activity: ActivityLevel) {
        _uiState.update { it.copy(selectedActivity = activity) }
        savedStateHandle["selectedActivity"] = activity.name
    }

    /**
     * Steps run from 0 to 3; at step 3 this does nothing.
     */
    fun nextStep() {
        if (_uiState.value.currentStep < 3) {
            setCurrentStep(_uiState.value.currentStep + 1)
        }
    }

    /**
     * At step 0 this does nothing.
     */
    fun previousStep() {
        if (_uiState.value.currentStep > 0) {
            setCurrentStep(_uiState.value.currentStep - 1)
        }
    }

    /**
     * Text that fails to parse gives 70 kg, 170 cm and age 25; height is parsed as an integer, so
     * "175.5" also falls back to 170. The id is 0L.
     */
    fun createUserEntity(): UserEntity {
        val state = _uiState.value
        val weight = state.weightInput.toFloatOrNull() ?: 70f
        val height = state.heightInput.toIntOrNull() ?: 170
        val age = state.ageInput.toIntOrNull() ?: 25
        // Month and day are fixed to January 1, so an age of "30" gives January 1 of the year
        // thirty years before the current one.
        val birthYear = java.time.LocalDate.now().year - age

        return UserEntity(
            id = 0L,
            name = state.name.ifBlank { "Пользователь" },
            gender = state.selectedGender,
            heightCm = height,
            currentWeightKg = weight,
            birthDate = java.time.LocalDate.of(birthYear, 1, 1),
            activityLevel = state.selectedActivity,
            goal = state.selectedGoal
        )
    }

    /**
     * Removes only the saved keys inside a coroutine on viewModelScope; _uiState is left
     * unchanged, so current values stay in uiState.
     */
    fun clearOnboardingData() {
        viewModelScope.launch {
            savedStateHandle.remove<Int>("currentStep")
            savedStateHandle.remove<String>("name")
            savedStateHandle.remove<String>("weightInput")
            savedStateHandle.remove<String>("heightInput")
            savedStateHandle.remove<String>("ageInput")
            savedStateHandle.remove<String>("selectedGender")
            savedStateHandle.remove<String>("selectedGoal")
            savedStateHandle.remove<String>("selectedActivity")
        }
    }
}
