package com.example.perfectbody.feature.ai.ui

/**
 * Статус применения плана к расписанию
 */
enum class PlanApplyStatus {
    /**
     * Declaration order gives ordinals 0 to 3, so reordering changes ordinal and compareTo
     * results.
     */
    IDLE, APPLYING, SUCCESS, ERROR
}
