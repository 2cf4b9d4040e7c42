/*
 * Checks, under Robolectric with a plain Application, that AdManager grants a rewarded-ad reward
 * only from an ad already loaded, and starts loading the next ad after each show.
 */
package com.example.perfectbody.core.ads

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdManagerTest {
    @Test
    fun rewardComesOnlyFromALoadedAdAndEachShowLoadsTheNext() {
        val ads = AdManager(ApplicationProvider.getApplicationContext<Application>())
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val events = mutableListOf<String>()
        // Each call appends its reward amount or its dismissal to events, so the list records the
        // order in which the callbacks arrived.
        val show = { ads.showRewardedAd(activity, { events += "reward ${it.amount}" }, { events += "dismissed" }) }

        show() // nothing loaded yet: the caller goes on without a reward, and a load starts
        assertEquals(listOf("dismissed"), events)
        assertTrue(ads.isRewardedReady())
        show()
        // The second show plays the ad the first call loaded: the 50 reward arrives before that
        // ad's dismissal.
        assertEquals(listOf("dismissed", "reward 50", "dismissed"), events)
        assertTrue(ads.isRewardedReady())
    }
}
