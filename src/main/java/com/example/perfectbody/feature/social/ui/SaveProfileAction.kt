/*
 * Saves the edited profile from three Compose states, passing the trimmed name, the selected emoji
 * and the trimmed bio to onSave.
 */
package com.example.perfectbody.feature.social.ui

import androidx.compose.runtime.MutableState

internal class SaveProfileAction(
    private val onSave: (String, String, String) -> Unit,
    private val displayName: MutableState<String>,
    private val selectedEmoji: MutableState<String>,
    private val bio: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Does nothing when the name is empty or only whitespace, so onSave never receives a blank
        // name.
        if (displayName.value.isNotBlank()) {
            onSave(
                displayName.value.trim(),
                selectedEmoji.value,
                bio.value.trim()
            )
        }
    }
}
