/*
 * Writes each edited bio value, as typed and untrimmed, into the held bio state.
 */
package com.example.perfectbody.feature.social.ui

import androidx.compose.runtime.MutableState

internal class EditBioHandler(
    private val bio: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        bio.value = value
    }
}
