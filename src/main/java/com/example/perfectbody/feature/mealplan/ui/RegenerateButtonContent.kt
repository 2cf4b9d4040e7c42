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

/**
 * The RowScope receiver limits calls to Row-scoped lambdas, such as a Button's content.
 */
object RegenerateButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        val defaultIcons = Icons.Default
        val icon = defaultIcons.Refresh
        // An 18dp icon and a 4dp spacer keep the glyph close to its label within the row.
        val modifier = Modifier.size(18.dp)
        Icon(
            imageVector = icon,
            contentDescription = "Пересоздать",
            modifier = modifier
        )
        val modifier2 = Modifier.width(4.dp)
        Spacer(modifier = modifier2)
        Text(text = "Пересоздать")
    }
}
