/*
 * Forwards each notes string, including an empty one, unchanged to the view model's
 * setInjuryNotes.
 */
package com.example.perfectbody.feature.periodization.ui

/**
 * Функция установки описания травм
 */
internal class SetInjuryNotesFunction(
    private val viewModel: PeriodizationViewModel,
) : (String) -> Unit {
    override fun invoke(notes: String) {
        viewModel.setInjuryNotes(notes)
    }
}
