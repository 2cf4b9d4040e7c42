/*
 * Passes the chosen mood and an optional sleep quality to the view model's plan update, and only
 * then hides the mood dialog.
 */
package com.example.perfectbody.feature.ai.ui

import com.example.perfectbody.feature.ai.data.SleepQuality
import com.example.perfectbody.feature.ai.data.UserMood

private class MoodSelectedAction(
    private val viewModel: AITrainerViewModel
) : kotlin.jvm.functions.Function2<UserMood, SleepQuality?, kotlin.Unit> {
    override fun invoke(
        mood: UserMood,
        sleep: SleepQuality?
    ) {
        viewModel.updateTodayPlan(mood, sleep)
        viewModel.hideMoodDialog()
    }
}
