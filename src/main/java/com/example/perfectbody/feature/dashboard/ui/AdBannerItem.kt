/*
 * Wraps the banner ad composable in a callable object that holds its AdManager, so the dashboard
 * renders the banner, padded 4 dp vertically, just by invoking the item.
 */
package com.example.perfectbody.feature.dashboard.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.perfectbody.core.ads.YandexBannerAd
import com.example.perfectbody.core.ads.AdManager

internal class AdBannerItem(
    private val adManager: AdManager
) {
    @Composable
    operator fun invoke() {
        YandexBannerAd(
            adManager = adManager,
            modifier = Modifier.padding(vertical = 4.dp)
        )
    }
}
