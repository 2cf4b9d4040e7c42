/*
 * Builds the save handler for the profile form. It reads the text fields and selections held in
 * Compose state, checks that weight, height and age parse to positive numbers, and turns them into
 * a UserEntity that it passes to ProfileViewModel.saveProfile. Result and error messages go
 * through SnackbarHostState in coroutines launched on the given scope. If the UI state holds no
 * user, the handler only clears focus and does nothing more.
 */
package com.example.perfectbody.feature.profile.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager

import com.example.perfectbody.feature.profile.data.ActivityLevel
import com.example.perfectbody.feature.profile.data.Gender
import com.example.perfectbody.feature.profile.data.Goal
import com.example.perfectbody.feature.profile.data.UserEntity

import java.time.LocalDate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns a lambda and does no work when called; the state values are read only when the lambda
 * runs, so they reflect the current form contents.
 */
private fun saveProfileAction(
    focusManager: FocusManager,
    viewModel: ProfileViewModel,
    scope: CoroutineScope,
    uiState: State<ProfileUiState>,
    weightInput: MutableState<String>,
    heightInput: MutableState<String>,
    ageInput: MutableState<String>,
    nameInput: MutableState<String>,
    selectedGender: MutableState<Gender>,
    selectedActivity: MutableState<ActivityLevel>,
    selectedGoal: MutableState<Goal>,
    snackbarHostState: SnackbarHostState
): () -> Unit = {
    focusManager.clearFocus()
    val currentUser = uiState.value.user
            if (currentUser != null) {
                // Input that cannot be parsed becomes 0, which the positivity check below rejects.
                // Height and age must be whole numbers: "180.5" gives null and then 0, while
                // weight accepts "72.5".
                val weight = weightInput.value.toFloatOrNull() ?: 0f
                val height = heightInput.value.toIntOrNull() ?: 0
                val age = ageInput.value.toIntOrNull() ?: 0

                if (weight > 0 && height > 0 && age > 0) {
                    // Only an age is entered, so the birth date is set to January 1 of (current
                    // year − age). For example, age 30 in year Y gives Y−30-01-01.
                    val birthDate = LocalDate.of(LocalDate.now().year - age, 1, 1)
                    
                    // Keeps the existing user's id so the save refers to the same record. A blank
                    // name is replaced with a default.
                    val updatedUser = UserEntity(
                        id = currentUser.id,
                        name = nameInput.value.ifBlank { "Пользователь" },
                        gender = selectedGender.value,
                        heightCm = height,
                        currentWeightKg = weight,
                        birthDate = birthDate,
                        activityLevel = selectedActivity.value,
                        goal = selectedGoal.value
                    )
                    
                    // saveProfile is called outside a coroutine, so the success snackbar is
                    // launched right after it returns, whatever the save's outcome.
                    viewModel.saveProfile(updatedUser)
                    
                    // Показываем snackbar об успешном сохранении
                    scope.launch {
                        snackbarHostState.showSnackbar(
                            message = "✓ Профиль успешно сохранён!",
                            duration = androidx.compose.material3.SnackbarDuration.Short
                        )
                    }
                } else {
                    // Any non-positive or unparsable field leads here, and nothing is saved.
                    scope.launch {
                        snackbarHostState.showSnackbar(
                            message = "⚠ Заполните все поля корректно",
                            duration = androidx.compose.material3.SnackbarDuration.Short
                        )
                    }
                }
    }
}
