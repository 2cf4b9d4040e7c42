package com.example.perfectbody.feature.periodization.data

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Mesocycle with its microcycles
 */
data class MesocycleWithMicrocycles(
    @Embedded val mesocycle: MesocycleEntity,
    @Relation(parentColumn = "id", entityColumn = "mesocycleId")
    val microcycles: List<MicrocycleEntity>
)
