/*
 * Click handler bound to one emoji that makes it the selected emoji in shared state when invoked.
 */
package com.example.perfectbody.feature.social.ui

import androidx.compose.runtime.MutableState

internal class EditSelectEmojiAction(
    private val emoji: String,
    private val selectedEmoji: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedEmoji.value = emoji
    }
}
