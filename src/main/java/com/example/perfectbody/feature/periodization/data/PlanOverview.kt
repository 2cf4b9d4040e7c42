package com.example.perfectbody.feature.periodization.data

/**
 * Overview of a master plan with its current phase and progress.
 */
data class PlanOverview(
    val masterPlan: MasterPlanEntity,
    val mesocycles: List<MesocycleEntity>,
    val currentMesocycle: MesocycleEntity?,
    val currentMicrocycle: MicrocycleEntity?,
    val overallProgress: Float,
    val currentPhaseProgress: Float,
    val totalWorkoutsCompleted: Int,
    val daysUntilNextPhase: Int
)
