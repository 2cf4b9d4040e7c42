/*
 * Draws the common-mistakes section header inside a lazy list item, passing the Warning icon, a
 * Russian title and WarningRed to SectionHeader.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.runtime.Composable

internal object MistakesSectionHeader {
    @Composable
    operator fun LazyItemScope.invoke() {
        SectionHeader(Icons.Rounded.Warning, "Частые ошибки", WarningRed)
    }
}
