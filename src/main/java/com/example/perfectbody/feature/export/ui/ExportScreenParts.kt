/*
 * Defines fixed Compose fragments for the export screen's top bar, export button and export
 * dialog. They are held as object properties, so each lambda is created once and callers get the
 * same instance each time.
 */
package com.example.perfectbody.feature.export.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.rounded.FileDownload
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Shared composable lambdas of the export screen that capture no state.
object ExportScreenParts {

    internal val title: @Composable () -> Unit = {
        Text(
            text = "Аналитика и Экспорт",
            fontWeight = FontWeight.Bold
        )
    }

    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "Назад"
        )
    }

    /**
     * The receiver is RowScope, so this can only be invoked inside a Row-based slot such as a
     * button's content. The icon has no content description because the text next to it already
     * names the action.
     */
    internal val exportButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Rounded.FileDownload,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = "Экспорт",
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * Uses the same RowScope receiver type as the export content, so it can also fill a button
     * slot.
     */
    internal val cancelLabel: @Composable RowScope.() -> Unit = {
        Text(text = "Отмена")
    }

    internal val exportDialogTitle: @Composable () -> Unit = {
        Text(
            text = "📤 Настройки экспорта",
            fontWeight = FontWeight.Bold
        )
    }
}
