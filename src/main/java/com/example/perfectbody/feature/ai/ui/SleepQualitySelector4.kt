/*
 * Callback holding a MutableState reference; invoking it with a sleep quality overwrites that
 * state so observing composables redraw.
 */
package com.example.perfectbody.feature.ai.ui

import androidx.compose.runtime.MutableState

private class SleepQualitySelector4(
    private val selectedSleep: MutableState<com.example.perfectbody.feature.ai.data.SleepQuality?>,
) : Function1<com.example.perfectbody.feature.ai.data.SleepQuality, Unit> {
    override fun invoke(quality: com.example.perfectbody.feature.ai.data.SleepQuality) {
        // The last call wins: the state keeps only the most recently passed quality.
        selectedSleep.value = quality
    }
}
