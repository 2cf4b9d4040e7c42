/*
 * Tests DashboardViewModel built directly over a freshly deleted database. The local social
 * repository and the community profile store are passed in separately. The view model's work
 * finishes through tasks on the main looper, so await() idles Robolectric's main looper in a loop
 * until a condition holds or 10 s pass. settle() keeps idling for half a second. One test checks
 * that water is kept per local date by changing the default time zone. The other checks rewarded
 * XP, the tier multiplier and the level that follows the stored total.
 */
package com.example.perfectbody.feature.dashboard.ui

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.core.data.DatabaseModule
import com.example.perfectbody.core.di.FirebaseModule_ProvideFirebaseSocialRepositoryFactory
import com.example.perfectbody.feature.challenges.data.ChallengeRepository
import com.example.perfectbody.feature.profile.data.UserRepository
import com.example.perfectbody.feature.profile.domain.CalculateDailyCaloriesUseCase
import com.example.perfectbody.feature.social.data.SocialRepository
import com.example.perfectbody.feature.subscription.data.SubscriptionManager
import com.example.perfectbody.feature.subscription.data.SubscriptionTier
import java.time.LocalDateTime
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Deletes the database file first, so each test gets an empty database when JUnit creates the
     * instance.
     */
    private val db = context.deleteDatabase("perfect_body.db").let { DatabaseModule.provideAppDatabase(context) }
    private val subscriptions = SubscriptionManager(context)
    private val social = SocialRepository(context, db.socialDao(), subscriptions)
    private val community = FirebaseModule_ProvideFirebaseSocialRepositoryFactory.provideFirebaseSocialRepository(context)

    private fun viewModel() = DashboardViewModel(UserRepository(db.userDao()), db.measurementDao(), db.workoutDao(),
        db.nutritionDao(), CalculateDailyCaloriesUseCase(),
        ChallengeRepository(db.challengeDao(), community),
        social, subscriptions, context)

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Each pass runs the pending main-looper tasks. The 10 ms sleep gives background
            // threads time between checks.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * Uses await as a timed loop: the condition only turns true after 500 ms, and the looper is
     * idled all the while.
     */
    private fun settle() = (System.currentTimeMillis() + 500).let { until -> await { System.currentTimeMillis() > until } }

    @Test
    fun waterAddsUpIsClampedAtZeroAndIsKeptForTheDayOnly() {
        // UTC+14 and UTC-12 always have different dates: the second stands for the next day.
        val zone = TimeZone.getDefault()
        // Etc/GMT-14 is UTC+14, because the POSIX-style Etc zones invert the sign.
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"))
        val vm = viewModel()
        settle() // today's stored amount is read first
        // Removing far more than is stored leaves 0, never a negative amount.
        vm.removeWater(100_000)
        assertEquals(0, vm.uiState.value.waterIntake)
        vm.addWater(250)
        vm.addWater(500)
        vm.removeWater(250)
        // 250 + 500 − 250 = 500.
        assertEquals(500, vm.uiState.value.waterIntake)
        settle() // the writes reach water_prefs (DataStore runs each edit's block on the main thread)
        val reopened = viewModel()
        // A fresh view model reads the 500 back for the same date.
        await { reopened.uiState.value.waterIntake == 500 }
        try {
            // Etc/GMT+12 is UTC−12, which is 26 hours behind UTC+14. Its date therefore differs,
            // so the stored 500 belongs to another day.
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"))
            val nextDay = viewModel()
            settle()
            assertEquals(0, nextDay.uiState.value.waterIntake)
        } finally { TimeZone.setDefault(zone) }
    }

    @Test
    fun rewardedXpGoesToTheCommunityProfileOnceAndTheLevelFollowsTheStoredTotal() {
        runBlocking { subscriptions.resetSubscription() }
        val vm = viewModel()
        vm.addXpReward(50)
        // Without a community profile the add fails and is only logged. The test waits for that
        // log line.
        await { ShadowLog.getLogsForTag("FirebaseSocialRepo").any { it.msg == "Failed to add XP" } }
        assertNull(vm.uiState.value.xpRewardMessage) // no community profile yet: nothing credited, no "+50 XP"
        runBlocking {
            community.createOrUpdateProfile("Олег")
            // Starting at 400 means two rewards of 50 cross the 500 threshold for level 2.
            community.addXpToProfile(400)
        }
        fun profile() = runBlocking { community.getMyProfile().first()!! }
        vm.addXpReward(50)
        await { profile().totalXp == 450 }
        assertEquals(1, profile().level) // 450 XP: not yet level 2
        vm.addXpReward(50)
        // 500 is exactly the level 2 threshold.
        await { profile().totalXp == 500 && profile().level == 2 }

        runBlocking { subscriptions.activateSubscription(SubscriptionTier.PRO_ULTIMATE, LocalDateTime.now().plusDays(30).toString()) }
        vm.addXpReward(50)
        await { profile().totalXp == 575 } // 1.5 times for PRO_ULTIMATE
        // 50 × 1.5 = 75, and 500 + 75 = 575.
        await { vm.uiState.value.xpRewardMessage == "+75 XP получено! 🎉" }
        for ((tier, multiplier) in listOf(SubscriptionTier.PRO_BASIC to 1f, SubscriptionTier.PRO_ADVANCED to 1.5f)) {
            runBlocking { subscriptions.activateSubscription(tier, LocalDateTime.now().plusDays(30).toString()) }
            // PRO_BASIC gets no bonus. PRO_ADVANCED gets the same 1.5 as PRO_ULTIMATE.
            assertEquals(multiplier, runBlocking { social.getXpMultiplier() })
        }
    }
}
