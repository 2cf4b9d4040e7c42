/*
 * Tests the challenge repository against an app database whose file is deleted before each test.
 * The tests cover daily progress clipped to the day's target, streaks, achievements that survive
 * re-initialisation, XP credited to the community profile, and level thresholds. Each test first
 * calls repository(), which returns the repository together with its DAO. Tests use the DAO to
 * write rows directly, such as streaks, past days or progress one step from the end, and then act
 * through the repository. The XP test resets the community profile itself, because deleting the
 * database does not clear that store.
 */
package com.example.perfectbody.feature.challenges.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.core.data.DatabaseModule
import com.example.perfectbody.core.di.FirebaseModule_ProvideFirebaseSocialRepositoryFactory
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChallengeRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Deleting the database file before opening it gives each test no challenges, daily rows or
     * achievements. The DAO is returned alongside so tests can seed state that the repository's
     * public methods cannot produce.
     */
    private fun repository(): Pair<ChallengeRepository, ChallengeDao> {
        context.deleteDatabase("perfect_body.db")
        val dao = DatabaseModule.provideAppDatabase(context).challengeDao()
        return ChallengeRepository(dao, FirebaseModule_ProvideFirebaseSocialRepositoryFactory.provideFirebaseSocialRepository(context)) to dao
    }

    @Test
    fun progressIsClippedToTodaysTargetAndCompletedDaysBuildTheStreak() = runBlocking {
        val (repo, dao) = repository()
        val pushups = ChallengeTemplates.getById("pushups_50")!! // 50 a day
        val id = repo.startChallenge(pushups)
        assertEquals(id, repo.startChallenge(pushups)) // starting it again returns the running one

        assertTrue(repo.addProgress(id, 30) is AddProgressResult.Success)
        // 30 is already logged against a target of 50, so adding 40 would give 70. The stored row
        // asserted on the next line holds exactly 50 and is marked complete.
        assertTrue(repo.addProgress(id, 40) is AddProgressResult.DailyGoalReached) // only 20 counted
        assertEquals(ChallengeDailyProgress(id, LocalDate.now(), 50, true), repo.getTodayProgress(id))
        assertTrue(repo.addProgress(id, 10) is AddProgressResult.AlreadyCompletedToday)
        assertFalse(repo.canAddProgressToday(id))
        val done = repo.getChallengeById(id)!!
        // currentProgress is the running total over all days, 50 after this one. A completed day
        // with no completed day before it gives streak 1 and best 1.
        assertEquals(listOf(50, 1, 1), listOf(done.currentProgress, done.currentStreak, done.bestStreak))

        // a day reached yesterday carries the streak on; the best streak keeps the larger value
        val water = repo.startChallenge(ChallengeTemplates.getById("water_2l_week")!!) // 8 a day
        // Seeds streak 3 and best 5 so the next completed day shows both rules: the streak grows
        // from 3 to 4, and best stays 5 because 4 < 5.
        dao.updateChallenge(repo.getChallengeById(water)!!.copy(currentStreak = 3, bestStreak = 5))
        dao.insertDailyProgress(ChallengeDailyProgress(water, LocalDate.now().minusDays(1), 8, true))
        assertTrue(repo.addProgress(water, 8) is AddProgressResult.DailyGoalReached)
        val w = repo.getChallengeById(water)!!
        // The progress is 8 and not 16, because yesterday's row went straight into the DAO without
        // touching the challenge's total.
        assertEquals(listOf(8, 4, 5), listOf(w.currentProgress, w.currentStreak, w.bestStreak))
    }

    @Test
    fun anUnlockedAchievementStaysUnlockedWhenTheScreenOpensAgain() = runBlocking {
        val (repo, _) = repository()
        repo.initializeAchievements()
        // initializeAchievements runs a second time after the unlock, as it does when the screen
        // opens again. The unlock must survive that second run.
        repo.unlockAchievement("first_workout")
        repo.initializeAchievements()
        assertEquals(listOf("first_workout"), repo.getUnlockedAchievements().first().map { it.id })
        // Equal to the template count, which shows the second initialisation added no duplicate
        // rows.
        assertEquals(AchievementTemplates.getAllAchievements().size, repo.getAllAchievements().first().size)
    }

    @Test
    fun anAchievementAddsItsXpOnlyWhenFirstUnlocked() = runBlocking {
        val (repo, dao) = repository()
        val social = FirebaseModule_ProvideFirebaseSocialRepositoryFactory.provideFirebaseSocialRepository(context)
        // Starting from a new profile makes totalXp begin at zero, so the sum below counts only
        // this test's rewards.
        social.deleteProfile(); social.createOrUpdateProfile("Тимур")
        repo.initializeAchievements()
        listOf("pushups_50", "water_2l_week").map { ChallengeTemplates.getById(it)!! }.forEach { template ->
            val id = repo.startChallenge(template)
            // Sets progress to one day's target short of the total, so the single addProgress on
            // the next line completes the challenge.
            dao.updateChallenge(repo.getChallengeById(id)!!.run { copy(currentProgress = totalTarget - dailyTarget) })
            repo.addProgress(id, template.dailyTarget)
        }
        // Two challenge rewards plus one achievement award. The second completion must not credit
        // the already-unlocked achievement again.
        assertEquals(300 + 200 + 100, social.getMyProfile().first()!!.totalXp) // "Принятый вызов" once
    }

    @Test
    fun levelThresholdsGrowByHalf() {
        val (repo, _) = repository()
        // 500 XP to level 2, then 750 more to level 3, then 1125 more to level 4
        assertEquals(1 to 0f, repo.calculateLevel(0))
        assertEquals(1, repo.calculateLevel(499).first)
        assertEquals(2 to 0f, repo.calculateLevel(500))
        assertEquals(2, repo.calculateLevel(1249).first)
        // The cumulative thresholds are 500, 1250 and 2375. 1300 − 1250 = 50 of the 1125 needed
        // for level 4, so the fraction is 50/1125.
        assertEquals(3 to 50f / 1125f, repo.calculateLevel(1300))
        // 2375 = 500 + 750 + 1125 is the first total that reaches level 4.
        assertEquals(4, repo.calculateLevel(2375).first)
    }
}
