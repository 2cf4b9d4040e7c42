/*
 * Writes each edit of the new-product fat field into its shared state.
 */
package com.example.perfectbody.feature.nutrition.ui

private class SetNewFatAction(
    private val newFat: androidx.compose.runtime.MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) { newFat.value = value }
}
