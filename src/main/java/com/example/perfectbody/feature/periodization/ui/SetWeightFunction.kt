/*
 * Forwards each Float weight value, unchecked, to the view model's setWeight.
 */
package com.example.perfectbody.feature.periodization.ui

/**
 * Функция установки веса
 */
internal class SetWeightFunction(
    private val viewModel: PeriodizationViewModel,
) : (Float) -> Unit {
    override fun invoke(weightKg: Float) {
        viewModel.setWeight(weightKg)
    }
}
