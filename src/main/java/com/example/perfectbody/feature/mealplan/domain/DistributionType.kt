package com.example.perfectbody.feature.mealplan.domain

/**
 * How the day's calories are split between the meals (see GenerateMealPlanUseCase.distributeCalories).
 */
enum class DistributionType {
    BALANCED, BIG_BREAKFAST, BIG_DINNER, INTERMITTENT
}
