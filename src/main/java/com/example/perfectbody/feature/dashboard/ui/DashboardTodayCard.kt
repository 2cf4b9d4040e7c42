/*
 * Shows today's workout. DashboardTodayCard forwards the state, the context, the optional ad
 * manager and the controller to TodayWorkoutItem. TodayWorkoutCard draws the banner and the button
 * from a workout name and a click action.
 */
package com.example.perfectbody.feature.dashboard.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.FitnessCenter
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
import com.example.perfectbody.core.ads.AdManager
import com.example.perfectbody.core.ui.components.GradientButton
import com.example.perfectbody.core.ui.components.ModernCard

/** Today's workout; opening the workouts may show an interstitial first (see ShowAdThenNavigateAction). */
@Composable
fun DashboardTodayCard(
    stateDelegate: State<DashboardUiState>,
    context: Context,
    adManager: AdManager?,
    navController: NavController
) {
    // The builder's content is invoked at once, and adManager may be null; it is passed on
    // unchanged.
    TodayWorkoutItem(stateDelegate, context, adManager, navController)()
}

/** A null todayWorkout means nothing is scheduled for today's weekday. */
@Composable
fun TodayWorkoutCard(todayWorkout: String?, onClick: () -> Unit) {
    // The card and the button share onClick, so a tap on either does the same thing.
    ModernCard(modifier = Modifier.clickable(onClick = onClick)) {
        DashboardBanner(R.drawable.banner_workout_card) {
            Column(modifier = Modifier.align(Alignment.BottomStart).padding(12.dp)) {
                // The caption is dimmed to 80% white so that the title below stands out.
                Text("Тренировка на сегодня", color = Color.White.copy(alpha = 0.8f))
                // A null name reads "День отдыха" in the title slot.
                Text(
                    text = todayWorkout ?: "День отдыха",
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold,
                    color = Color.White
                )
            }
        }
        // The button repeats the card's action as an explicit target with the workouts icon.
        GradientButton(
            text = "Все тренировки",
            onClick = onClick,
            icon = Icons.Rounded.FitnessCenter
        )
    }
}
