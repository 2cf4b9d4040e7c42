/*
 * Draws the minus icon for the water card and tints it by the current amount.
 */
package com.example.perfectbody.feature.dashboard.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class RemoveWaterIcon(
    private val current: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            imageVector = Icons.Rounded.Remove,
            contentDescription = "Удалить воду",
            tint = if (current > 0) Color(0xFFFF5252) else Color.Gray
        )
    }
}
