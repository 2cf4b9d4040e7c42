/*
 * Writes each edit of the new-product calories field into its shared state.
 */
package com.example.perfectbody.feature.nutrition.ui

private class SetNewCalAction(
    private val newCal: androidx.compose.runtime.MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) { newCal.value = value }
}
