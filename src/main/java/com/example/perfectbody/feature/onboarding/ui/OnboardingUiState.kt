/*
 * Holds the onboarding form state as an immutable value: a step index starting at 0, raw text
 * inputs and three preset selections.
 */
package com.example.perfectbody.feature.onboarding.ui

import com.example.perfectbody.feature.profile.data.ActivityLevel
import com.example.perfectbody.feature.profile.data.Gender
import com.example.perfectbody.feature.profile.data.Goal

data class OnboardingUiState(
    val currentStep: Int = 0,
    val name: String = "",
    val weightInput: String = "",
    val heightInput: String = "",
    val ageInput: String = "",
    val selectedGender: Gender = Gender.MALE,
    val selectedGoal: Goal = Goal.MAINTAIN,
    val selectedActivity: ActivityLevel = ActivityLevel.MODERATE
)
