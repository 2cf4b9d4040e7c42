package com.example.perfectbody.feature.periodization.data

/**
 * Groups one master plan with its mesocycles; equality compares both fields.
 */
data class MasterPlanWithMesocycles(
    val masterPlan: MasterPlanEntity,
    val mesocycles: List<MesocycleEntity>
)
