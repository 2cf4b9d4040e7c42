/*
 * Writes each edit of the new-product protein field into its shared state.
 */
package com.example.perfectbody.feature.nutrition.ui

private class SetNewProtAction(
    private val newProt: androidx.compose.runtime.MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) { newProt.value = value }
}
