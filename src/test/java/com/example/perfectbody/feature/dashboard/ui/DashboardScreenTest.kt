/*
 * Drives the dashboard through the full app. It checks today's summary built from a seeded plan,
 * schedule, challenge and food log, water logged from presets and custom amounts, quick actions
 * with the interstitial, the rewarded ad's XP, and the banner. start() resets the subscription to
 * the free tier before launching and waits for the greeting, so each test that uses it begins as a
 * free user. setTier changes the tier while the app is running. Ads are observed through the
 * "YandexAds" log tag and by walking the activity's view tree.
 */
package com.example.perfectbody.feature.dashboard.ui

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.App
import com.example.perfectbody.finishActivities
import com.example.perfectbody.offMain
import com.example.perfectbody.MainActivity
import com.example.perfectbody.core.di.FirebaseModule_ProvideFirebaseSocialRepositoryFactory
import com.example.perfectbody.feature.challenges.data.ChallengeRepository
import com.example.perfectbody.feature.challenges.data.ChallengeTemplates
import com.example.perfectbody.feature.nutrition.data.DailyLogEntity
import com.example.perfectbody.feature.nutrition.data.MealType
import com.example.perfectbody.feature.profile.domain.CalculateDailyCaloriesUseCase
import com.example.perfectbody.feature.subscription.data.SubscriptionManager
import com.example.perfectbody.feature.subscription.data.SubscriptionTier
import com.example.perfectbody.feature.workout.data.WorkoutDayEntity
import com.example.perfectbody.feature.workout.data.WorkoutPlanEntity
import com.example.perfectbody.feature.workout.data.WorkoutScheduleEntity
import com.example.perfectbody.waitForText
import com.yandex.mobile.ads.banner.BannerAdView
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The dashboard's jobs from the app's start (a FREE user unless a test sets a tier). */
@RunWith(RobolectricTestRunner::class)
class DashboardScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Finishes the activities after each test so the next test's App.start does not meet one left
     * running.
     */
    @After fun finish() = finishActivities()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Rows seeded through this handle reach the screen, because the app opens the same database
     * file.
     */
    private val db = App.database
    private val subscriptions = SubscriptionManager(app)
    private val social = FirebaseModule_ProvideFirebaseSocialRepositoryFactory.provideFirebaseSocialRepository(app)

    /** The user is saved through this test's database (the app opens the same file). */
    private fun start(): ActivityScenario<MainActivity> {
        // Resets to free before the launch so a tier set by an earlier test cannot hide the ads.
        offMain { subscriptions.resetSubscription() }
        return App.start().also { compose.waitForText("Привет, Анна!") }
    }

    /** Scrolls the dashboard's list to the text (items below the screen are not composed yet). */
    private fun scrollTo(text: String) = compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(text, substring = true))
    private fun clickText(text: String) { scrollTo(text); compose.onNodeWithText(text).performClick() }
    /**
     * Waits up to 10 s until no node shows the text, which means the screen holding it has left.
     */
    private fun gone(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }
    /**
     * Counts log lines for shown interstitials. The count is cumulative, so the asserts compare
     * against a running total.
     */
    private fun interstitials() = ShadowLog.getLogsForTag("YandexAds").count { it.msg == "Межстраничная показана" }
    private fun setTier(tier: SubscriptionTier) {
        // An expiry 30 days ahead keeps the tier active for the whole test. waitForIdle then lets
        // the UI react to the change.
        offMain { subscriptions.activateSubscription(tier, LocalDateTime.now().plusDays(30).toString()) }
        compose.waitForIdle()
    }

    @Test
    fun todaysSummaryShowsTargetEatenWorkoutAndChallenges() {
        val product = offMain {
            val planId = db.workoutDao().insertPlan(WorkoutPlanEntity(name = "Сила", description = ""))
            val dayId = db.workoutDao().insertDay(WorkoutDayEntity(planId = planId, name = "День ног", orderIndex = 0))
            // Schedules the day for today's weekday number (1 = Monday through 7 = Sunday) so the
            // dashboard treats it as today's workout.
            db.workoutDao().setDaySchedule(WorkoutScheduleEntity(LocalDate.now().dayOfWeek.value, dayId, planId))
            ChallengeRepository(db.challengeDao(), FirebaseModule_ProvideFirebaseSocialRepositoryFactory.provideFirebaseSocialRepository(app))
                .startChallenge(ChallengeTemplates.getById("pushups_50")!!)
            // Takes the first product with non-zero calories so the eaten total differs from 0,
            // and logs 200 g of it.
            db.nutritionDao().searchProducts("").first().first { it.calories > 0 }.also {
                db.nutritionDao().insertLog(DailyLogEntity(date = LocalDate.now(), mealType = MealType.LUNCH, productId = it.id, amountGrams = 200))
            }
        }
        start()
        scrollTo("День ног")
        val target = CalculateDailyCaloriesUseCase()(App.user) // the rule has its own test

        // The 200 g entry counts as calories × 2, so the product's calories are per 100 g. For
        // example, 52 kcal per 100 g gives "104 / target ккал".
        scrollTo("${product.calories * 2} / $target ккал")
        scrollTo(ChallengeTemplates.getById("pushups_50")!!.name)
    }

    @Test
    fun waterFromPresetsAddsUpAndACustomAmountOutside1To5000IsRefused() {
        start()
        scrollTo("/ 2000 мл")
        // Today's water may be left from an earlier test in this process (water_prefs is one per process).
        repeat(50) { if (compose.onAllNodesWithText("0 / 2000 мл").fetchSemanticsNodes().isEmpty()) compose.onNodeWithContentDescription("Удалить воду").performClick() }
        fun add(preset: String) {
            compose.onNodeWithContentDescription("Добавить воду").performClick()
            compose.onNodeWithText(preset).performClick()
            compose.onNodeWithText("Добавить").performClick()
        }
        add("250 мл")
        add("500 мл")
        // 250 + 500 = 750.
        compose.waitForText("750 / 2000 мл")
        compose.onNodeWithContentDescription("Добавить воду").performClick()
        // 0 and 6000 both fall outside 1..5000. Each is refused with the same error, and the
        // dialog stays open for the next value.
        listOf("0", "6000").forEach {
            compose.onNodeWithText("Количество (мл)").performTextReplacement(it)
            compose.onNodeWithText("Добавить").performClick()
            compose.waitForText("Введите от 1 до 5000 мл")
        }
        compose.onNodeWithText("Отмена").performClick()
        compose.onNodeWithContentDescription("Удалить воду").performClick()
        // 750 → 500: this removal takes away 250 ml.
        compose.waitForText("500 / 2000 мл")
    }

    @Test
    fun quickActionsNavigateAndTheInterstitialShowsOnlyForFree() {
        val scenario = start()
        clickText("Дневник")
        compose.waitForText("Нет записей")
        // Back returns to the dashboard. gone() waits until the diary screen is off.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        gone("Нет записей")
        clickText("Все тренировки")
        compose.waitForText("PerfectBody")
        // One interstitial so far, shown for the free user on the way to the workouts.
        assertEquals(1, interstitials())

        setTier(SubscriptionTier.PRO_BASIC)
        scenario.close()
        // The app restarts under PRO_BASIC, with null passed as the user. The count must stay at 1
        // after the same navigation.
        App.start(user = null)
        compose.waitForText("Привет, Анна!")
        clickText("Все тренировки")
        compose.waitForText("PerfectBody")
        assertEquals(1, interstitials())
    }

    @Test
    fun rewardedAdAdds50XpToTheCommunityProfile() {
        // start() is not used here because the app opens on the social route. The reset to free is
        // therefore done directly.
        offMain { subscriptions.resetSubscription() }
        val scenario = App.start("social")
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Рейтинг").fetchSemanticsNodes().isNotEmpty() }
        // The rewarded XP goes to the community profile, so the profile is created through the UI
        // first.
        compose.onNodeWithContentDescription("Создать профиль").performClick()
        compose.onNodeWithText("Имя").performTextInput("Анна")
        compose.onNodeWithText("Создать").performClick()
        gone("Создать профиль")
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForText("Привет, Анна!")
        clickText("Смотреть рекламу")
        compose.waitForText("+50 XP получено!")
        // The XP arrives asynchronously. The profile is polled until it holds 50.
        compose.waitUntil(10_000) { offMain { social.getMyProfile().first()!!.totalXp } == 50 }
    }

    @Test
    fun bannerShowsForFreeOnly() {
        val scenario = start()
        // Scrolls the list to the challenges part before the banners are counted.
        scrollTo("челленджей")
        // Counts BannerAdView instances in a view and, recursively, in all children of any
        // ViewGroup.
        fun count(v: View): Int = (if (v is BannerAdView) 1 else 0) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).sumOf { count(g.getChildAt(it)) } } ?: 0)
        // onActivity runs the count on the main thread and hands the result out through n.
        fun banners(): Int { var n = 0; scenario.onActivity { n = count(it.window.decorView) }; return n }
        compose.waitUntil(10_000) { banners() > 0 }
        setTier(SubscriptionTier.PRO_BASIC)
        // Switching to PRO_BASIC while the screen stays open must remove every banner.
        compose.waitUntil(10_000) { banners() == 0 }
    }
}
