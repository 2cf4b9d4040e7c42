// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads), rewarded ads: no registry
// reachable here serves that SDK, and ads are a service that is not rebuilt. The loader loads at once;
// show() reports the ad shown, the reward granted (50 XP) and the ad dismissed. Only the members
// PerfectBody calls.
package com.yandex.mobile.ads.rewarded

import android.app.Activity
import android.content.Context
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

interface Reward {
    val amount: Int
    val type: String
}

interface RewardedAdLoadListener {
    fun onAdLoaded(ad: RewardedAd)
    fun onAdFailedToLoad(error: AdRequestError)
}

interface RewardedAdEventListener {
    fun onAdShown()
    fun onAdFailedToShow(error: AdError)
    fun onAdDismissed()
    fun onRewarded(reward: Reward)
    fun onAdClicked()
    fun onAdImpression(impressionData: ImpressionData?)
}

class RewardedAd internal constructor() {
    private var listener: RewardedAdEventListener? = null

    fun setAdEventListener(listener: RewardedAdEventListener?) {
        this.listener = listener
    }

    fun show(activity: Activity) {
        val listener = listener ?: return
        listener.onAdShown()
        listener.onRewarded(object : Reward {
            override val amount = 50
            override val type = "XP"
        })
        listener.onAdDismissed()
    }
}

class RewardedAdLoader(context: Context) {
    private var listener: RewardedAdLoadListener? = null

    fun setAdLoadListener(listener: RewardedAdLoadListener?) {
        this.listener = listener
    }

    fun loadAd(configuration: AdRequestConfiguration) {
        listener?.onAdLoaded(RewardedAd())
    }

    fun cancelLoading() {}
}
