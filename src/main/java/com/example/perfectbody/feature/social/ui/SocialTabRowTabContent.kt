/*
 * Draws one tab's content as an emoji followed by its label in a row, marking the selected tab
 * with a rounded container fill and bold, contrasting text.
 */
package com.example.perfectbody.feature.social.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class SocialTabRowTabContent(
    private val isSelected: Boolean,
    private val emoji: String,
    private val label: String,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Modifier order matters: the outer padding spaces the pill from the tab edge, clip rounds
        // it before the background fills it, and the inner padding insets the content inside that
        // fill; an unselected tab gets a transparent fill, so only its text styling differs.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp).clip(
                RoundedCornerShape(20.dp),
            ).background(
                if (isSelected) MaterialTheme.colorScheme.primaryContainer else Color.Transparent,
            ).then(
                Modifier.padding(
                    horizontal = 16.dp, vertical = 8.dp,
                ),
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = emoji, fontSize = 18.sp)
            Spacer(Modifier.width(6.dp))
            // Selected labels use onPrimaryContainer to contrast with the primaryContainer fill,
            // while unselected ones use onSurfaceVariant at normal weight.
            Text(
                label, color = if (isSelected) MaterialTheme.colorScheme.onPrimaryContainer
                else MaterialTheme.colorScheme.onSurfaceVariant, fontWeight = if (isSelected) FontWeight.Bold
                else FontWeight.Normal,
            )
        }
    }
}
