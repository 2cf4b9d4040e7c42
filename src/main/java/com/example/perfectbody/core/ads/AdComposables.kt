/*
 * Shows a banner ad in Compose by embedding the Android view that the ad manager builds inside a
 * full-width box with rounded top corners and a half-transparent surface tint. The footer variant
 * only forwards to the banner with the caller's modifier.
 */
package com.example.perfectbody.core.ads

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun YandexBannerAd(
    adManager: AdManager,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // If the current context is not an Activity, nothing is drawn, because createBannerAdView
    // needs an Activity.
    val activity = context as? Activity ?: return

    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)),
        contentAlignment = Alignment.Center,
    ) {
        // The factory ignores its ctx and uses the captured activity. onRelease destroys the view
        // when it leaves composition, so a later composition asks the manager for a new one.
        AndroidView(
            factory = { ctx ->
                adManager.createBannerAdView(activity)
            },
            modifier = Modifier.fillMaxWidth(),
            onRelease = { view ->
                view.destroy()
            },
        )
    }
}

@Composable
fun YandexBannerAdFooter(
    adManager: AdManager,
    modifier: Modifier = Modifier,
) {
    YandexBannerAd(
        adManager = adManager,
        modifier = modifier.padding(horizontal = 0.dp),
    )
}
