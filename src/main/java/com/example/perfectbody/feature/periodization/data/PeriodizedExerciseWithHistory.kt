package com.example.perfectbody.feature.periodization.data

// 带历史数据的动作信息
data class PeriodizedExerciseWithHistory(
    val exercise: PeriodizedExerciseEntity,
    val lastWeight: Float?,
    val lastReps: Int?,
    val estimated1RM: Float?,
    val adjustedTargetWeight: Float?,
    val progressionNote: String?
)
