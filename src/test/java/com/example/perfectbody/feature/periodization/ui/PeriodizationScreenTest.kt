/*
 * Compose tests run under Robolectric and drive the "periodization" route. The first test fills in
 * the questionnaire, which stores a training profile and builds a master plan of mesocycles,
 * microcycles, days and exercises. The other three tests call startWithPlan, which writes the same
 * kind of profile and plan straight through PeriodizationRepository before the screen opens. They
 * then check that flat logged weights switch the current week to a deload week, that the whole
 * program is copied into the workout plans, and that the PDF export is shared through the
 * FileProvider. Each test reads the results back from App.database through the periodization DAO.
 */
package com.example.perfectbody.feature.periodization.ui

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.App
import com.example.perfectbody.clickText
import com.example.perfectbody.feature.ai.data.DeepSeekApiService
import com.example.perfectbody.feature.periodization.data.PeriodizationEngine
import com.example.perfectbody.feature.periodization.data.PeriodizationRepository
import com.example.perfectbody.feature.periodization.data.PeriodizedWorkoutLogEntity
import com.example.perfectbody.feature.periodization.data.ProgramPdfGenerator
import com.example.perfectbody.feature.periodization.data.Somatotype
import com.example.perfectbody.feature.periodization.data.TrainingExperience
import com.example.perfectbody.feature.periodization.data.TrainingProfileEntity
import com.example.perfectbody.feature.periodization.data.WorkoutSplit
import com.example.perfectbody.waitForText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.io.File
import retrofit2.Retrofit

/** Route "periodization": the questionnaire, the plan's progress check and its import into Workouts. */
@RunWith(RobolectricTestRunner::class)
class PeriodizationScreenTest {
    /**
     * An empty rule launches no activity of its own; App.start opens the activity, and the rule's
     * finders then search its composition.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Lazy, so App.database is only read when a test first uses it.
     */
    private val db by lazy { App.database }
    private val dao by lazy { db.periodizationDao() }

    private fun next() = compose.onNodeWithText("Далее").performClick()
    /**
     * The option labels are matched as substrings and may appear in more than one node, so the
     * first match is used. It is scrolled into view before the click, because later options can
     * lie below the visible part of the list.
     */
    private fun pick(text: String) = compose.onAllNodesWithText(text, substring = true)[0].performScrollTo().performClick()

    /** The user with an upper/lower plan on four days (as the questionnaire below makes it), then the screen. */
    private fun startWithPlan(): Long {
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(DeepSeekApiService::class.java)
        val repo = PeriodizationRepository(app, dao, db.userDao(), db.workoutDao(), db.exerciseSetDao(), PeriodizationEngine(), ProgramPdfGenerator(app), api)
        // insertUser returns the new row id. That id is used for the profile and the plan, and the
        // profile is saved before generatePlan runs for the same id. The days "1,3,4,5" and the
        // upper/lower split match what the questionnaire test stores, so both paths build plans
        // from the same input.
        val userId = runBlocking {
            db.userDao().insertUser(App.user).also {
                repo.saveTrainingProfile(TrainingProfileEntity(userId = it, somatotype = Somatotype.MESOMORPH,
                    trainingExperience = TrainingExperience.INTERMEDIATE, preferredSplit = WorkoutSplit.UPPER_LOWER, selectedDays = "1,3,4,5"))
                repo.generatePlan(it)
            }
        }
        // The user row was inserted above, so no user is passed to the start.
        App.start("periodization", user = null)
        // "Вся программа" only appears once the active plan has loaded, so later finders and DAO
        // reads see the plan.
        compose.waitForText("Вся программа")
        return userId
    }

    @Test
    fun questionnaireStoresTheProfileAndBuildsThePlan() = runBlocking {
        App.start("periodization")
        compose.waitForText("Ваша цель")
        pick("Набор мышечной массы"); next()
        next() // gender: the user's, female
        next() // height, weight, age: the user's
        listOf("Активный", "Мезоморф", "Средний").forEach { pick(it); next() }
        pick("Пресс"); next() // every group but abs
        pick("Верх/Низ"); next()
        // Thursday is day 4. The assertion below expects "1,3,4,5", so Monday, Wednesday and
        // Friday must already be selected when this step opens.
        pick("Четверг"); next()
        compose.onNodeWithText("Создать программу").performClick()
        compose.waitForText("Вся программа")

        // The user stored by App.start is the only row, so it has id 1.
        val profile = dao.getTrainingProfile(1)!!
        assertEquals(TrainingExperience.INTERMEDIATE, profile.trainingExperience)
        assertEquals(WorkoutSplit.UPPER_LOWER, profile.preferredSplit)
        assertEquals("1,3,4,5" to 4, profile.selectedDays to profile.trainingDaysPerWeek)
        assertTrue("ABS" !in profile.targetMuscleGroups.split(","))
        val plan = dao.getActiveMasterPlan(1)!!
        val mesocycles = dao.getMesocyclesList(plan.id)
        // Three or more mesocycles, and together their durations cover every week of the plan.
        assertTrue(mesocycles.size >= 3)
        assertEquals(plan.totalWeeks, mesocycles.sumOf { it.durationWeeks })
        val days = dao.getWorkoutDaysList(dao.getMicrocyclesList(mesocycles.first().id).first().id)
        // Four days of an upper/lower split alternate twice, and the second pair is numbered "2".
        assertEquals(listOf("Верх", "Низ", "Верх 2", "Низ 2"), days.map { it.name })
        // Warm-up entries don't count: every day needs at least two working exercises.
        assertTrue(days.all { dao.getExercisesForDayList(it.id).count { e -> !e.isWarmup } >= 2 })
    }

    @Test
    fun flatLoggedWeightsInsertADeloadWeek() = runBlocking {
        val userId = startWithPlan()
        val meso = dao.getActiveMesocycle(dao.getActiveMasterPlan(userId)!!.id)!!
        val week = dao.getCurrentMicrocycle(meso.id)!!
        val ex = dao.getExercisesForDayList(dao.getWorkoutDaysList(week.id).first().id).first { !it.isWarmup }
        // Three sessions of the same exercise on days 0, 2 and 4 of the mesocycle, each with 40 kg
        // × 8 reps. The weight never rises, so the progress check reports a plateau.
        dao.insertWorkoutLogs((0..2).map { i -> PeriodizedWorkoutLogEntity(periodizedExerciseId = ex.id, microcycleId = week.id,
            exerciseId = ex.exerciseId, date = meso.startDate!!.plusDays(i * 2L), setNumber = 1, actualWeight = 40f, actualReps = 8) })
        compose.onNodeWithContentDescription("Оценить прогресс").performClick()
        compose.waitForText("Обнаружено плато")
        // The check turns the current microcycle into a deload week and leaves the mesocycle's
        // deloadCounter at 1 after this single plateau.
        assertTrue(dao.getCurrentMicrocycle(meso.id)!!.isDeload)
        assertEquals(1, dao.getMesocycleById(meso.id)!!.deloadCounter)
    }

    @Test
    fun theWholeProgramGoesIntoWorkouts() = runBlocking {
        startWithPlan()
        compose.clickText("Вся программа")
        compose.waitForText("В тренировки")
        compose.clickText("В тренировки")
        compose.waitForText("добавлен в Тренировки")
        // single(): the import must create exactly one workout plan.
        val plan = db.workoutDao().getAllPlans().first().single()
        val days = db.workoutDao().getPlanDaysWithExercises(plan.id).first()
        // Each day name gets the weekday prefix from the selected days 1, 3, 4 and 5, which are
        // Monday, Wednesday, Thursday and Friday.
        assertEquals(listOf("Понедельник: Верх", "Среда: Низ", "Четверг: Верх 2", "Пятница: Низ 2"), days.map { it.day.name })
        assertTrue(days.all { it.exercises.size >= 2 })
    }

    @Test
    fun theProgramIsExportedAsAPdfAndShared() = runBlocking {
        // FileProvider keeps each authority's roots in a static cache: an earlier test's temp dirs stay there.
        ReflectionHelpers.getStaticField<MutableMap<*, *>>(FileProvider::class.java, "sCache").clear()
        startWithPlan()
        // The button may not be composed yet in the lazy list, so the list scrolls by index until
        // a node with that text exists; performScrollTo alone needs an existing node.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Скачать PDF"))
        compose.onNodeWithText("Скачать PDF").performClick()
        compose.waitForText("PDF готов")
        compose.onNodeWithText("Поделиться").performClick()
        // The share goes through a chooser: the started activity carries the real ACTION_SEND
        // intent in its EXTRA_INTENT.
        val send = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals(listOf(Intent.ACTION_SEND, "com.example.perfectbody.fileprovider"), listOf(send.action, uri.authority))
        // The file is looked up by the URI's last path segment in the PerfectBody folder under the
        // app's external Documents directory.
        val pdf = File(File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "PerfectBody"), uri.lastPathSegment!!)
        // A PDF file begins with the bytes "%PDF".
        assertEquals("%PDF", pdf.readBytes().decodeToString(0, 4))
    }
}
