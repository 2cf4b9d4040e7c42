package com.example.perfectbody.feature.ai.data

/**
 * User's mood level
 */
enum class UserMood {
    /**
     * Entries run from best to worst mood; reordering changes each ordinal.
     */
    GREAT,
    GOOD,
    NORMAL,
    TIRED,
    EXHAUSTED
}
