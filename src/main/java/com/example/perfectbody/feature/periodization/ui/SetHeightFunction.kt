/*
 * Forwards each integer height value, unchecked, to the view model's setHeight.
 */
package com.example.perfectbody.feature.periodization.ui

/**
 * Функция установки роста
 */
internal class SetHeightFunction(
    private val viewModel: PeriodizationViewModel,
) : (Int) -> Unit {
    override fun invoke(heightCm: Int) {
        viewModel.setHeight(heightCm)
    }
}
