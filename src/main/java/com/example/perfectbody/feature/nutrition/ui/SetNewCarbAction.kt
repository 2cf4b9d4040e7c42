/*
 * Writes each edit of the new-product carbs field into its shared state.
 */
package com.example.perfectbody.feature.nutrition.ui

private class SetNewCarbAction(
    private val newCarb: androidx.compose.runtime.MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) { newCarb.value = value }
}
