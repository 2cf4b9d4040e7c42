/*
 * Wraps the view model's selectExperience as a function object, so the UI can take a
 * TrainingExperience choice as a callback.
 */
package com.example.perfectbody.feature.periodization.ui

import com.example.perfectbody.feature.periodization.data.TrainingExperience

/**
 * Функция выбора опыта тренировок
 */
internal class SelectExperienceFunction(
    private val viewModel: PeriodizationViewModel,
) : (TrainingExperience) -> Unit {
    override fun invoke(experience: TrainingExperience) {
        viewModel.selectExperience(experience)
    }
}
