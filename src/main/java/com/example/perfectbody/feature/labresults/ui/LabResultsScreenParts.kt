/*
 * Because these are properties of an object, each lambda is created once, and the same instance is
 * handed to the top bar and the FAB on every recomposition.
 */
package com.example.perfectbody.feature.labresults.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.rounded.DeleteSweep
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// The lab results screen's fixed lambdas (title, back icon, clear-chat icon, FAB label), named as
// the top bar and the FAB read them.
internal object LabResultsScreenParts {
    val title: @Composable () -> Unit = { Text("Мои анализы", fontWeight = FontWeight.Bold) }
    /**
     * Icons.Default.ArrowBack is the non-mirrored icon, unlike the AutoMirrored arrow in
     * UserGuideScreen, so it points left in right-to-left layouts too.
     */
    val backIcon: @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, contentDescription = "Назад") }
    val clearChatIcon: @Composable () -> Unit = { Icon(Icons.Rounded.DeleteSweep, contentDescription = "Очистить диалог") }
    /**
     * The RowScope receiver means this content must be called inside a Row-like slot, where it
     * places the icon, an 8.dp gap and the label side by side.
     */
    val enterResultsFabContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Add, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text("Ввести анализы")
    }
}
