/*
 * Draws the photo's category as small, bold, white text with 8dp horizontal and 4dp vertical
 * padding, for use on a photo card.
 */
package com.example.perfectbody.feature.progress.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.perfectbody.feature.progress.data.ProgressPhotoEntity

// 照片卡片上显示的分类标签
internal class PhotoCardLabel(
    private val photo: ProgressPhotoEntity
) {
    @Composable
    operator fun invoke() {
        // The text is whatever photo.category.toDisplayName() returns. It is read during
        // composition, so the label reflects the category held when it last recomposed.
        Text(
            text = photo.category.toDisplayName(),
            color = Color.White,
            style = MaterialTheme.typography.labelSmall,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        )
    }
}
