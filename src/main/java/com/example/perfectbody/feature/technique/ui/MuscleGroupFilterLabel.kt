/*
 * Renders a filter chip label as the group's display name followed by its count in parentheses.
 * The label is bold only when selected, so a count of 12 reads "<displayName> (12)".
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.example.perfectbody.feature.technique.data.MuscleGroup

internal class MuscleGroupFilterLabel(
    private val group: MuscleGroup,
    private val count: Int,
    private val isSelected: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = "${group.displayName} ($count)",
            fontSize = 13.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
        )
    }
}
