/*
 * Draws the key angles and position section header inside a lazy list item by handing the
 * Architecture icon, a Russian title and AngleBlue to SectionHeader.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Architecture
import androidx.compose.runtime.Composable

internal object AnglesSectionHeader {
    @Composable
    operator fun LazyItemScope.invoke() {
        SectionHeader(Icons.Rounded.Architecture, "Ключевые углы и позиция", AngleBlue)
    }
}
