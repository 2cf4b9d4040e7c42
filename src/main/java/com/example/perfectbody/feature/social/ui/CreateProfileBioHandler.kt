/*
 * Text-change callback that writes each new bio value, as typed, into the shared bio state.
 */
package com.example.perfectbody.feature.social.ui

import androidx.compose.runtime.MutableState

internal class CreateProfileBioHandler(
    private val bio: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        bio.value = value
    }
}
