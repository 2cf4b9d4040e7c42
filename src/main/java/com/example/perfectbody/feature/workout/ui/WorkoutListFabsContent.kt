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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class WorkoutListFabsContent(
    private val isScrolling: MutableState<Boolean>,
    private val showAiDialog: MutableState<Boolean>,
    private val showCreateDialog: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Both buttons fade out together while isScrolling is true. Whoever owns isScrolling must
        // reset it, or the buttons stay hidden.
        AnimatedVisibility(
            visible = !isScrolling.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // End alignment keeps the icon-only button flush right under the wider extended
            // button.
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.End
            ) {
                // Only raises the flag, and repeated taps leave it true. Showing the dialog and
                // clearing the flag belong to whoever reads showAiDialog.
                ExtendedFloatingActionButton(
                    onClick = { showAiDialog.value = true },
                    shape = RoundedCornerShape(16.dp),
                    containerColor = Color(0xFF7B1FA2),
                    contentColor = Color.White
                ) {
                    Icon(
                        imageVector = Icons.Default.AutoAwesome,
                        contentDescription = "AI Generate"
                    )
                    Text("Tạo kế hoạch với AI")
                }

                // Like the AI button, this only raises showCreateDialog and never clears it.
                FloatingActionButton(
                    onClick = { showCreateDialog.value = true },
                    containerColor = Color(0xFF00C9A7),
                    contentColor = Color.White
                ) {
                    Icon(
                        imageVector = Icons.Default.Add,
                        contentDescription = "Thêm thủ công"
                    )
                }
            }
        }
    }
}
