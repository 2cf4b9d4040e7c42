/*
 * Callback that writes a picked sleep quality into a shared Compose MutableState, so any
 * composable reading that state recomposes with the new value.
 */
package com.example.perfectbody.feature.ai.ui

import androidx.compose.runtime.MutableState

private class SleepQualitySelector1(
    private val selectedSleep: MutableState<com.example.perfectbody.feature.ai.data.SleepQuality?>,
) : Function1<com.example.perfectbody.feature.ai.data.SleepQuality, Unit> {
    override fun invoke(quality: com.example.perfectbody.feature.ai.data.SleepQuality) {
        // Only non-null values are written here, even though the state type allows null.
        selectedSleep.value = quality
    }
}
