/*
 * Lays out the profile screen's scrollable body inside the scaffold's padding, using a holder that
 * bundles editable form state, derived BMI and macro values, and the view model, coroutine scope
 * and snackbar host used on save. The invoke extension lets a holder be called like a composable
 * with the scaffold's padding values. Cards read and write the shared MutableState fields, so the
 * header and calorie card recompose from the same inputs as they are edited. The save button turns
 * those inputs into a UserEntity, falling back to stored user values where the text does not
 * parse.
 */
package com.example.perfectbody.feature.profile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Save
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues

import com.example.perfectbody.core.ui.components.GradientButton
import com.example.perfectbody.core.ui.components.ModernCard
import com.example.perfectbody.feature.profile.data.ActivityLevel
import com.example.perfectbody.feature.profile.data.Gender
import com.example.perfectbody.feature.profile.data.Goal
import com.example.perfectbody.feature.profile.data.UserEntity
import com.example.perfectbody.feature.subscription.data.SubscriptionTier

import java.time.LocalDate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** State captured by the scaffold content of the profile screen. */
internal class ProfileScreenPaddedContent(
    val bmi: Float,
    val macros: Triple<Int, Int, Int>,
    val nameInput: MutableState<String>,
    val selectedGender: MutableState<Gender>,
    val subscriptionTier: State<SubscriptionTier>,
    val weightInput: MutableState<String>,
    val heightInput: MutableState<String>,
    val ageInput: MutableState<String>,
    val selectedGoal: MutableState<Goal>,
    val selectedActivity: MutableState<ActivityLevel>,
    val uiState: State<ProfileUiState>,
    val focusManager: FocusManager,
    val viewModel: ProfileViewModel,
    val scope: CoroutineScope,
    val snackbarHostState: SnackbarHostState,
)

@Composable
internal operator fun ProfileScreenPaddedContent.invoke(paddingValues: PaddingValues) {
    /**
     * The scaffold padding is applied before the 16dp side padding, and verticalScroll comes last,
     * so the scrolling area sits inside both insets.
     */
    Column(
        modifier = Modifier.fillMaxSize().padding(paddingValues).padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // The header reads the live input values, so it shows unsaved edits such as a changed name
        // or gender.
        ProfileHeader(
            name = nameInput.value, gender = selectedGender.value, bmi = bmi, tier = subscriptionTier.value
        )
        ModernCard { ProfileScreenCard1(nameInput = nameInput) }
        ModernCard {
            ProfileScreenCard2(
                bmi = bmi,
                weightInput = weightInput,
                heightInput = heightInput,
                ageInput = ageInput,
            )
        }
        ModernCard { ProfileScreenCard3(selectedGender = selectedGender) }
        ModernCard { ProfileScreenCard4(selectedGoal = selectedGoal) }
        ModernCard { ProfileScreenCard5(selectedActivity = selectedActivity) }
        // The calorie and macro card stays hidden while dailyCalories is zero or negative.
        if (uiState.value.dailyCalories > 0) {
            CaloriesAndMacrosCard(
                calories = uiState.value.dailyCalories,
                protein = macros.first,
                fat = macros.second,
                carbs = macros.third,
                goal = selectedGoal.value,
            )
        }
        // Focus is cleared first to end editing. Each field falls back in order: a blank name uses
        // the stored name, then "Пользователь". Weight text "72.5" becomes 72.5f, while "abc" uses
        // the stored weight, then 0f. An age becomes January 1 of the current year minus that age,
        // so 30 gives a date thirty years back. The snackbar is launched right after saveProfile
        // returns, without checking any result.
        GradientButton(
            text = "Сохранить профиль",
            onClick = {
                focusManager.clearFocus()
                viewModel.saveProfile(
                    UserEntity(
                        name = nameInput.value.ifBlank { uiState.value.user?.name ?: "Пользователь" },
                        currentWeightKg = weightInput.value.toFloatOrNull() ?: uiState.value.user?.currentWeightKg ?: 0f,
                        heightCm = heightInput.value.toIntOrNull() ?: uiState.value.user?.heightCm ?: 0,
                        birthDate = ageInput.value.toIntOrNull()?.let { LocalDate.of(LocalDate.now().year - it, 1, 1) }
                            ?: uiState.value.user?.birthDate ?: LocalDate.now(),
                        gender = selectedGender.value,
                        activityLevel = selectedActivity.value,
                        goal = selectedGoal.value,
                    )
                )
                scope.launch { snackbarHostState.showSnackbar("Завершено") }
            },
            icon = Icons.Rounded.Save,
            modifier = Modifier.padding(top = 4.dp),
        )
        // Trailing space keeps the button clear of the bottom edge at full scroll.
        Spacer(Modifier.height(24.dp))
    }
}
