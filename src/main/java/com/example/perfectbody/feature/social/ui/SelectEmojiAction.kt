/*
 * On click, records the emoji given at construction as the selected one in shared state.
 */
package com.example.perfectbody.feature.social.ui

import androidx.compose.runtime.MutableState

internal class SelectEmojiAction(
    private val emoji: String,
    private val selectedEmoji: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedEmoji.value = emoji
    }
}
