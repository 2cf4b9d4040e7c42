/*
 * Each emitted settings value is stored in the coach's currentSettings before applySettings is
 * called with it.
 */
package com.example.perfectbody.feature.workout.voice

import kotlinx.coroutines.flow.FlowCollector

private class VoiceCoachSettingsCollector(private val coach: VoiceCoach) : FlowCollector<VoiceCoachSettings> {
    override suspend fun emit(value: VoiceCoachSettings) {
        coach.currentSettings = value
        coach.applySettings(value)
    }
}
