/*
 * Tests SubscriptionManager's per-feature daily counters, the limits of each tier and the expiry
 * of a paid tier, on a Robolectric application context. Before each test the manager is reset to
 * FREE, and its counters are stamped under one default time zone before switching to another, so
 * every test begins on a fresh day. A test moves to the next day by changing the JVM default time
 * zone again, and @After puts the original zone back. Paid tiers come only from
 * activateSubscription, with an expiry written as a LocalDateTime string.
 */
package com.example.perfectbody.feature.subscription.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDateTime
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The daily limits per tier and the expiry rule. A "new day" is made by moving the default time zone
 * between UTC-12 and UTC+14, whose dates always differ; a paid tier is set only through
 * activateSubscription, here in the test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionManagerTest {
    /**
     * JUnit 4 makes a new test-class instance for each test method, so each test gets its own
     * manager built on the Robolectric application.
     */
    private val manager = SubscriptionManager(ApplicationProvider.getApplicationContext<Application>())
    private val zone = TimeZone.getDefault()
    /**
     * The Etc/GMT sign is inverted: "Etc/GMT+12" is UTC-12 and "Etc/GMT-14" is UTC+14, so the two
     * are 26 hours apart.
     */
    private val day1 = TimeZone.getTimeZone("Etc/GMT+12")
    private val day2 = TimeZone.getTimeZone("Etc/GMT-14")
    /**
     * This is computed at construction, before the zone is shifted. Thirty days leaves a margin
     * far larger than the 26-hour swing, so the expiry stays in the future on either day.
     */
    private val future = LocalDateTime.now().plusDays(30).toString()

    @Before
    fun freshDay() = runBlocking {
        // The reset comes first, so a tier or counters left by an earlier test cannot leak into
        // this one.
        manager.resetSubscription()
        // Counters are stamped with day 2 here, so on day 1 every counter starts from zero.
        TimeZone.setDefault(day2)
        manager.incrementUsage(FeatureLimit.SAVED_PLANS)
        // From here on, the test's "today" is day 1.
        TimeZone.setDefault(day1)
    }

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun freeTierRefusesAtItsDailyLimitUntilANewDay() = runBlocking {
        // The FREE tier allows 3 trainer messages a day.
        assertEquals(3, manager.getRemainingUsage(FeatureLimit.TRAINER_MESSAGES))
        repeat(3) {
            // Each of the three checks is made before its increment and passes, at counts 0, 1 and
            // 2.
            assertTrue(manager.checkLimit(FeatureLimit.TRAINER_MESSAGES).first)
            manager.incrementUsage(FeatureLimit.TRAINER_MESSAGES)
        }
        // The fourth check, at 3 of 3, is refused. Its message carries both the usage ratio and
        // the PRO upsell.
        val (allowed, message) = manager.checkLimit(FeatureLimit.TRAINER_MESSAGES)
        assertFalse(allowed)
        assertTrue(message, message.contains("(3/3 в день)") && message.contains("PRO за 390₽/мес"))
        assertEquals(0, manager.getRemainingUsage(FeatureLimit.TRAINER_MESSAGES))
        // PDF_DIET still shows its FREE limit of 1, so the trainer-message increments did not
        // touch other features' counters.
        assertEquals(1, manager.getRemainingUsage(FeatureLimit.PDF_DIET))

        // Day 2 is a different date from the day 1 on which the counter was just used. The count
        // therefore starts again at 3, and one use leaves 2.
        TimeZone.setDefault(day2)
        assertTrue(manager.checkLimit(FeatureLimit.TRAINER_MESSAGES).first)
        assertEquals(3, manager.getRemainingUsage(FeatureLimit.TRAINER_MESSAGES))
        manager.incrementUsage(FeatureLimit.TRAINER_MESSAGES)
        assertEquals(2, manager.getRemainingUsage(FeatureLimit.TRAINER_MESSAGES))
    }

    @Test
    fun paidTiersRaiseTheLimitsAnd999IsUnlimited() = runBlocking {
        // PRO_BASIC allows 3 workout PDFs, and three increments exhaust them.
        manager.activateSubscription(SubscriptionTier.PRO_BASIC, future)
        assertEquals(3, manager.getRemainingUsage(FeatureLimit.PDF_WORKOUT))
        repeat(3) { manager.incrementUsage(FeatureLimit.PDF_WORKOUT) }
        assertFalse(manager.checkLimit(FeatureLimit.PDF_WORKOUT).first)

        // After the upgrade, today's 3 uses still stand, yet 999 is reported rather than 996. A
        // limit of 999 is therefore returned as it is and never reduced by usage.
        manager.activateSubscription(SubscriptionTier.PRO_ADVANCED, future)
        assertEquals(999, manager.getRemainingUsage(FeatureLimit.PDF_WORKOUT))
        assertTrue(manager.checkLimit(FeatureLimit.PDF_WORKOUT).first)
        assertEquals(30, manager.getRemainingUsage(FeatureLimit.TRAINER_MESSAGES))

        // PRO_ULTIMATE raises trainer messages to 50 and makes SAVED_PLANS unlimited.
        manager.activateSubscription(SubscriptionTier.PRO_ULTIMATE, future)
        assertEquals(50, manager.getRemainingUsage(FeatureLimit.TRAINER_MESSAGES))
        assertEquals(999, manager.getRemainingUsage(FeatureLimit.SAVED_PLANS))
        assertTrue(manager.checkLimit(FeatureLimit.SAVED_PLANS).first)
    }

    @Test
    fun anExpiredPaidTierReadsAsFree() = runBlocking {
        // The expiry is one minute in the past. The stored tier then reads as FREE, and the FREE
        // limit of 3 applies.
        manager.activateSubscription(SubscriptionTier.PRO_ULTIMATE, LocalDateTime.now().minusMinutes(1).toString())
        assertEquals(SubscriptionTier.FREE, manager.getCurrentTierSync())
        assertEquals(3, manager.getRemainingUsage(FeatureLimit.TRAINER_MESSAGES))

        // Activating again with a future expiry overrides the expired tier.
        manager.activateSubscription(SubscriptionTier.PRO_ULTIMATE, future)
        assertEquals(SubscriptionTier.PRO_ULTIMATE, manager.getCurrentTierSync())
    }
}
