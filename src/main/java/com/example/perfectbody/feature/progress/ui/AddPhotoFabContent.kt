/*
 * Draws a floating action button with a plus icon that asks for the add-photo dialog by setting
 * the shared showAddDialog flag to true. The owner of that MutableState decides when the dialog
 * actually shows and when it closes.
 */
package com.example.perfectbody.feature.progress.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

// 添加照片的悬浮按钮
internal class AddPhotoFabContent(
    private val showAddDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // remember keeps one ShowAddDialogAction across recompositions, so the button keeps the
        // same onClick instance.
        val onClick = remember { ShowAddDialogAction(showAddDialog) }
        FloatingActionButton(
            onClick = onClick,
            content = { Icon(Icons.Default.Add, contentDescription = "Добавить фото") },
            containerColor = Color(4278241703L),
            contentColor = Color.White
        )
    }
}
