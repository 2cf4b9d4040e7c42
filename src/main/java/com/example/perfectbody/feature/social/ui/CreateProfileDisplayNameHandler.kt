/*
 * Text-change callback that stores each typed display name, untrimmed, in the shared state.
 */
package com.example.perfectbody.feature.social.ui

import androidx.compose.runtime.MutableState

internal class CreateProfileDisplayNameHandler(
    private val displayName: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        displayName.value = value
    }
}
