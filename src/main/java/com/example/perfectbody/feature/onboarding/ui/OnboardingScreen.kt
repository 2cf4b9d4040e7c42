/*
 * Renders the onboarding flow as Jetpack Compose screens. OnboardingScreen gets a Hilt-provided
 * OnboardingViewModel and observes its uiState. It passes that state, the view model and the
 * completion callback to onboardingScreenBody, and the result becomes the Scaffold content. The
 * step composables below (welcome, name, physical data, goals) hold no state of their own: each
 * receives current values and change callbacks, displays them, and reports every edit or chip tap
 * back through a callback. What a step shows therefore changes only when the caller passes new
 * values. Chip labels and icons are chosen per enum constant with exhaustive when expressions.
 */
package com.example.perfectbody.feature.onboarding.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Badge
import androidx.compose.material.icons.rounded.Cake
import androidx.compose.material.icons.rounded.Chair
import androidx.compose.material.icons.rounded.DirectionsRun
import androidx.compose.material.icons.rounded.DirectionsWalk
import androidx.compose.material.icons.rounded.EmojiEvents
import androidx.compose.material.icons.rounded.Female
import androidx.compose.material.icons.rounded.FitnessCenter
import androidx.compose.material.icons.rounded.Height
import androidx.compose.material.icons.rounded.Male
import androidx.compose.material.icons.rounded.MonitorWeight
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.material.icons.rounded.SportsGymnastics
import androidx.compose.material.icons.rounded.TrendingDown
import androidx.compose.material.icons.rounded.TrendingUp
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.perfectbody.core.ui.components.AppBackground
import com.example.perfectbody.core.ui.components.ModernCard
import com.example.perfectbody.core.ui.components.ModernTextField
import com.example.perfectbody.core.ui.components.SectionHeader
import com.example.perfectbody.feature.profile.data.ActivityLevel
import com.example.perfectbody.feature.profile.data.Gender
import com.example.perfectbody.feature.profile.data.Goal
import com.example.perfectbody.feature.profile.data.UserEntity

/**
 * Entry composable for onboarding. onComplete receives a UserEntity, and viewModel defaults to the
 * instance that hiltViewModel scopes, so callers normally pass only onComplete while previews or
 * tests can supply their own view model.
 */
@Composable
fun OnboardingScreen(
    onComplete: (UserEntity) -> Unit,
    viewModel: OnboardingViewModel = hiltViewModel()
) {
    // collectAsState subscribes to the view model's state flow. Through the by delegate, this
    // function recomposes whenever a new state value is emitted, so uiState always holds the
    // latest value.
    val uiState by viewModel.uiState.collectAsState()
    // AppBackground wraps the Scaffold, and the Scaffold's container color is transparent so that
    // background shows through.
    AppBackground {
        // onboardingScreenBody is called with the current uiState during each recomposition, and
        // the lambda it returns becomes the Scaffold content, so the body is rebuilt from the
        // latest state.
        Scaffold(
            containerColor = Color.Transparent,
            content = onboardingScreenBody(uiState, viewModel, onComplete)
        )
    }
}

/**
 * Static welcome page made of an icon, title texts and a card. It takes no parameters and exposes
 * no callbacks.
 */
@Composable
fun WelcomeStep() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            Icons.Rounded.FitnessCenter,
            contentDescription = null,
            modifier = Modifier.size(120.dp),
            tint = Color(0xFF00C9A7)
        )

        Spacer(modifier = Modifier.height(32.dp))

        Text(
            text = "Добро пожаловать в",
            style = MaterialTheme.typography.headlineSmall,
            color = Color.Gray
        )

        Text(
            text = "Perfect Body",
            style = MaterialTheme.typography.displayMedium,
            fontWeight = FontWeight.Bold,
            color = Color(0xFF2D3436)
        )

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = "Ваш персональный помощник для достижения идеальной формы",
            style = MaterialTheme.typography.bodyLarge,
            color = Color.Gray,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(horizontal = 32.dp)
        )

        Spacer(modifier = Modifier.height(48.dp))

        ModernCard {
            Text(
                text = "Начать настройку",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
                color = Color(0xFF2D3436)
            )
        }
    }
}

/**
 * Stateless name input that shows name exactly as given and forwards each edit to onNameChange.
 * The caller must store the new value and pass it back, or the field will not change on screen.
 */
@Composable
fun NameStep(name: String, onNameChange: (String) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            Icons.Rounded.Person,
            contentDescription = null,
            modifier = Modifier.size(80.dp),
            tint = Color(0xFF00C9A7)
        )

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = "Создайте ваш профиль",
            style = MaterialTheme.typography.headlineMedium,
            fontWeight = FontWeight.Bold,
            color = Color(0xFF2D3436)
        )

        Spacer(modifier = Modifier.height(32.dp))

        ModernCard {
            SectionHeader(title = "Как вас зовут?")

            // onNameChange is passed straight through, so every string the field produces,
            // including an empty one, reaches the caller unfiltered.
            ModernTextField(
                value = name,
                onValueChange = onNameChange,
                label = "Введите ваше имя",
                leadingIcon = Icons.Rounded.Badge
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = "Это имя будет использоваться для персонализации приложения",
                style = MaterialTheme.typography.bodySmall,
                color = Color.Gray,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Collects weight, height and age as raw strings plus a Gender selection. All values come from the
 * caller and each edit goes out through the matching callback, so parsing and range checks are
 * left to whoever receives the strings.
 */
@Composable
fun PhysicalDataStep(
    weight: String,
    height: String,
    age: String,
    gender: Gender,
    onWeightChange: (String) -> Unit,
    onHeightChange: (String) -> Unit,
    onAgeChange: (String) -> Unit,
    onGenderChange: (Gender) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            Icons.Rounded.MonitorWeight,
            contentDescription = null,
            modifier = Modifier.size(80.dp),
            tint = Color(0xFF00C9A7)
        )

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = "Физические данные",
            style = MaterialTheme.typography.headlineMedium,
            fontWeight = FontWeight.Bold,
            color = Color(0xFF2D3436)
        )

        Spacer(modifier = Modifier.height(32.dp))

        ModernCard {
            SectionHeader(title = "Основные параметры")

            // KeyboardType.Number only asks the soft keyboard for a numeric layout. It does not
            // stop other characters, such as pasted text, from reaching onWeightChange, so the
            // string can still be empty or non-numeric.
            ModernTextField(
                value = weight,
                onValueChange = { onWeightChange(it) },
                label = "Вес (кг)",
                leadingIcon = Icons.Rounded.MonitorWeight,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )

            ModernTextField(
                value = height,
                onValueChange = { onHeightChange(it) },
                label = "Рост (см)",
                leadingIcon = Icons.Rounded.Height,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )

            // Age uses the same numeric keyboard hint as weight and height, so all three values
            // arrive as unparsed strings.
            ModernTextField(
                value = age,
                onValueChange = { onAgeChange(it) },
                label = "Возраст",
                leadingIcon = Icons.Rounded.Cake,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )

            Spacer(modifier = Modifier.height(16.dp))

            SectionHeader(title = "Пол")

            // The row scrolls horizontally, so the chips stay reachable if their combined width
            // exceeds the card, for example with a large font scale.
            Row(
                modifier = Modifier
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.Start
            ) {
                // Creates one chip per Gender constant in declaration order. A chip is selected
                // when it equals the non-null gender argument, so exactly one chip shows as
                // selected. Tapping a chip reports its option even when it is already selected.
                Gender.values().forEach { genderOption ->
                    FilterChip(
                        selected = gender == genderOption,
                        onClick = { onGenderChange(genderOption) },
                        label = {
                            Text(
                                when (genderOption) {
                                    // This when is used as an expression, so it must cover every
                                    // Gender constant. If a constant is added to Gender, this file
                                    // stops compiling until both this label when and the icon when
                                    // below handle it.
                                    Gender.MALE -> "Мужской"
                                    Gender.FEMALE -> "Женский"
                                }
                            )
                        },
                        leadingIcon = {
                            if (gender == genderOption) {
                                // The leading icon is drawn only for the selected chip, so
                                // unselected chips show just their label.
                                Icon(
                                    when (genderOption) {
                                        Gender.MALE -> Icons.Rounded.Male
                                        Gender.FEMALE -> Icons.Rounded.Female
                                    },
                                    contentDescription = null,
                                    modifier = Modifier.size(18.dp)
                                )
                            }
                        },
                        modifier = Modifier.padding(end = 8.dp)
                    )
                }
            }
        }
    }
}

/**
 * Goal and activity pickers built the same way as the gender chips. Both selections come from the
 * caller, and taps are only reported through onGoalChange and onActivityChange, with nothing
 * changed locally.
 */
@Composable
fun GoalsStep(
    goal: Goal,
    activity: ActivityLevel,
    onGoalChange: (Goal) -> Unit,
    onActivityChange: (ActivityLevel) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            Icons.Rounded.EmojiEvents,
            contentDescription = null,
            modifier = Modifier.size(80.dp),
            tint = Color(0xFF00C9A7)
        )

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = "Ваши цели",
            style = MaterialTheme.typography.headlineMedium,
            fontWeight = FontWeight.Bold,
            color = Color(0xFF2D3436)
        )

        Spacer(modifier = Modifier.height(32.dp))

        ModernCard {
            SectionHeader(title = "Чего вы хотите достичь?")

            // Places the goal chips in a vertical column with 8 dp between them. Each chip fills
            // the card width, so all goal chips are equally wide whatever their label length.
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Chips follow Goal's declaration order. Only the chip equal to goal is selected
                // and gets its trend icon.
                Goal.values().forEach { goalOption ->
                    FilterChip(
                        selected = goal == goalOption,
                        onClick = { onGoalChange(goalOption) },
                        label = {
                            Text(
                                when (goalOption) {
                                    // This when is exhaustive over Goal, so a new Goal constant
                                    // needs a label here and an icon in the when below before the
                                    // file compiles.
                                    Goal.LOSE_WEIGHT -> "Похудение"
                                    Goal.MAINTAIN -> "Поддержание формы"
                                    Goal.GAIN_MUSCLE -> "Набор мышечной массы"
                                }
                            )
                        },
                        leadingIcon = {
                            if (goal == goalOption) {
                                Icon(
                                    when (goalOption) {
                                        Goal.LOSE_WEIGHT -> Icons.Rounded.TrendingDown
                                        Goal.MAINTAIN -> Icons.Rounded.Remove
                                        Goal.GAIN_MUSCLE -> Icons.Rounded.TrendingUp
                                    },
                                    contentDescription = null,
                                    modifier = Modifier.size(18.dp)
                                )
                            }
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            SectionHeader(title = "Уровень активности")

            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each ActivityLevel constant becomes a full-width chip in declaration order. For
                // example, when activity is MODERATE, only the MODERATE chip is selected and shows
                // the running icon, and tapping the LIGHT chip calls onActivityChange(LIGHT).
                ActivityLevel.values().forEach { activityOption ->
                    FilterChip(
                        selected = activity == activityOption,
                        onClick = { onActivityChange(activityOption) },
                        label = {
                            Text(
                                when (activityOption) {
                                    // Both this label when and the icon when below must list every
                                    // ActivityLevel constant. Adding a constant to the enum breaks
                                    // compilation until both are extended.
                                    ActivityLevel.SEDENTARY -> "Сидячий образ жизни"
                                    ActivityLevel.LIGHT -> "Небольшая активность"
                                    ActivityLevel.MODERATE -> "Умеренная активность"
                                    ActivityLevel.ACTIVE -> "Высокая активность"
                                    ActivityLevel.VERY_ACTIVE -> "Очень высокая активность"
                                }
                            )
                        },
                        leadingIcon = {
                            if (activity == activityOption) {
                                // The icon is chosen per level by a second exhaustive when. ACTIVE
                                // reuses the FitnessCenter icon that the welcome step shows at a
                                // larger size.
                                Icon(
                                    when (activityOption) {
                                        ActivityLevel.SEDENTARY -> Icons.Rounded.Chair
                                        ActivityLevel.LIGHT -> Icons.Rounded.DirectionsWalk
                                        ActivityLevel.MODERATE -> Icons.Rounded.DirectionsRun
                                        ActivityLevel.ACTIVE -> Icons.Rounded.FitnessCenter
                                        ActivityLevel.VERY_ACTIVE -> Icons.Rounded.SportsGymnastics
                                    },
                                    contentDescription = null,
                                    modifier = Modifier.size(18.dp)
                                )
                            }
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }
}
