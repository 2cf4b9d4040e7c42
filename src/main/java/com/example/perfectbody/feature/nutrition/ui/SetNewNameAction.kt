/*
 * Writes each edit of the new-product name field into its shared state.
 */
package com.example.perfectbody.feature.nutrition.ui

private class SetNewNameAction(
    private val newName: androidx.compose.runtime.MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) { newName.value = value }
}
