/*
 * Function object that forwards each chosen Lifestyle value to the view model's selectLifestyle
 * and does nothing else.
 */
package com.example.perfectbody.feature.periodization.ui

import com.example.perfectbody.feature.periodization.data.Lifestyle

/**
 * Функция выбора образа жизни
 */
internal class SelectLifestyleFunction(
    private val viewModel: PeriodizationViewModel,
) : (Lifestyle) -> Unit {
    override fun invoke(lifestyle: Lifestyle) {
        viewModel.selectLifestyle(lifestyle)
    }
}
