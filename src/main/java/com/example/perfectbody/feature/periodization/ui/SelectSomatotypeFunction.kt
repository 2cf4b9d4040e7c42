/*
 * Function object that forwards each chosen Somatotype to the view model's selectSomatotype and
 * adds no checks of its own.
 */
package com.example.perfectbody.feature.periodization.ui

import com.example.perfectbody.feature.periodization.data.Somatotype

/**
 * Функция выбора соматотипа
 */
internal class SelectSomatotypeFunction(
    private val viewModel: PeriodizationViewModel,
) : (Somatotype) -> Unit {
    override fun invoke(somatotype: Somatotype) {
        viewModel.selectSomatotype(somatotype)
    }
}
