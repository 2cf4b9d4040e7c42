package com.example.perfectbody.feature.profile.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cake
import androidx.compose.material.icons.rounded.Height
import androidx.compose.material.icons.rounded.MonitorWeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.perfectbody.core.ui.components.ModernCard
import com.example.perfectbody.core.ui.components.ModernTextField
import com.example.perfectbody.core.ui.components.SectionHeader
import com.example.perfectbody.feature.profile.data.ActivityLevel
import com.example.perfectbody.feature.profile.data.Gender
import com.example.perfectbody.feature.profile.data.Goal
import com.example.perfectbody.feature.subscription.data.SubscriptionTier

/** Colour of a BMI value: under 18.5, up to 25, up to 30, above. */
private fun bmiColor(bmi: Float) = when {
    bmi < 18.5f -> Color(0xFF42A5F5)
    bmi < 25f -> Color(0xFF66BB6A)
    bmi < 30f -> Color(0xFFFFA726)
    else -> Color(0xFFEF5350)
}

/** Name, gender, BMI and the subscription tier at the top of the profile. */
@Composable
fun ProfileHeader(name: String, gender: Gender, bmi: Float, tier: SubscriptionTier) {
    ModernCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(if (gender == Gender.MALE) "👨" else "👩", fontSize = 40.sp)
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(name.ifBlank { "Пользователь" }, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                Text("Тариф: ${tier.displayName}", color = if (tier.isPro) Color(0xFFFFA000) else MaterialTheme.colorScheme.onSurfaceVariant)
            }
            if (bmi > 0f) Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text("ИМТ", style = MaterialTheme.typography.labelSmall)
                BmiValueText(bmi, bmiColor(bmi))()
            }
        }
    }
}

@Composable
fun ColumnScope.ProfileScreenCard1(nameInput: MutableState<String>) {
    ProfileNameField(nameInput).run { invoke() }
}

@Composable
fun ColumnScope.ProfileScreenCard2(
    bmi: Float,
    weightInput: MutableState<String>,
    heightInput: MutableState<String>,
    ageInput: MutableState<String>,
) {
    val numbers = KeyboardOptions(keyboardType = KeyboardType.Number)
    SectionHeader("Параметры тела")
    ModernTextField(weightInput.value, WeightChangeHandler(weightInput)::invoke, "Вес, кг", Icons.Rounded.MonitorWeight, numbers)
    ModernTextField(heightInput.value, HeightChangeHandler(heightInput)::invoke, "Рост, см", Icons.Rounded.Height, numbers)
    ModernTextField(ageInput.value, AgeChangeHandler(ageInput)::invoke, "Возраст, лет", Icons.Rounded.Cake, numbers)
    if (bmi > 0f) Row(verticalAlignment = Alignment.CenterVertically) {
        Text("Индекс массы тела", Modifier.weight(1f))
        BmiValueText(bmi, bmiColor(bmi))()
    }
}

@Composable
fun ColumnScope.ProfileScreenCard3(selectedGender: MutableState<Gender>) = GenderSection(selectedGender)(this)

@Composable
fun ColumnScope.ProfileScreenCard4(selectedGoal: MutableState<Goal>) = GoalSection(selectedGoal)(this)

@Composable
fun ColumnScope.ProfileScreenCard5(selectedActivity: MutableState<ActivityLevel>) = ActivityLevelSection(selectedActivity)

/** The daily calories (ProfileViewModel) with the goal and the macros in grams. */
@Composable
fun CaloriesAndMacrosCard(calories: Int, protein: Int, fat: Int, carbs: Int, goal: Goal) {
    val (goalText, goalColor) = when (goal) {
        Goal.LOSE_WEIGHT -> "Похудение" to LoseColor
        Goal.MAINTAIN -> "Поддержание" to MaintainColor
        Goal.GAIN_MUSCLE -> "Набор массы" to GainColor
    }
    ModernCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            SectionHeader("Суточная норма", Modifier.weight(1f))
            GoalText(goalText, goalColor)()
        }
        Text("$calories ккал", style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text("Белки: $protein г")
            Text("Жиры: $fat г")
            Text("Углеводы: $carbs г")
        }
    }
}

@Composable
private fun OptionCard(selected: Boolean, color: Color, onClick: () -> Unit, modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    Card(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = if (selected) color.copy(alpha = 0.15f) else MaterialTheme.colorScheme.surfaceVariant),
        border = if (selected) BorderStroke(2.dp, color) else null
    ) { Column(Modifier.padding(12.dp), content = content) }
}

@Composable
fun GenderCard(label: String, emoji: String, color: Color, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    OptionCard(selected, color, onClick, modifier) {
        Text(emoji, fontSize = 28.sp, modifier = Modifier.align(Alignment.CenterHorizontally))
        Text(label, fontWeight = FontWeight.Bold, modifier = Modifier.align(Alignment.CenterHorizontally))
    }
}

@Composable
private fun IconOption(title: String, subtitle: String, icon: ImageVector, color: Color, selected: Boolean, onClick: () -> Unit) {
    OptionCard(selected, color, onClick, Modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, contentDescription = null, tint = color)
            Spacer(Modifier.width(12.dp))
            Column {
                Text(title, fontWeight = FontWeight.Bold)
                Text(subtitle, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

@Composable
fun GoalOption(title: String, subtitle: String, icon: ImageVector, color: Color, selected: Boolean, onClick: () -> Unit) =
    IconOption(title, subtitle, icon, color, selected, onClick)

@Composable
fun ActivityOption(label: String, description: String, icon: ImageVector, isSelected: Boolean, onClick: () -> Unit) =
    IconOption(label, description, icon, MaintainColor, isSelected, onClick)
