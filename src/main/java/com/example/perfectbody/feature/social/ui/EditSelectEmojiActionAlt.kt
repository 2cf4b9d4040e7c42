/*
 * On click, writes the emoji given at construction into the shared selected-emoji state, replacing
 * any earlier choice.
 */
package com.example.perfectbody.feature.social.ui

import androidx.compose.runtime.MutableState

internal class EditSelectEmojiActionAlt(
    private val emoji: String,
    private val selectedEmoji: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedEmoji.value = emoji
    }
}
