/*
 * Wraps the speaking prompt in an 8 dp rounded surface tinted with the theme's surface variant
 * color. Because it is an extension on AnimatedVisibilityScope, it can only be called inside
 * AnimatedVisibility content.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AnimatedVisibilityScope.AnimatedSurfaceContent() {
    val color = MaterialTheme.colorScheme.surfaceVariant
    val shape = RoundedCornerShape(8.dp)
    
    // The bottom padding sits outside the surface, so the surface color does not fill the 8 dp gap
    // below it.
    Surface(
        modifier = Modifier.padding(bottom = 8.dp),
        shape = shape,
        color = color
    ) {
        SpeakingTextContent()
    }
}
