/*
 * Renders the top-bar action that opens search: a search button shows while search is closed, and
 * tapping it sets the shared flag to true.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class SearchActionContent(
    private val isSearchActive: MutableState<Boolean>,
) {
    @Composable
    operator fun RowScope.invoke() {
        // Кнопка поиска видна, только пока поиск не открыт
        if (!isSearchActive.value) {
            // Setting the flag hides this button on the next recomposition, because the condition
            // above then fails; nothing here sets the flag back to false.
            IconButton(onClick = { isSearchActive.value = true }) {
                Icon(
                    Icons.Default.Search,
                    contentDescription = "Поиск",
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
        }
    }
}
