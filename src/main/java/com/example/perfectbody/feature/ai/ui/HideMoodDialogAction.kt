/*
 * Wraps the view model's hideMoodDialog call as a no-argument callback.
 */
package com.example.perfectbody.feature.ai.ui

private class HideMoodDialogAction(
    private val viewModel: AITrainerViewModel
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        viewModel.hideMoodDialog()
    }
}
