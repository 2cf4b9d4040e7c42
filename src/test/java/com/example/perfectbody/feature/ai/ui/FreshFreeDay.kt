package com.example.perfectbody.feature.ai.ui

import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.feature.subscription.data.FeatureLimit
import com.example.perfectbody.feature.subscription.data.SubscriptionManager
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource

/**
 * A FREE tier on a day with no usage yet, whatever earlier tests in this JVM spent (the daily
 * counters live in one DataStore per process): as SubscriptionManagerTest does, counters are stamped
 * with the date of UTC+14, then the test runs in UTC-12, whose date always differs.
 */
class FreshFreeDay : ExternalResource() {
    private val zone = TimeZone.getDefault()

    override fun before() = runBlocking {
        val manager = SubscriptionManager(ApplicationProvider.getApplicationContext())
        manager.resetSubscription()
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"))
        manager.incrementUsage(FeatureLimit.SAVED_PLANS)
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"))
    }

    override fun after() = TimeZone.setDefault(zone)
}
