package com.example.perfectbody.feature.periodization.data

/**
 * Mesocycle with its microcycles
 */
data class MesocycleWithMicrocycles(
    val mesocycle: MesocycleEntity,
    val microcycles: List<MicrocycleEntity>
)
