/*
 * Forwards each age integer, unchecked, to the view model's setAge.
 */
package com.example.perfectbody.feature.periodization.ui

/**
 * Функция установки возраста
 */
internal class SetAgeFunction(
    private val viewModel: PeriodizationViewModel,
) : (Int) -> Unit {
    override fun invoke(age: Int) {
        viewModel.setAge(age)
    }
}
