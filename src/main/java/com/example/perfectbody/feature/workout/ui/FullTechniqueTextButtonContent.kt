/*
 * Fills a text button's row with a 14 dp visibility icon, a 4 dp gap and a bold 12 sp Russian
 * label about the full technique, which ends in an arrow.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Visibility
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.FullTechniqueTextButtonContent() {
    // Sizing the icon to 14 dp keeps it close to the height of the 12 sp text instead of the 24 dp
    // default icon size.
    Icon(
        Icons.Rounded.Visibility,
        contentDescription = null,
        modifier = Modifier.size(14.dp)
    )
    Spacer(Modifier.width(4.dp))
    Text("Полная техника →", fontSize = 12.sp, fontWeight = FontWeight.Bold)
}
