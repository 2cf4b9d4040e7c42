/*
 * Stores each edited display name, as typed, in the held state; it is not trimmed here.
 */
package com.example.perfectbody.feature.social.ui

import androidx.compose.runtime.MutableState

internal class EditDisplayNameHandler(
    private val displayName: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        displayName.value = value
    }
}
