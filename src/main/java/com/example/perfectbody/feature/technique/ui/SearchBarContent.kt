/*
 * Fills the top bar slot with one of two things: a single-line text field bound to the shared
 * query while search is active, or a static title otherwise. Both MutableState values are also
 * held by the back action, which resets them together. The caller's FocusRequester is attached
 * only inside the active branch, so focus can be requested only after that branch has been
 * composed.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun SearchBarContent(
    focusRequester: FocusRequester,
    isSearchActive: MutableState<Boolean>,
    searchQuery: MutableState<String>,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager
) {
    // Because the branch depends on isSearchActive, setting it to false removes the field and its
    // focus requester from composition.
    if (isSearchActive.value) {
        // The IME Search key only hides the keyboard and clears focus. It keeps both the query and
        // search mode, and every keystroke already writes to searchQuery.
        OutlinedTextField(
            value = searchQuery.value,
            onValueChange = { searchQuery.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            textStyle = MaterialTheme.typography.bodyLarge.copy(
                fontSize = 15.sp
            ),
            placeholder = { Text("Поиск упражнения...") },
            leadingIcon = { Icon(Icons.Default.Search, "Поиск") },
            trailingIcon = {
                if (searchQuery.value.isNotEmpty()) {
                    // The clear button appears only when the query is not empty. It empties the
                    // text without leaving search mode, unlike the back action.
                    IconButton(onClick = { searchQuery.value = "" }) {
                        Icon(Icons.Default.Cancel, "Очистить")
                    }
                }
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(
                onSearch = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                }
            ),
            singleLine = true,
            shape = RoundedCornerShape(16.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = TealPrimary,
                unfocusedBorderColor = Color.Transparent,
                unfocusedContainerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f),
                focusedContainerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
            )
        )
    } else {
        // Nothing in this branch clears searchQuery, so any reset when search closes has to be
        // done by whoever sets isSearchActive to false.
        Text(
            "Техника упражнений",
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
