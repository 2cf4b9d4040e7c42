// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads), banners: no registry reachable
// here serves that SDK, and ads are a service that is not rebuilt. The banner view is a plain labelled
// placeholder that "loads" at once and tells its listener so. Only the members PerfectBody calls.
package com.yandex.mobile.ads.banner

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

interface BannerAdEventListener {
    fun onAdLoaded()
    fun onAdFailedToLoad(error: AdRequestError)
    fun onAdClicked()
    fun onLeftApplication()
    fun onReturnedToApplication()
    fun onImpression(impressionData: ImpressionData?)
}

class BannerAdSize private constructor(val width: Int, val height: Int) {
    companion object {
        /** Sticky banners are 50 dp high on phones. */
        @JvmStatic
        fun stickySize(context: Context, width: Int) = BannerAdSize(width, 50)
    }
}

class BannerAdView(context: Context) : TextView(context) {
    var adUnitId: String? = null
    private var listener: BannerAdEventListener? = null

    init {
        text = "Реклама"
        gravity = Gravity.CENTER
    }

    fun setAdSize(size: BannerAdSize) {
        minHeight = (size.height * resources.displayMetrics.density).toInt()
    }

    fun setBannerAdEventListener(listener: BannerAdEventListener?) {
        this.listener = listener
    }

    fun loadAd(request: AdRequest) {
        listener?.onAdLoaded()
    }

    fun destroy() {
        listener = null
    }
}
