/*
 * Drives the challenges screen through the whole app under Robolectric and checks the outcome in
 * the UI, the shared database, the community profile and the posted notifications. Tests share
 * App.database and the community store. Setups therefore create their state through running() or
 * by resetting the profile, and the @After hook closes started activities. open() must come before
 * any UI step: it launches at the challenges route and waits for the "Доступные" tab. settle()
 * polls, idling the UI between checks, for work that finishes on coroutines after a tap.
 */
package com.example.perfectbody.feature.challenges.ui

import android.app.Application
import android.app.NotificationManager
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.App
import com.example.perfectbody.MainActivity
import com.example.perfectbody.clickText
import com.example.perfectbody.core.di.FirebaseModule_ProvideFirebaseSocialRepositoryFactory
import com.example.perfectbody.feature.challenges.data.ChallengeDailyProgress
import com.example.perfectbody.feature.challenges.data.ChallengeRepository
import com.example.perfectbody.feature.challenges.data.ChallengeTemplates
import com.example.perfectbody.feature.social.data.ActivityType
import com.example.perfectbody.waitForText
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The "challenges" route from the app's start: browse and start, progress, achievements, notices. */
@RunWith(RobolectricTestRunner::class)
class ChallengesScreenTest {
    /**
     * An empty rule, because the activity is launched by App.start and not hosted by the rule.
     */
    @get:Rule val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Lazy, so App.database is read on first use inside a test rather than when the class is
     * built.
     */
    private val db by lazy { App.database }
    private val dao by lazy { db.challengeDao() }
    private val social by lazy { FirebaseModule_ProvideFirebaseSocialRepositoryFactory.provideFirebaseSocialRepository(app) }
    /**
     * A getter, so each read returns all notifications posted so far and not a snapshot from
     * construction.
     */
    private val notices get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    // closed, so that their view models stop listening to the store the next tests share
    @After fun close() = App.closeStarted()

    private fun click(text: String) = compose.onNodeWithText(text).performClick()
    /** Waits for what the app's coroutines do: the main looper runs between the checks. */
    private fun settle(condition: () -> Boolean) = compose.waitUntil(10_000) { compose.waitForIdle(); condition() }

    /** Starts the app at the challenges (its first start here can take long on a busy machine). */
    private fun open(withUser: Boolean = true): ActivityScenario<MainActivity> {
        // When withUser is false, null is passed as the user, as for a reopening later in the same
        // test.
        return App.start("challenges", user = App.user.takeIf { withUser }).also {
            compose.waitUntil(60_000) { compose.onAllNodesWithText("Доступные").fetchSemanticsNodes().isNotEmpty() }
        }
    }

    /** A challenge already running from [templateId], [left] short of its total. */
    private fun running(templateId: String, left: Int? = null) = runBlocking {
        // Starts the challenge through a separate repository on the shared DAO, outside the UI, so
        // the screen finds it already active.
        val id = ChallengeRepository(dao, social).startChallenge(ChallengeTemplates.getById(templateId)!!)
        // With left = 1, progress sits one unit short of the total and a single tap completes the
        // challenge. With null the challenge stays fresh.
        left?.let { dao.updateChallenge(dao.getChallengeById(id)!!.run { copy(currentProgress = totalTarget - it) }) }
        id
    }

    @Test
    fun aFilteredTemplateStartsOnceAndIsListedAsActive() {
        open()
        // Scrolls the first scrollable container until the "Calisthenics" chip is composed.
        // Without this, clickText would find no node.
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Calisthenics"))
        compose.clickText("Calisthenics")
        // A steps template disappearing shows the filter applied.
        compose.onNodeWithText("7 000 шагов в день").assertDoesNotExist()
        compose.clickText("Первые подтягивания")
        click("Начать")
        compose.waitForText("Отказаться")
        click("Доступные")
        compose.clickText("Первые подтягивания")
        // Opening the same template again shows it as active instead of starting it a second time.
        compose.onNodeWithText("Уже активен").assertExists()
        // A single active row with this templateId shows the start created exactly one challenge.
        assertEquals(listOf("cali_pullups_easy"), runBlocking { dao.getActiveChallenges().first() }.map { it.templateId })
        // single() also fails if more or fewer than one notification was posted.
        assertEquals("🧗 Новый калистенический челлендж!", shadowOf(notices.single()).contentTitle.toString())
    }

    @Test
    fun aTapLogsTodaysProgressUntilTheDayIsDoneAndAbandonEndsIt() {
        val id = running("plank_streak") // 1 a day
        open()
        click("Активные")
        compose.clickText("+1")
        // One tap meets the daily target of 1, so the streak and the best both become 1.
        compose.waitForText("Цель дня выполнена")
        compose.waitForText("Серия: 1 · Лучшая: 1")
        // Compares the whole stored row: the challenge id, today's date, amount 1 and completed
        // true.
        assertEquals(ChallengeDailyProgress(id, LocalDate.now(), 1, true), runBlocking { dao.getDailyProgressForDate(id, LocalDate.now()) })
        compose.clickText("Отказаться")
        compose.waitForText("Нет активных челленджей")
        // The row still exists after abandoning and is marked inactive instead of deleted.
        assertFalse(runBlocking { dao.getChallengeById(id)!!.isActive })
    }

    @Test
    fun completingAChallengeUnlocksItsAchievementAddsXpPostsToTheFeedAndStaysUnlocked() {
        // A new profile makes the XP start at zero and gives the feed post the display name
        // asserted below.
        runBlocking { social.deleteProfile(); social.createOrUpdateProfile("Челленджер") }
        val id = running("plank_streak", left = 1) // 150 XP
        open().use {
            click("Активные")
            compose.clickText("+1")
            // The activity is closed only once the feed's newest post carries the template's name.
            settle { runBlocking { social.getFeed().first() }.firstOrNull()?.title?.endsWith("Планка каждый день") == true } // its last step
        }
        open(withUser = false) // the screen opens again, with a new view model
        click("Достижения")
        // 150 XP is below the 500 needed for level 2.
        compose.waitForText("Уровень 1 · 150 XP")
        compose.waitForText("Открыто: 1 /")
        assertEquals(listOf("first_challenge"), runBlocking { dao.getUnlockedAchievements().first() }.map { it.id })
        assertEquals(150 + 200, runBlocking { social.getMyProfile().first()!!.totalXp }) // the challenge's and the achievement's
        val post = runBlocking { social.getFeed().first().first() }
        assertEquals(listOf(ActivityType.CHALLENGE_COMPLETED, "Челленджер"), listOf(post.type, post.displayName))
    }

    @Test
    fun startingAndCompletingPostNoticesWhoseTapOpensTheChallenges() {
        open()
        compose.clickText("7 000 шагов в день")
        click("Начать")
        compose.waitForText("Отказаться")
        // Leaves the only active challenge one unit short of its total, so the next +1 completes
        // it.
        runBlocking { dao.getActiveChallenges().first().single().let { dao.updateChallenge(it.copy(currentProgress = it.totalTarget - 1)) } }
        compose.clickText("+1")
        // Three notices: the start, the completion and the unlocked achievement.
        settle { notices.size == 3 }
        // The start notice is recognised by its title prefix. The other two carry their message in
        // the text.
        assertEquals(
            setOf("🆕 Новый челлендж: 7 000 шагов в день", "Челлендж «7 000 шагов в день» завершён! +100 XP 🏆", "🏆 Принятый вызов"),
            notices.map { shadowOf(it).run { if (contentTitle.startsWith("🆕")) contentTitle else contentText }.toString() }.toSet()
        )
        notices.forEach { notice ->
            assertEquals("challenges_channel", notice.channelId)
            // savedIntent is the intent the PendingIntent would launch. Every notice must open
            // MainActivity with navigate_to set to "challenges".
            val tap = shadowOf(notice.contentIntent).savedIntent
            assertEquals(MainActivity::class.java.name to "challenges", tap.component!!.className to tap.getStringExtra("navigate_to"))
        }
    }
}
