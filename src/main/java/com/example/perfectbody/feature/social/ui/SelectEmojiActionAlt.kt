/*
 * Sets the shared selected-emoji state to the fixed emoji this handler was built with, on each
 * call.
 */
package com.example.perfectbody.feature.social.ui

import androidx.compose.runtime.MutableState

internal class SelectEmojiActionAlt(
    private val emoji: String,
    private val selectedEmoji: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedEmoji.value = emoji
    }
}
