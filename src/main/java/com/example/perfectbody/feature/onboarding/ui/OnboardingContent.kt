/*
 * Draws a four-step onboarding flow, steps 0 to 3, from an OnboardingUiState: a progress bar, the
 * current step's content, and Back and Next buttons. OnboardingContent holds a State rather than a
 * snapshot. Reading its value during composition redraws the screen when it changes, and the
 * button actions built here can read the step when clicked. onboardingScreenBody creates that
 * State with rememberUpdatedState and returns the Scaffold body lambda. Input changes go through
 * handler objects that wrap the view model, and the main button goes through OnboardingNextAction.
 */
package com.example.perfectbody.feature.onboarding.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.example.perfectbody.core.ui.components.GradientButton
import com.example.perfectbody.feature.profile.data.UserEntity

internal class OnboardingContent(
    private val uiState: State<OnboardingUiState>,
    private val viewModel: OnboardingViewModel,
    private val onComplete: (UserEntity) -> Unit,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(24.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // One read of the current value for this pass. Progress is (currentStep + 1) / 4, so
            // step 0 shows 0.25 and step 3 shows a full bar.
            val state = uiState.value

            // Progress
            LinearProgressIndicator(
                progress = (state.currentStep + 1) / 4f,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp)
                    .height(8.dp),
                color = Color(0xFF00C9A7),
                trackColor = Color(0xFFE0E0E0)
            )

            // Step Content
            when (state.currentStep) {
                // A currentStep outside 0..3 matches no branch and shows no step content, while
                // the buttons below still render.
                0 -> WelcomeStep()
                // Handler objects are built again on every recomposition, and each one holds the
                // view model.
                1 -> NameStep(state.name, NameChangeHandler(viewModel))
                2 -> PhysicalDataStep(
                    weight = state.weightInput,
                    height = state.heightInput,
                    age = state.ageInput,
                    gender = state.selectedGender,
                    onWeightChange = WeightChangeHandler(viewModel),
                    onHeightChange = HeightChangeHandler(viewModel),
                    onAgeChange = AgeChangeHandler(viewModel),
                    onGenderChange = GenderChangeHandler(viewModel)
                )
                3 -> GoalsStep(
                    goal = state.selectedGoal,
                    activity = state.selectedActivity,
                    onGoalChange = GoalChangeHandler(viewModel),
                    onActivityChange = ActivityChangeHandler(viewModel)
                )
            }

            Spacer(modifier = Modifier.weight(1f))

            // Navigation Buttons
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Back appears only from step 1 onward. On step 0 the main button is alone in the
                // row.
                if (uiState.value.currentStep > 0) {
                    OutlinedButton(
                        onClick = PreviousStepAction(viewModel),
                        modifier = Modifier.weight(1f).padding(end = 8.dp)
                    ) {
                        Text("Назад")
                    }
                }

                // On step 3 the label changes and OnboardingNextAction finishes the flow instead
                // of advancing. When it shares the row with Back, both buttons weigh 1f and split
                // the row equally. Alone on step 0, its weight of 2f still fills the row.
                GradientButton(
                    text = if (uiState.value.currentStep == 3) "Начать!" else "Далее",
                    onClick = OnboardingNextAction(viewModel, onComplete, uiState),
                    modifier = Modifier.weight(if (state.currentStep > 0) 1f else 2f)
                )
            }
        }
    }
}

/**
 * The Scaffold body of OnboardingScreen: OnboardingContent over the latest uiState, which its
 * actions read at click time.
 */
@Composable
internal fun onboardingScreenBody(
    uiState: OnboardingUiState,
    viewModel: OnboardingViewModel,
    onComplete: (UserEntity) -> Unit,
): @Composable (PaddingValues) -> Unit {
    // Keeps one State across recompositions, and each new uiState replaces its value, so actions
    // created earlier still read the latest step.
    val state = rememberUpdatedState(uiState)
    // A new OnboardingContent is made each time the body runs. It only wraps the State, the view
    // model and the callback.
    return { paddingValues -> OnboardingContent(state, viewModel, onComplete)(paddingValues) }
}
