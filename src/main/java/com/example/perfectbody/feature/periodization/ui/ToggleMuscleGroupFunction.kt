/*
 * Function object that forwards each MuscleGroup it receives to the view model's
 * toggleMuscleGroup. It keeps only the view model reference.
 */
package com.example.perfectbody.feature.periodization.ui

import com.example.perfectbody.feature.periodization.data.MuscleGroup

/**
 * Функция переключения группы мышц
 */
internal class ToggleMuscleGroupFunction(
    private val viewModel: PeriodizationViewModel,
) : (MuscleGroup) -> Unit {
    override fun invoke(muscle: MuscleGroup) {
        viewModel.toggleMuscleGroup(muscle)
    }
}
