package com.example.perfectbody.feature.challenges.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Renders the start button text inside the challenge details dialog.
 */
internal class ChallengeButtonLabel(
    private val isAlreadyActive: Boolean,
) {
    /**
     * The RowScope receiver matches the content slot of Material buttons, letting this be used as
     * button content.
     */
    @Composable
    operator fun RowScope.invoke() {
        Text(if (isAlreadyActive) "Уже активен" else "Начать")
    }
}
