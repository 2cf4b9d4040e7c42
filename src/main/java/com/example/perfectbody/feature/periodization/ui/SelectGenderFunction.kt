/*
 * Function object that forwards each Gender passed to it to the view model's selectGender.
 */
package com.example.perfectbody.feature.periodization.ui

import com.example.perfectbody.feature.profile.data.Gender

/**
 * Функция выбора пола
 */
internal class SelectGenderFunction(
    private val viewModel: PeriodizationViewModel,
) : (Gender) -> Unit {
    override fun invoke(gender: Gender) {
        viewModel.selectGender(gender)
    }
}
