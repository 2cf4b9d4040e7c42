/*
 * Provides the dashboard's nutrition and weight cards. The goals slot calls the item builders with
 * the shared state and controller, while the two cards take plain values and a click action. Both
 * cards show a banner over their figures and are clickable as a whole.
 */
package com.example.perfectbody.feature.dashboard.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.example.perfectbody.R
import com.example.perfectbody.core.ui.components.ModernCard

/** Nutrition (to the food diary) and weight (to the goals), one under the other. */
@Composable
fun DashboardGoalsCard(stateDelegate: State<DashboardUiState>, navController: NavController) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each builder returns content that is invoked at once, with nutrition above weight.
        NutritionItem(stateDelegate, navController)()
        WeightItem(stateDelegate, navController)()
    }
}

/**
 * Today's calories against the target, with a bar and the three macros below.
 */
@Composable
fun NutritionProgressCard(
    consumed: Int,
    target: Int,
    protein: Float,
    fats: Float,
    carbs: Float,
    onClick: () -> Unit
) {
    ModernCard(modifier = Modifier.clickable(onClick = onClick)) {
        DashboardBanner(R.drawable.banner_nutrition_card, height = 80.dp) { BannerTitle("Питание сегодня") }
        Text("$consumed / $target ккал", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        LinearProgressIndicator(
            progress = { if (target > 0) (consumed.toFloat() / target).coerceIn(0f, 1f) else 0f },
            modifier = Modifier.fillMaxWidth().height(8.dp),
            color = if (consumed > target) Color(0xFFFF5252) else DashboardAccent
        )
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // toInt drops the fraction, so 12.9 g shows as 12 g.
            Text("Белки: ${protein.toInt()} г")
            Text("Жиры: ${fats.toInt()} г")
            Text("Углеводы: ${carbs.toInt()} г")
        }
    }
}

/** weeklyWeights runs oldest to newest; its first and last values give the change shown. */
@Composable
fun WeightProgressCard(
    currentWeight: Float,
    targetWeight: Float,
    weeklyWeights: List<Float>,
    onClick: () -> Unit
) {
    ModernCard(modifier = Modifier.clickable(onClick = onClick)) {
        DashboardBanner(R.drawable.banner_progress_card, height = 80.dp) { BannerTitle("Вес") }
        // format uses the default locale, so the decimal separator follows the device.
        Text(
            text = "Сейчас: ${"%.1f".format(currentWeight)} кг · Цель: ${"%.1f".format(targetWeight)} кг",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold
        )
        if (weeklyWeights.size >= 2) {
            // Needs two or more values. For example, 80.0 then 78.5 gives "-1.5", and %+ always
            // prints the sign.
            Text("Изменение: ${"%+.1f".format(weeklyWeights.last() - weeklyWeights.first())} кг")
        }
    }
}
