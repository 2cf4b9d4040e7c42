/*
 * Draws the pro-tips section header inside a lazy list item, passing the Lightbulb icon, a Russian
 * title and TipGold to SectionHeader.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lightbulb
import androidx.compose.runtime.Composable

internal object ProTipsSectionHeader {
    @Composable
    operator fun LazyItemScope.invoke() {
        SectionHeader(Icons.Rounded.Lightbulb, "Советы профессионалов", TipGold)
    }
}
