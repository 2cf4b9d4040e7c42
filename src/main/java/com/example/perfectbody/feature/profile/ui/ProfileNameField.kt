/*
 * Emits a header and then a name text field into an enclosing column. Edits go straight into the
 * caller's state, which the field reads back on recomposition.
 */
package com.example.perfectbody.feature.profile.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.ImeAction
import com.example.perfectbody.core.ui.components.ModernTextField
import com.example.perfectbody.core.ui.components.SectionHeader

class ProfileNameField(private val nameInput: MutableState<String>) {
    /**
     * As a ColumnScope extension, this must be invoked inside a Column's content.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        SectionHeader("\u0418\u043c\u044f")
        // remember keeps one callback instance across recompositions, so ModernTextField receives
        // the same lambda each time.
        val onNameChange = remember { { it: String -> nameInput.value = it } }
        ModernTextField(
            nameInput.value,
            onNameChange,
            "\u0412\u0430\u0448\u0435 \u0438\u043c\u044f",
            Icons.Rounded.Person,
            KeyboardOptions(imeAction = ImeAction.Next)
        )
    }
}
