/*
 * Function object that passes each chosen WorkoutSplit straight to the view model's selectSplit,
 * without checks.
 */
package com.example.perfectbody.feature.periodization.ui

import com.example.perfectbody.feature.periodization.data.WorkoutSplit

/**
 * Функция выбора тренировочного сплита
 */
internal class SelectSplitFunction(
    private val viewModel: PeriodizationViewModel,
) : (WorkoutSplit) -> Unit {
    override fun invoke(split: WorkoutSplit) {
        viewModel.selectSplit(split)
    }
}
