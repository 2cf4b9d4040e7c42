package com.example.perfectbody.feature.periodization.data

import java.time.LocalDate

/**
 * A new instance starts PENDING with no start or end date, zero deload and stall counters, and
 * weeklyVolumeIncrease 0.025 unless given.
 */
data class MesocycleEntity(
    val id: Long = 0,
    val masterPlanId: Long,
    val orderIndex: Int,
    val type: MesocycleType,
    val durationWeeks: Int,
    val targetIntensityMin: Float,
    val targetIntensityMax: Float,
    val targetRepsMin: Int,
    val targetRepsMax: Int,
    val targetSets: Int,
    val restSecondsMin: Int,
    val restSecondsMax: Int,
    val weeklyVolumeIncrease: Float = 0.025f,
    val deloadCounter: Int = 0,
    val progressionStallWeeks: Int = 0,
    val status: MesocycleStatus = MesocycleStatus.PENDING,
    val startDate: LocalDate? = null,
    val endDate: LocalDate? = null,
)
