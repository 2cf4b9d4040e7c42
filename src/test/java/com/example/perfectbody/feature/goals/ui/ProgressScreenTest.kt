/*
 * Puts a user and body measurements into the app database, opens the goals route and adds a
 * measurement through its dialog. It then checks the stats text, the MPAndroidChart line chart and
 * the rows stored. saveUser and rows go straight to the DAOs with runBlocking, outside the UI, so
 * a test can set state before App.start and read what the screen saved. lineChart walks the
 * activity's view tree to reach the chart hosted inside the Compose screen.
 */
package com.example.perfectbody.feature.goals.ui

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.example.perfectbody.App
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.feature.profile.data.BodyMeasurementEntity
import com.example.perfectbody.feature.profile.data.Goal
import com.example.perfectbody.typeInto
import com.example.perfectbody.waitForText
import com.github.mikephil.charting.charts.LineChart
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgressScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    // the app's database file, opened before the start (App.start(route, user = null)) so the screen reads what is put here
    private val db by lazy { App.database }
    private fun saveUser(goal: Goal) = runBlocking { db.userDao().insertUser(App.user.copy(goal = goal)) }
    /**
     * Reads the rows of user id 1, the only user these tests save.
     */
    private fun rows() = runBlocking { db.measurementDao().getMeasurements(1).first() }
    private val zone = TimeZone.getDefault()
    /**
     * The default time zone is global to the JVM, so a test that changes it must restore it or
     * later tests would run in that zone.
     */
    @After fun restoreZone() = TimeZone.setDefault(zone)

    /**
     * Depth-first search: returns this view if it is a LineChart, otherwise the first match among
     * its children, or null when the tree has none.
     */
    private fun View.lineChart(): LineChart? =
        this as? LineChart ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).lineChart() } }

    @Test
    fun twoMeasurementsGiveTheChartTwoPointsAndTheStatsTheirChange() {
        val userId = saveUser(Goal.MAINTAIN)
        val earlier = LocalDate.now().minusDays(14)
        runBlocking { db.measurementDao().insertMeasurement(BodyMeasurementEntity(userId = userId, date = earlier, waistCm = 80f, weightSnapshot = 70f)) }
        val scenario = App.start("goals", user = null)
        compose.waitForText("80.0 см")
        // today's measurement is added while the chart is shown
        compose.onNodeWithContentDescription("Добавить замер").performClick()
        compose.typeInto("Вес (кг) *", "68")
        compose.typeInto("Талия (см) *", "76")
        compose.onNodeWithText("Сохранить").performClick()
        // The waist goes from 80 to 76 cm: 76 − 80 = −4.0, and −4 / 80 = −5.0 %.
        compose.waitForText("-4.0 (-5.0%)")
        compose.waitForText("76.0 см")
        // Lets the chart take in the new row before its data is read on the activity.
        compose.waitForIdle()
        scenario.onActivity { activity ->
            val chart = activity.window.decorView.lineChart()!!
            val day = DateTimeFormatter.ofPattern("dd.MM")
            // oldest to newest, each point under its own date
            assertEquals(listOf(earlier.format(day) to 70f, LocalDate.now().format(day) to 68f),
                chart.data!!.dataSets.single().entries.sortedBy { it.x }.map { chart.xAxis.valueFormatter!!.getFormattedValue(it.x) to it.y })
        }
    }

    @Test
    fun aZeroWeightShowsItsErrorAndAValidMeasurementIsStored() {
        saveUser(Goal.GAIN_MUSCLE)
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York")) // west of UTC
        App.start("goals", user = null)
        compose.waitForText("Нет данных")
        compose.onNodeWithContentDescription("Добавить замер").performClick()
        compose.typeInto("Вес (кг) *", "0")
        compose.typeInto("Талия (см) *", "82")
        compose.onNodeWithText("Сохранить").performClick()
        // A weight of 0 is refused with a message, and nothing reaches the database.
        compose.waitForText("Введите корректный вес")
        assertTrue(rows().isEmpty())

        // Replaces the field's whole text, so the earlier 0 is not kept in front of the new value.
        compose.onNodeWithText("Вес (кг) *").performTextReplacement("78.5")
        compose.typeInto("Бицепс (см)", "36")
        // The date field shows today's ISO date. With the zone west of UTC, a day boundary handled
        // in UTC instead of local time would shift the stored date by one, and the row.date check
        // below catches that.
        compose.onNodeWithText(LocalDate.now().toString()).performClick()
        compose.onNodeWithText("OK").performClick() // the picker's date is the one it shows
        compose.onNodeWithText("Сохранить").performClick()
        // Saving is asynchronous, so the test polls the database for up to 10 s before reading the
        // single row.
        compose.waitUntil(10_000) { rows().isNotEmpty() }
        val row = rows().single()
        assertEquals(listOf(78.5f, 82f, 36f), listOf(row.weightSnapshot, row.waistCm, row.bicepsCm))
        assertEquals(LocalDate.now(), row.date)
        // After the save, with biceps filled in, the muscle measurements section is shown.
        compose.waitForText("Замеры мышц")
    }
}
