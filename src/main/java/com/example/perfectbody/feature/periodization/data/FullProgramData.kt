package com.example.perfectbody.feature.periodization.data

// ============================================================================
// Full Program Data — all plan data in one object
// ============================================================================

data class FullProgramData(
    val planName: String,
    val goalDisplayName: String,
    val totalWeeks: Int,
    val splitDisplayName: String,
    val currentPhaseName: String,
    val daysPerWeek: Int,
    val workoutDays: List<FullProgramDay>
)
