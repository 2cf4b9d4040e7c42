package com.example.perfectbody.feature.periodization.data

/**
 * Result of a plan update.
 */
enum class PlanUpdateResult {
    /**
     * Plan state is unchanged; each other value names one kind of change.
     */
    NO_CHANGE,
    DELOAD_INSERTED,
    MESOCYCLE_TRANSITIONED,
    PLAN_COMPLETED
}
