/*
 * Lazy-list item that shows a PremiumNavCard with fixed title and subtitle text and the
 * GradientPrimary colors, forwarding taps to onNavigateToProgram.
 */
package com.example.perfectbody.feature.ai.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ProgramItem(
    private val onNavigateToProgram: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Title and subtitle are literal strings, not resources, so they stay the same in every
        // locale.
        PremiumNavCard(
            title = "\u041c\u041e\u042f \u041f\u0420\u041e\u0413\u0420\u0410\u041c\u041c\u0410",
            subtitle = "\u041f\u0435\u0440\u0441\u043e\u043d\u0430\u043b\u044c\u043d\u044b\u0439 \u0442\u0440\u0435\u043d\u0438\u0440\u043e\u0432\u043e\u0447\u043d\u044b\u0439 \u043f\u043b\u0430\u043d",
            gradient = GradientPrimary,
            onClick = onNavigateToProgram
        )
    }
}
