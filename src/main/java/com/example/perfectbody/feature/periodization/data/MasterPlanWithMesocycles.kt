/*
 * Room result pairing one master plan with every mesocycle whose masterPlanId equals its id.
 */
package com.example.perfectbody.feature.periodization.data

import androidx.room.Embedded
import androidx.room.Relation

data class MasterPlanWithMesocycles(
    @Embedded val masterPlan: MasterPlanEntity,
    @Relation(parentColumn = "id", entityColumn = "masterPlanId")
    val mesocycles: List<MesocycleEntity>
)
