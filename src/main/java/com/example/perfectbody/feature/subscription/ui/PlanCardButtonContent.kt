/*
 * Fills a plan card's button with a gradient background and one centred element chosen by state.
 * It shows a spinner while loading, a fixed green gradient with a current-tier label when
 * isCurrent is set, and otherwise the card's own gradient with a subscribe label built from title.
 */
package com.example.perfectbody.feature.subscription.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Declared on RowScope, so it can be called only inside a Row-scoped lambda, such as a Button's
 * content.
 */
@Composable
internal fun RowScope.PlanCardButtonContent(
    isCurrent: Boolean, gradientStart: Long, gradientEnd: Long, isLoading: Boolean, title: String
) {
    Box(
        modifier = Modifier.fillMaxSize().background(
            if (isCurrent) Brush.linearGradient(listOf(Color(0xFF2E7D32), Color(0xFF1B5E20)))
            else           Brush.linearGradient(listOf(Color(gradientStart), Color(gradientEnd)))
        ), contentAlignment = Alignment.Center
    ) {
        // isLoading is checked before isCurrent, so a current plan that is loading shows the
        // spinner; the spinner is white to match the text on the gradient.
        if (isLoading) CircularProgressIndicator(Modifier.size(22.dp), Color.White, strokeWidth = 2.dp)
        else if (isCurrent) Text("✅ Текущий тариф", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        else Text("Оформить $title",                 color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
    }
}
