/*
 * Wraps the Yandex Mobile Ads SDK in one app-wide instance that starts the SDK, builds sticky
 * banners and keeps at most one loaded interstitial and one loaded rewarded ad ready to show. The
 * SDK completion callback of initialize marks the manager ready and preloads both full-screen
 * formats. Each show call uses the cached ad. When that ad is dismissed or fails to show, the
 * cache is cleared and the next load starts, so a new load follows every show. A loading flag and
 * the cached-ad field together make each preload call do nothing while a request is pending or an
 * ad is waiting. destroy cancels the loaders and resets all state.
 */
package com.example.perfectbody.core.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.MobileAds
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Менеджер для работы с рекламой Яндекс Mobile Ads.
 * Поддерживает баннеры, межстраничную и вознаграждаемую рекламу.
 */
@Singleton
class AdManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    
    /**
     * TAG is shared by every log call in this class; each ad format has its own unit ID, which
     * goes either to the banner view or to a request configuration.
     */
    companion object {
        private const val TAG = "YandexAds"
        
        const val BANNER_AD_UNIT_ID = "R-M-XXXXXXXX-1"
        const val INTERSTITIAL_AD_UNIT_ID = "R-M-XXXXXXXX-2"
        const val REWARDED_AD_UNIT_ID = "R-M-XXXXXXXX-3"
    }
    
    /**
     * Interstitial state: a new loader is created for each preload, the ad field holds a loaded ad
     * until it is dismissed or fails to show, and the flag is true from loadAd until either load
     * callback runs.
     */
    private var interstitialAdLoader: InterstitialAdLoader? = null
    private var interstitialAd: InterstitialAd? = null
    private var isInterstitialLoading = false
    
    private var rewardedAdLoader: RewardedAdLoader? = null
    private var rewardedAd: RewardedAd? = null
    private var isRewardedLoading = false
    
    /**
     * Set only inside the SDK completion callback, so calls to initialize that come before that
     * callback each call MobileAds.initialize again.
     */
    private var isInitialized = false
    
    /**
     * Инициализация Yandex Mobile Ads SDK.
     */
    fun initialize() {
        if (isInitialized) return
        
        MobileAds.initialize(context) {
            Log.d(TAG, "Yandex Mobile Ads SDK инициализирован")
            isInitialized = true
            
            // Сразу предзагружаем рекламу после инициализации
            preloadInterstitialAd()
            // Both preloads return at once if an ad of that format is already cached or still
            // loading.
            preloadRewardedAd()
        }
    }
    
    // ==================== БАННЕРНАЯ РЕКЛАМА ====================
    
    /**
     * Создаёт BannerAdView и запускает загрузку баннера.
     * 
     * @param activity Activity контекст для расчёта размеров
     * @return BannerAdView готовый к использованию
     */
    fun createBannerAdView(activity: Activity): BannerAdView {
        val adView = BannerAdView(activity)
        adView.adUnitId = BANNER_AD_UNIT_ID
        
        // Размер баннера зависит от ширины экрана
        val screenWidthDp = getScreenWidthDp(activity)
        // The sticky banner is sized from the screen width in dp, which getScreenWidthDp computes
        // from the activity's display metrics.
        adView.setAdSize(BannerAdSize.stickySize(activity, screenWidthDp))
        
        // Устанавливаем слушатель событий баннера
        adView.setBannerAdEventListener(object : BannerAdEventListener {
            // The banner listener only logs; a failed banner load is not retried here.
            override fun onAdLoaded() {
                Log.d(TAG, "Баннер загружен")
            }
            
            override fun onAdFailedToLoad(error: AdRequestError) {
                Log.e(TAG, "Ошибка загрузки баннера: ${error.description}")
            }
            
            override fun onAdClicked() {
                Log.d(TAG, "Клик по баннеру")
            }
            
            override fun onLeftApplication() {
                Log.d(TAG, "Баннер: уход из приложения")
            }
            
            override fun onReturnedToApplication() {
                Log.d(TAG, "Баннер: возврат в приложение")
            }
            
            override fun onImpression(impressionData: ImpressionData?) {
                Log.d(TAG, "Баннер: impression")
            }
        })
        
        // Загружаем рекламу
        adView.loadAd(AdRequest.Builder().build())
        
        // The view is returned while it is still loading, and the caller must add it to a layout
        // for it to be seen.
        return adView
    }
    
    // ==================== МЕЖСТРАНИЧНАЯ РЕКЛАМА ====================
    
    fun preloadInterstitialAd() {
        // This guard makes repeated calls harmless: while a request is pending or an ad is
        // unshown, no second loader is created.
        if (isInterstitialLoading || interstitialAd != null) return
        
        isInterstitialLoading = true
        
        // Stops the previous loader's request before the reference to it is replaced.
        interstitialAdLoader?.cancelLoading()
        interstitialAdLoader = InterstitialAdLoader(context).apply {
            setAdLoadListener(object : InterstitialAdLoadListener {
                override fun onAdLoaded(ad: InterstitialAd) {
                    Log.d(TAG, "Межстраничная реклама загружена")
                    interstitialAd = ad
                    isInterstitialLoading = false
                }
                
                // A failure only clears the flag; nothing retries until preloadInterstitialAd or
                // showInterstitialAd is called again.
                override fun onAdFailedToLoad(error: AdRequestError) {
                    Log.e(TAG, "Ошибка загрузки межстраничной: ${error.description}")
                    isInterstitialLoading = false
                }
            })
        }
        
        val adRequestConfig = AdRequestConfiguration.Builder(INTERSTITIAL_AD_UNIT_ID).build()
        // The ?. never skips here, because the loader was assigned just above.
        interstitialAdLoader?.loadAd(adRequestConfig)
    }
    
    fun showInterstitialAd(
        activity: Activity,
        onDismissed: () -> Unit = {}
    ) {
        val ad = interstitialAd
        // With nothing cached, onDismissed runs at once, so the caller's flow goes on as if the ad
        // had been closed, and a load is started for next time.
        if (ad == null) {
            Log.w(TAG, "Межстраничная реклама не готова, предзагружаем...")
            preloadInterstitialAd()
            onDismissed()
            return
        }
        
        ad.setAdEventListener(object : InterstitialAdEventListener {
            override fun onAdShown() {
                Log.d(TAG, "Межстраничная показана")
            }
            
            override fun onAdFailedToShow(error: AdError) {
                Log.e(TAG, "Ошибка показа межстраничной: ${error.description}")
                // The field must be cleared before preloading, because preloadInterstitialAd
                // returns early while interstitialAd is non-null; in the reverse order no new ad
                // would load.
                interstitialAd = null
                preloadInterstitialAd()
                onDismissed()
            }
            
            override fun onAdDismissed() {
                Log.d(TAG, "Межстраничная закрыта")
                // Same order as the failure path: clear, then preload, then hand control back
                // through onDismissed.
                interstitialAd = null
                preloadInterstitialAd()
                onDismissed()
            }
            
            override fun onAdClicked() {
                Log.d(TAG, "Клик по межстраничной")
            }
            
            override fun onAdImpression(impressionData: ImpressionData?) {
                Log.d(TAG, "Межстраничная: impression")
            }
        })
        
        // The listener is attached before show so that the shown and dismissed events are not
        // missed.
        ad.show(activity)
    }
    
    /**
     * True only between a successful load and that ad's dismissal or failure to show.
     */
    fun isInterstitialReady(): Boolean {
        return interstitialAd != null
    }
    
    // ==================== REWARDED РЕКЛАМА ====================
    
    fun preloadRewardedAd() {
        // Uses the same guard and flag protocol as the interstitial preload, with its own loader
        // and state.
        if (isRewardedLoading || rewardedAd != null) return
        
        isRewardedLoading = true
        
        rewardedAdLoader?.cancelLoading()
        rewardedAdLoader = RewardedAdLoader(context).apply {
            setAdLoadListener(object : RewardedAdLoadListener {
                override fun onAdLoaded(ad: RewardedAd) {
                    Log.d(TAG, "Rewarded реклама загружена")
                    rewardedAd = ad
                    isRewardedLoading = false
                }
                
                override fun onAdFailedToLoad(error: AdRequestError) {
                    Log.e(TAG, "Ошибка загрузки rewarded: ${error.description}")
                    isRewardedLoading = false
                }
            })
        }
        
        val adRequestConfig = AdRequestConfiguration.Builder(REWARDED_AD_UNIT_ID).build()
        rewardedAdLoader?.loadAd(adRequestConfig)
    }
    
    /**
     * onRewarded and onDismissed are separate callbacks; onDismissed runs whenever the ad closes
     * or fails, whether or not a reward was given.
     */
    fun showRewardedAd(
        activity: Activity,
        onRewarded: (reward: Reward) -> Unit = {},
        onDismissed: () -> Unit = {}
    ) {
        val ad = rewardedAd
        if (ad == null) {
            Log.w(TAG, "Rewarded реклама не готова, предзагружаем...")
            preloadRewardedAd()
            onDismissed()
            return
        }
        
        ad.setAdEventListener(object : RewardedAdEventListener {
            override fun onAdShown() {
                Log.d(TAG, "Rewarded показана")
            }
            
            override fun onAdFailedToShow(error: AdError) {
                Log.e(TAG, "Ошибка показа rewarded: ${error.description}")
                // Clearing before preloadRewardedAd is needed for the same reason as in the
                // interstitial listener.
                rewardedAd = null
                preloadRewardedAd()
                onDismissed()
            }
            
            override fun onAdDismissed() {
                Log.d(TAG, "Rewarded закрыта")
                rewardedAd = null
                preloadRewardedAd()
                onDismissed()
            }
            
            override fun onRewarded(reward: Reward) {
                Log.d(TAG, "Награда получена: ${reward.amount} ${reward.type}")
                // The reward is passed to the caller unchanged, and the cached ad stays set here;
                // it is cleared only on dismissal.
                onRewarded(reward)
            }
            
            override fun onAdClicked() {
                Log.d(TAG, "Клик по rewarded")
            }
            
            override fun onAdImpression(impressionData: ImpressionData?) {
                Log.d(TAG, "Rewarded: impression")
            }
        })
        
        ad.show(activity)
    }
    
    /**
     * True only while a loaded rewarded ad has not yet been dismissed or failed to show.
     */
    fun isRewardedReady(): Boolean {
        return rewardedAd != null
    }
    
    // ==================== УТИЛИТЫ ====================
    
    private fun getScreenWidthDp(activity: Activity): Int {
        val metrics = activity.resources.displayMetrics
        val widthPixels = metrics.widthPixels
        val density = metrics.density
        // Integer conversion truncates, so a 1080 px width at density 2.75 gives 392.7, which
        // becomes 392 dp.
        return (widthPixels / density).toInt()
    }
    
    /**
     * isInitialized is left unchanged, so a later initialize call returns early; any later preload
     * call creates a new loader.
     */
    fun destroy() {
        interstitialAdLoader?.cancelLoading()
        interstitialAdLoader = null
        interstitialAd = null
        isInterstitialLoading = false
        
        rewardedAdLoader?.cancelLoading()
        rewardedAdLoader = null
        rewardedAd = null
        isRewardedLoading = false
    }
}
