/*
 * Callback that records a sleep quality choice by assigning it to the wrapped MutableState, which
 * Compose observes for recomposition.
 */
package com.example.perfectbody.feature.ai.ui

import androidx.compose.runtime.MutableState

private class SleepQualitySelector3(
    private val selectedSleep: MutableState<com.example.perfectbody.feature.ai.data.SleepQuality?>,
) : Function1<com.example.perfectbody.feature.ai.data.SleepQuality, Unit> {
    override fun invoke(quality: com.example.perfectbody.feature.ai.data.SleepQuality) {
        // The state type is nullable, but this callback only ever assigns a non-null quality.
        selectedSleep.value = quality
    }
}
