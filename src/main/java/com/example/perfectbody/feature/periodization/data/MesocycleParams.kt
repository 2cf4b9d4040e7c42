/*
 * Holds the same per-mesocycle settings as MesocycleEntity, minus id, plan link, order, counters,
 * status and dates, with no default for weeklyVolumeIncrease.
 */
package com.example.perfectbody.feature.periodization.data

data class MesocycleParams(
    val type: MesocycleType,
    val durationWeeks: Int,
    val targetIntensityMin: Float,
    val targetIntensityMax: Float,
    val targetRepsMin: Int,
    val targetRepsMax: Int,
    val targetSets: Int,
    val restSecondsMin: Int,
    val restSecondsMax: Int,
    val weeklyVolumeIncrease: Float,
)
