package com.example.perfectbody.feature.periodization.data

// ============================================================================
// Exercise Template - A brief description of the exercise in the database
// ============================================================================

data class ExerciseTemplate(
    val exerciseId: Long,
    val exerciseName: String,
    val muscleGroup: String,
    val isCompound: Boolean,
    val difficulty: TrainingExperience,
    val suitableForSomatotypes: List<Somatotype> = Somatotype.values().toList(),
    val requiresEquipment: List<String> = emptyList(),
    val priority: Int = 5,
    val isWarmup: Boolean = false,
    val bodyWeightMultiplier: Float = 0f
)
