/*
 * Forwards each integer session length, unchecked, to the view model's setSessionDuration.
 */
package com.example.perfectbody.feature.periodization.ui

/**
 * Функция установки длительности сессии
 */
internal class SetSessionDurationFunction(
    private val viewModel: PeriodizationViewModel,
) : (Int) -> Unit {
    override fun invoke(minutes: Int) {
        viewModel.setSessionDuration(minutes)
    }
}
