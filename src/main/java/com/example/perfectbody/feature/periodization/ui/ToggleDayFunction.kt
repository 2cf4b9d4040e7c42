/*
 * Function object that forwards each WeekDay it receives to the view model's toggleDay. It keeps
 * only the view model reference.
 */
package com.example.perfectbody.feature.periodization.ui

import com.example.perfectbody.feature.periodization.data.WeekDay

/**
 * Функция переключения дня тренировки
 */
internal class ToggleDayFunction(
    private val viewModel: PeriodizationViewModel,
) : (WeekDay) -> Unit {
    override fun invoke(day: WeekDay) {
        viewModel.toggleDay(day)
    }
}
