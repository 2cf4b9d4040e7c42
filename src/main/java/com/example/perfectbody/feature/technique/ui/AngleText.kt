/*
 * Draws one key angle as bold 13sp text in AngleBlue, padded 10dp horizontally and 4dp vertically.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.perfectbody.feature.technique.data.KeyAngle

@Composable
internal fun AngleChip(angle: KeyAngle) {
    // The padding is applied to the Text itself, so it widens the text's own measured bounds.
    Text(
        text = angle.angle,
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
        color = AngleBlue,
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold
    )
}
