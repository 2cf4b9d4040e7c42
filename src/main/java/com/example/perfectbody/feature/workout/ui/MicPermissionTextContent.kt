/*
 * Supplies the Russian microphone-permission label as plain text.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun MicPermissionTextContent() {
    Text("Разрешение на микрофон")
}
