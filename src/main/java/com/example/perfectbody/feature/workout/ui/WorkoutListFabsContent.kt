/*
 * Draws the workout list's two floating action buttons, stacked in one column that fades out while
 * the list scrolls. The caller passes in the scroll flag and both click handlers. The composable
 * keeps no state of its own, so the parent decides what each tap does and when the buttons show.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun screenFab(
    isScrolling: Boolean,
    onAiClick: () -> Unit,
    onCreateClick: () -> Unit
) {
    run {
        // When isScrolling becomes true, both buttons fade out together and leave composition once
        // the exit animation ends. They fade back in when scrolling stops.
        AnimatedVisibility(
            visible = !isScrolling,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // End alignment lines the narrower round button up on the right, under the wider
            // extended one, with 12 dp between them.
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.End
            ) {
                // The extended button shows an icon with a text label and passes taps straight to
                // onAiClick.
                ExtendedFloatingActionButton(
                    onClick = onAiClick,
                    shape = RoundedCornerShape(16.dp),
                    containerColor = Color(0xFF7B1FA2),
                    contentColor = Color.White
                ) {
                    Icon(
                        imageVector = Icons.Default.AutoAwesome,
                        contentDescription = "AI Generate"
                    )
                    Text("Создать план с AI")
                }

                // This button shows only an icon, so its contentDescription is the only accessible
                // label for the onCreateClick action.
                FloatingActionButton(
                    onClick = onCreateClick,
                    containerColor = Color(0xFF00C9A7),
                    contentColor = Color.White
                ) {
                    Icon(
                        imageVector = Icons.Default.Add,
                        contentDescription = "Создать вручную"
                    )
                }
            }
        }
    }
}
