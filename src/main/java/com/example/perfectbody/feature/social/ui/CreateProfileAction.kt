/*
 * Submits the profile form held in three Compose states, passing the trimmed name, the selected
 * emoji and the trimmed bio to onCreateProfile.
 */
package com.example.perfectbody.feature.social.ui

import androidx.compose.runtime.MutableState

internal class CreateProfileAction(
    private val onCreateProfile: (String, String, String) -> Unit,
    private val displayName: MutableState<String>,
    private val selectedEmoji: MutableState<String>,
    private val bio: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // A name that is empty or only spaces makes this a no-op.
        if (displayName.value.isNotBlank()) {
            onCreateProfile(
                displayName.value.trim(),
                selectedEmoji.value,
                bio.value.trim()
            )
        }
    }
}
