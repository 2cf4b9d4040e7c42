/*
 * Adapts a reward callback into a handler with no arguments and ignores the reward's contents.
 */
package com.example.perfectbody.feature.dashboard.ui

import com.yandex.mobile.ads.rewarded.Reward

internal class RewardedAdListener(
    private val onRewarded: () -> Unit
) : (Reward) -> Unit {
    override fun invoke(reward: Reward) {
        onRewarded()
    }
}
