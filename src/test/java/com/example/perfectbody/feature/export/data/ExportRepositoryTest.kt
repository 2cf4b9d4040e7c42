/*
 * Checks ExportRepository's period summaries and CSV export against data that fill() seeds before
 * each test. The seed holds a user, two measurements, two workouts and seven bench-press sets.
 * Each record's day offset sits on one side of a week or month boundary, so the counts show which
 * records a period takes in. The database and the repository are lazy, so they are built on first
 * use inside a test.
 */
package com.example.perfectbody.feature.export.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.App
import com.example.perfectbody.core.data.DatabaseModule
import com.example.perfectbody.feature.profile.data.BodyMeasurementEntity
import com.example.perfectbody.feature.workout.data.ExerciseSetRecord
import com.example.perfectbody.feature.workout.data.WorkoutCompletionEntity
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExportRepositoryTest {
    /**
     * A getter, so each use fetches the application context afresh.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Application>()
    private val db by lazy { DatabaseModule.provideAppDatabase(context) }
    private val repository by lazy {
        ExportRepository(context, db.userDao(), db.measurementDao(), db.workoutDao(), db.nutritionDao(), db.exerciseSetDao(), PdfReportGenerator(context))
    }
    private val today = LocalDate.now()

    @Before
    fun fill() = runBlocking {
        db.userDao().insertUser(App.user)
        // Reads back the stored user's generated id so the measurements link to it.
        val userId = db.userDao().getUserOnce()!!.id
        db.measurementDao().insertMeasurement(BodyMeasurementEntity(userId = userId, date = today.minusDays(20), waistCm = 84f, weightSnapshot = 80f))
        db.measurementDao().insertMeasurement(BodyMeasurementEntity(userId = userId, date = today.minusDays(2), waistCm = 81f, weightSnapshot = 78f))
        db.workoutDao().insertCompletion(WorkoutCompletionEntity(date = today.minusDays(8), durationMinutes = 60))
        db.workoutDao().insertCompletion(WorkoutCompletionEntity(date = today, durationMinutes = 45))
        // bench press: the three earliest sets top out at 62.5 kg, the three latest at 70 kg; one set before the month
        listOf(40 to (90.0 to 5), 25 to (60.0 to 5), 24 to (62.5 to 5), 23 to (60.0 to 5), 5 to (70.0 to 5), 4 to (67.5 to 8), 3 to (70.0 to 3))
            .forEachIndexed { i, (daysAgo, set) ->
                db.exerciseSetDao().insertSet(ExerciseSetRecord(exerciseId = 1, exerciseName = "Жим лёжа", date = today.minusDays(daysAgo.toLong()), setNumber = i + 1, weight = set.first, reps = set.second))
            }
    }

    @Test
    fun periodBoundsAndSummariesKeepToThePeriod() = runBlocking {
        val week = repository.getPeriodSummary(ReportPeriod.WEEK)
        // The week runs from today minus one week through today, so the workout 8 days ago is left
        // out.
        assertEquals(listOf(today.minusWeeks(1), today), listOf(week.startDate, week.endDate))
        assertEquals(1, week.workoutStats.totalWorkouts)
        // ALL_TIME starts five years back rather than at the first record.
        assertEquals(today.minusYears(5), repository.getPeriodSummary(ReportPeriod.ALL_TIME).startDate)

        val month = repository.getPeriodSummary(ReportPeriod.MONTH)
        // 60 + 45 = 105 minutes, and 105 / 2 = 52 by integer division.
        assertEquals(listOf(2, 105, 52), month.workoutStats.let { listOf(it.totalWorkouts, it.totalDurationMinutes, it.averageDurationMinutes) })
        // Weight goes 80 → 78, a change of −2, and waist goes 84 → 81, a change of −3, from the
        // month's older measurement to its newer one.
        assertEquals(listOf(2, -2f, -3f), month.bodyStats.let { listOf(it.measurementsCount, it.weightChange, it.waistChange) })
        // Only the measurement from 2 days ago falls in the week.
        assertEquals(1, week.bodyStats.measurementsCount)
        val pdfDays = listOf("Пн", "Вт", "Ср", "Чт", "Пт", "Сб", "Вс") // the keys PdfReportGenerator's day chart reads
        // dayOfWeek 1..7 maps to index 0..6. Today and 8 days ago always fall on different
        // weekdays, since 8 mod 7 = 1, so the map has two keys.
        assertEquals(listOf(today.minusDays(8), today).associate { pdfDays[it.dayOfWeek.value - 1] to 1 }, month.workoutStats.workoutsByDay)
    }

    @Test
    fun strengthSummaryTakesTheBest1RMAndTheChangeOfTheTopSets() = runBlocking {
        val strength = repository.getPeriodSummary(ReportPeriod.MONTH).strengthStats
        // Six sets fall in the month, excluding the one 40 days ago. Their reps are 5+5+5+5+8+3 =
        // 31.
        assertEquals(listOf(6, 31), listOf(strength.totalSets, strength.totalReps))
        val bench = strength.topExercises.single()
        assertEquals(62.5, bench.startMax, 0.001)
        assertEquals(70.0, bench.endMax, 0.001)
        // (70 − 62.5) / 62.5 = 12%.
        assertEquals(12.0, bench.progressPercent, 0.001)
        // Each set's estimate is weight × 36 / (37 − reps): 67.5×36/29 ≈ 83.8, 70×36/32 ≈ 78.8 and
        // 70×36/34 ≈ 74.1.
        assertEquals(67.5 * 36 / 29, bench.estimated1RM, 0.001) // 67.5 kg x 8 beats 70 x 5 and 70 x 3
    }

    @Test
    fun csvReportCarriesThePeriodsData() = runBlocking {
        val result = repository.exportReport(ReportPeriod.MONTH, ReportType.FULL, ExportFormat.CSV)
        val csv = File(result.filePath!!).readText()
        // The report is written as key;value lines, with the weight change shown to one decimal.
        assertTrue(csv, "Всего тренировок;2" in csv && "Изменение веса (кг);-2.0" in csv && "Пользователь;Анна" in csv)
        // The file name ends with today's ISO date, and the file lies in a folder named
        // PerfectBody.
        assertTrue(result.fileName!!.endsWith("${today}.csv") && File(result.filePath!!).parentFile!!.name == "PerfectBody")
    }
}
