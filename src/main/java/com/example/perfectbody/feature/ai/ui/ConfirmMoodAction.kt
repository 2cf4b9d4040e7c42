/*
 * Confirms the mood dialog by passing the currently selected mood and sleep quality to the given
 * callback.
 */
package com.example.perfectbody.feature.ai.ui

import androidx.compose.runtime.MutableState
import com.example.perfectbody.feature.ai.data.SleepQuality
import com.example.perfectbody.feature.ai.data.UserMood

private class ConfirmMoodAction(
    private val selectedMood: MutableState<UserMood?>,
    private val onMoodSelected: Function2<UserMood, SleepQuality?, kotlin.Unit>,
    private val selectedSleep: MutableState<SleepQuality?>
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        // Does nothing while no mood is chosen; a null sleep value is passed on as is.
        selectedMood.value?.let { mood ->
            onMoodSelected(
                mood,
                selectedSleep.value
            )
        }
    }
}
