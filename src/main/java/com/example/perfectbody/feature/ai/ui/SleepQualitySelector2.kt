/*
 * Callback that stores the chosen sleep quality in the MutableState it was built with, triggering
 * recomposition of readers of that state.
 */
package com.example.perfectbody.feature.ai.ui

import androidx.compose.runtime.MutableState

private class SleepQualitySelector2(
    private val selectedSleep: MutableState<com.example.perfectbody.feature.ai.data.SleepQuality?>,
) : Function1<com.example.perfectbody.feature.ai.data.SleepQuality, Unit> {
    override fun invoke(quality: com.example.perfectbody.feature.ai.data.SleepQuality) {
        // Each call replaces the previous value; picking the same quality again leaves the state
        // unchanged.
        selectedSleep.value = quality
    }
}
