/*
 * Renders one tag as padded small body text in a fixed colour literal, which does not follow the
 * theme's colour scheme.
 */
package com.example.perfectbody.feature.mealplan.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class TagChip(
    private val tag: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = tag.trim(),
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            style = MaterialTheme.typography.bodySmall,
            color = Color(0xFF00C9A7)
        )
    }
}
