/*
 * Renders the body of a totals card: a gray heading, the total calories in bold accent color, and
 * a gray line with protein, fat and carbs in grams.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * As a ColumnScope extension it can only be called inside a Column, and it nests its own padded
 * Column there.
 */
@Composable
private fun ColumnScope.TotalsCardContent(
    totalCal: Int,
    totalProt: Int,
    totalFat: Int,
    totalCarbs: Int,
) {
    Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text("Итого:", style = MaterialTheme.typography.bodySmall, color = Color.Gray)
        Text(
            "$totalCal ккал",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
            color = Color(0xFF00C9A7),
        )
        // For example, 40, 20 and 150 render as "Б: 40г | Ж: 20г | У: 150г"; the braces stop each
        // name before the Cyrillic г suffix, which would otherwise be read as part of the
        // identifier.
        Text(
            "Б: ${totalProt}г | Ж: ${totalFat}г | У: ${totalCarbs}г",
            style = MaterialTheme.typography.bodySmall,
            color = Color.Gray,
        )
    }
}
