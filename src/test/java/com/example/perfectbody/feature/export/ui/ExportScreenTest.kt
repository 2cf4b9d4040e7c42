/*
 * Fills the app database with a month of workouts and breakfasts, starts the app on the export
 * route and checks what the screen shows for a month and for a week. It then runs the export
 * dialog in text form and in PDF form. fillTheMonth runs before each test, so every App.start
 * finds the rows it wrote. exportAndShare drives the shared path from the Export button through
 * saving to the share intent. exportedFile maps the shared content Uri back to the file on disk so
 * that each test can read what was written.
 */
package com.example.perfectbody.feature.export.ui

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.App
import com.example.perfectbody.clickText
import com.example.perfectbody.feature.nutrition.data.DailyLogEntity
import com.example.perfectbody.feature.nutrition.data.FoodProductEntity
import com.example.perfectbody.feature.nutrition.data.MealType
import com.example.perfectbody.feature.workout.data.WorkoutCompletionEntity
import com.example.perfectbody.waitForText
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class ExportScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * A getter, so each use asks ApplicationProvider again; the shadow of this context records the
     * activities that the screen starts.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    // the app's database file, filled before the start (App.start(route, user = null)) so the screen reads it
    private val db by lazy { App.database }

    /** Two workouts (3 and 10 days ago) and 200 g of oatmeal (350 kcal / 100 g) on two days. */
    @Before
    fun fillTheMonth() = runBlocking {
        // Dates are relative to today, so the month and week windows hold the same rows on
        // whatever day the suite runs.
        val today = LocalDate.now()
        // FileProvider keeps each authority's roots in a static cache: an earlier test's temp dirs stay there.
        ReflectionHelpers.getStaticField<MutableMap<*, *>>(FileProvider::class.java, "sCache").clear()
        db.userDao().insertUser(App.user)
        db.workoutDao().insertCompletion(WorkoutCompletionEntity(date = today.minusDays(3), workoutDayName = "Ноги", durationMinutes = 50))
        db.workoutDao().insertCompletion(WorkoutCompletionEntity(date = today.minusDays(10), workoutDayName = "Спина", durationMinutes = 40))
        db.nutritionDao().insertProduct(FoodProductEntity(name = "Овсянка", calories = 350, proteins = 12f, fats = 6f, carbs = 60f))
        // The log rows refer to the product by its stored id, which is read back here by name.
        val oatmeal = db.nutritionDao().getProductByName("Овсянка")!!.id
        listOf(today, today.minusDays(1)).forEach {
            db.nutritionDao().insertLog(DailyLogEntity(date = it, mealType = MealType.BREAKFAST, productId = oatmeal, amountGrams = 200))
        }
    }

    @Test
    fun aMonthWithWorkoutsAndMealsGivesTheirSummaryAndAWeekLessWorkouts() {
        // In the month view, the workouts 3 and 10 days ago both count, giving 2. Each of the two
        // days holds 200 g × 350 kcal / 100 g = 700 kcal, so the mean over days with records is
        // 700.
        App.start("export", user = null)
        compose.waitForText("Тренировок: 2")
        compose.waitForText("Дней с записями: 2")
        compose.waitForText("Среднее: 700 ккал")
        // Switching to a week drops the workout from 10 days ago and leaves only the one from 3
        // days ago.
        compose.clickText("📅 Неделя")
        compose.waitForText("Тренировок: 1")
    }

    /** Exports the month's report in [format] from the screen and shares it; returns the shared intent. */
    private fun exportAndShare(format: String): Intent {
        App.start("export", user = null)
        compose.waitForText("Тренировок: 2")
        compose.clickText("Экспорт")
        compose.onNodeWithText(format).performClick()
        compose.onNodeWithText("Создать").performClick()
        compose.waitForText("Отчёт сохранён")
        compose.clickText("Поделиться")
        // The started activity carries the actual send intent in EXTRA_INTENT, as a chooser intent
        // does. The !! fails the test if that extra is absent.
        return shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
    }

    /**
     * The Uri's last segment is taken as the file name inside the app's external
     * Documents/PerfectBody directory, so this finds only reports written there.
     */
    private fun exportedFile(uri: Uri) = File(File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "PerfectBody"), uri.lastPathSegment!!)

    @Test
    fun aTextReportIsWrittenAndSharedThroughTheFileProvider() {
        val send = exportAndShare("📝 Текст")
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals(listOf(Intent.ACTION_SEND, "text/plain", "content", "com.example.perfectbody.fileprovider"),
            listOf(send.action, send.type, uri.scheme, uri.authority))
        val report = exportedFile(uri).readText()
        // The report text is used as the assertion message, so a failure prints what was written.
        assertTrue(report, "Пользователь: Анна" in report && "Всего тренировок: 2" in report)
    }

    @Test
    fun aPdfReportIsWrittenAndSharedThroughTheFileProvider() {
        val send = exportAndShare("📕 PDF")
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals(listOf(Intent.ACTION_SEND, "application/pdf", "com.example.perfectbody.fileprovider"), listOf(send.action, send.type, uri.authority))
        // Only the first four bytes are checked: the file must start with the PDF header, not be
        // plain text under a .pdf name.
        assertEquals("%PDF", exportedFile(uri).readBytes().decodeToString(0, 4))
    }
}
