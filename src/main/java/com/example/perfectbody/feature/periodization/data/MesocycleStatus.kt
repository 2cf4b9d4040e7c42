package com.example.perfectbody.feature.periodization.data

/**
 * Mesocycle status indicating current phase
 */
enum class MesocycleStatus {
    /**
     * Declaration order fixes ordinal and entries order; reordering changes both.
     */
    PENDING,
    ACTIVE,
    COMPLETED,
    SKIPPED
}
