/*
 * Supplies the dashboard's top cards and the shared banner pieces. DashboardBanner layers a
 * cropped image, a dark gradient and the caller's content, and BannerTitle places white text on
 * it. The header and the summary read the shared dashboard state on each composition. The summary
 * builds a seven-day strip that ends today and marks the days found in activityDays.
 */
package com.example.perfectbody.feature.dashboard.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.example.perfectbody.R
import com.example.perfectbody.core.ui.components.ModernCard
import com.example.perfectbody.core.ui.components.SectionHeader
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

/**
 * Accent colour used across the dashboard cards for bars, values and highlights.
 */
internal val DashboardAccent = Color(0xFF00C9A7)

/**
 * A banner drawable cropped into a rounded box, darkened towards the bottom so white text on it
 * stays readable.
 */
@Composable
internal fun DashboardBanner(
    @DrawableRes id: Int,
    height: Dp = 110.dp,
    content: @Composable BoxScope.() -> Unit = {}
) {
    // Clipping after the size rounds the corners of every layer inside, the image and the gradient
    // included.
    Box(modifier = Modifier.fillMaxWidth().height(height).clip(RoundedCornerShape(16.dp))) {
        // Crop fills the box and cuts off whichever side of the image overflows.
        Image(
            painter = painterResource(id),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // The gradient runs from clear at the top to 60% black at the bottom. It is drawn after
        // the image and before the content, so text lands on the darkest part.
        Box(
            modifier = Modifier.fillMaxSize()
                .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.6f))))
        )
        content()
    }
}

/** A white title at the bottom-left of a DashboardBanner. */
@Composable
internal fun BoxScope.BannerTitle(text: String) {
    // As a BoxScope extension it can use align, so it can only be called inside a Box such as
    // DashboardBanner's content.
    Text(
        text = text,
        modifier = Modifier.align(Alignment.BottomStart).padding(12.dp),
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.Bold,
        color = Color.White
    )
}

/** Greeting with the user's name and streak over the hero banner. */
@Composable
fun DashboardHeader(stateDelegate: State<DashboardUiState>) {
    val state = stateDelegate.value
    DashboardBanner(R.drawable.banner_dashboard_hero, height = 160.dp) {
        Column(modifier = Modifier.align(Alignment.BottomStart).padding(16.dp)) {
            Text(
                text = "Привет, ${state.userName}!",
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.ExtraBold,
                color = Color.White
            )
            // The streak line uses the accent colour instead of white, which sets it apart from
            // the name above.
            Text(text = "🔥 Серия: ${state.streak} дн.", color = DashboardAccent)
        }
    }
}

/** The daily quote and which of the last seven days had a workout. */
@Composable
fun DashboardSummary(stateDelegate: State<DashboardUiState>) {
    val state = stateDelegate.value
    ModernCard {
        DashboardBanner(R.drawable.banner_quote_card, height = 90.dp) {
            Text(
                text = state.dailyQuote,
                modifier = Modifier.align(Alignment.BottomStart).padding(12.dp),
                color = Color.White,
                fontStyle = FontStyle.Italic
            )
        }
        SectionHeader(title = "Активность за 7 дней")
        // The date is read in the system default zone on every composition.
        val today = LocalDate.now()
        // 6 downTo 0 runs from oldest to newest, so today is the rightmost circle. On a Wednesday
        // the row reads Thu through Wed.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            (6 downTo 0).map { today.minusDays(it.toLong()) }.forEach { day ->
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // A circle is filled with the accent when its date is contained in
                    // activityDays, and with the neutral surface colour otherwise.
                    Box(
                        modifier = Modifier.size(28.dp).clip(CircleShape).background(
                            if (day in state.activityDays) DashboardAccent else MaterialTheme.colorScheme.surfaceVariant
                        )
                    )
                    Text(
                        text = day.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale("ru")),
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }
    }
}
