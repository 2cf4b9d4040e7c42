/*
 * Fills a button's row with a refresh icon followed by a matching text label. As a `RowScope`
 * extension, it runs only inside row-scoped content such as a button body.
 */
package com.example.perfectbody.feature.mealplan.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object RegenerateButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = "Пересоздать",
            modifier = Modifier.size(18.dp)
        )
        // The 4 dp horizontal gap keeps the 18 dp icon from touching the label. This mirrors the
        // layout in `DeleteButtonContent`, so the two buttons stay visually consistent.
        Spacer(modifier = Modifier.width(4.dp))
        Text(text = "Пересоздать")
    }
}
