/*
 * Draws the step-by-step technique section header inside a lazy list item, passing a numbered-list
 * icon, a Russian title and StepGreen to SectionHeader.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.FormatListNumbered
import androidx.compose.runtime.Composable

internal object StepsSectionHeader {
    @Composable
    operator fun LazyItemScope.invoke() {
        SectionHeader(Icons.Rounded.FormatListNumbered, "Пошаговая техника", StepGreen)
    }
}
