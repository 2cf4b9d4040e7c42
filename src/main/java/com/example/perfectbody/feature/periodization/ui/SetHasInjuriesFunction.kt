/*
 * Forwards each Boolean injury flag from the UI to the view model's setHasInjuries.
 */
package com.example.perfectbody.feature.periodization.ui

/**
 * Функция установки наличия травм
 */
internal class SetHasInjuriesFunction(
    private val viewModel: PeriodizationViewModel,
) : (Boolean) -> Unit {
    override fun invoke(hasInjuries: Boolean) {
        viewModel.setHasInjuries(hasInjuries)
    }
}
