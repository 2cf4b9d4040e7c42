/*
 * Lazy-list item that shows a PremiumNavCard with fixed text and a two-color gradient, forwarding
 * taps to onNavigateToTrainerPro.
 */
package com.example.perfectbody.feature.ai.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class TrainerProItem(
    private val onNavigateToTrainerPro: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The gradient colors are packed ARGB Long values built inline, unlike ProgramItem, which
        // uses the shared GradientPrimary.
        PremiumNavCard(
            title = "\u0427\u0410\u0422 \u0421 \u042d\u041a\u0421\u041f\u0415\u0420\u0422\u041e\u041c",
            subtitle = "\u041f\u0435\u0440\u0441\u043e\u043d\u0430\u043b\u044c\u043d\u044b\u0439 \u0444\u0438\u0442\u043d\u0435\u0441-\u044d\u043a\u0441\u043f\u0435\u0440\u0442",
            gradient = listOf(
                Color(4285293567),
                Color(4281782748)
            ),
            onClick = onNavigateToTrainerPro
        )
    }
}
