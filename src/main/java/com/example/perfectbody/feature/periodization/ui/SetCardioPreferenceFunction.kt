/*
 * Function object that forwards each CardioPreference it receives to the view model's
 * setCardioPreference. It keeps no state besides the view model.
 */
package com.example.perfectbody.feature.periodization.ui

import com.example.perfectbody.feature.periodization.data.CardioPreference

/**
 * Функция установки предпочтения по кардио
 */
internal class SetCardioPreferenceFunction(
    private val viewModel: PeriodizationViewModel,
) : (CardioPreference) -> Unit {
    override fun invoke(preference: CardioPreference) {
        viewModel.setCardioPreference(preference)
    }
}
