/*
 * Builds fitness report summaries for a chosen period and writes them out as PDF, CSV or
 * plain-text files in a PerfectBody folder under the app's external Documents directory.
 * getPeriodSummary derives the date range from the period, then builds four independent summaries:
 * workouts, nutrition, body measurements and strength. Each summary takes one snapshot from its
 * DAO and folds it into counts, averages and changes. exportReport calls getPeriodSummary, names
 * the file from the report type and dates, and passes the summary either to PdfReportGenerator or
 * to generateCsv/generateTxt followed by saveToFile. getShareIntent turns a file path, such as
 * ExportResult.filePath, into a share intent over a FileProvider content URI.
 */
package com.example.perfectbody.feature.export.data

import android.content.Context
import android.content.Intent
import android.os.Environment
import androidx.core.content.FileProvider
import com.example.perfectbody.feature.nutrition.data.NutritionDao
import com.example.perfectbody.feature.profile.data.MeasurementDao
import com.example.perfectbody.feature.profile.data.UserDao
import com.example.perfectbody.feature.workout.data.ExerciseSetDao
import com.example.perfectbody.feature.workout.data.ProgressiveOverloadCalculator
import com.example.perfectbody.feature.workout.data.WorkoutDao
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileWriter
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

/**
 * Hilt keeps a single instance. Its fields are the injected collaborators and two immutable
 * formatters, so repeated calls share no mutable state.
 */
@Singleton
class ExportRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userDao: UserDao,
    private val measurementDao: MeasurementDao,
    private val workoutDao: WorkoutDao,
    private val nutritionDao: NutritionDao,
    private val exerciseSetDao: ExerciseSetDao,
    private val pdfReportGenerator: PdfReportGenerator
) {

    /**
     * Human-readable date format used inside the TXT and CSV report bodies, for example in the
     * period line "dd.MM.yyyy — dd.MM.yyyy".
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    /**
     * ISO-style format used only in file names. It has no dots that could be confused with the
     * extension, and it sorts chronologically as plain text.
     */
    private val fileNameDateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    // ═══ Получение сводки за период ═══

    suspend fun getPeriodSummary(period: ReportPeriod): PeriodSummary {
        // The end date is today in the device's default time zone, so two reports for the same
        // period made on the same day cover the same range.
        val endDate = LocalDate.now()
        val startDate = getStartDate(period, endDate)

        // The four summaries run one after another, each on a one-off snapshot of its data. An
        // empty source yields that summary's default-constructed value rather than an error.
        val workoutSummary = getWorkoutSummary(startDate, endDate)
        val nutritionSummary = getNutritionSummary(startDate, endDate)
        val bodySummary = getBodySummary(startDate, endDate)
        val strengthSummary = getStrengthSummary(startDate, endDate)

        return PeriodSummary(
            period = period,
            startDate = startDate,
            endDate = endDate,
            workoutStats = workoutSummary,
            nutritionStats = nutritionSummary,
            bodyStats = bodySummary,
            strengthStats = strengthSummary
        )
    }

    // ═══ Сводка по тренировкам ═══

    private suspend fun getWorkoutSummary(startDate: LocalDate, endDate: LocalDate): WorkoutSummary {
        // first() takes the flow's current value once instead of observing it, so the summary
        // reflects the data at call time.
        val completions = workoutDao.getCompletionsForPeriod(startDate, endDate).first()

        // Returning early keeps the default WorkoutSummary and avoids dividing by completions.size
        // below.
        if (completions.isEmpty()) {
            return WorkoutSummary()
        }

        val totalDuration = completions.sumOf { it.durationMinutes }
        // Integer division truncates: 100 total minutes over 3 completions gives 33.
        val avgDuration = if (completions.isNotEmpty()) totalDuration / completions.size else 0
        // Several completions on the same date count as one active day.
        val activeDays = completions.map { it.date }.distinct().size

        // Counts whole weeks between the range ends, raised to at least 1 so the division never
        // hits zero. A WEEK period spans exactly 7 days and gives 1; a 30-day month gives 4, so 9
        // workouts in that month report 2.25 per week.
        val weeks = ChronoUnit.WEEKS.between(startDate, endDate).coerceAtLeast(1)
        val workoutsPerWeek = completions.size.toFloat() / weeks

        // Активность по дням недели
        val byDay = completions.groupBy {
            // groupBy keeps the order in which keys first appear, so days are listed in the order
            // of the first completion on each day, not from Monday. Names are the short Russian
            // forms capitalised ("Вт"), as PdfReportGenerator's day chart looks them up.
            it.date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale("ru")).replaceFirstChar { c -> c.uppercase() }
        }.mapValues { it.value.size }

        // Топ тренировок
        val topWorkouts = completions
            .filter { !it.workoutDayName.isNullOrEmpty() }
            .groupBy { it.workoutDayName!! }
            .map { WorkoutFrequency(it.key, it.value.size) }
            .sortedByDescending { it.count }
            .take(5)

        // Серия
        val dates = completions.map { it.date }.distinct().sorted()
        // currentStreak counts consecutive completion days ending today. longestStreak is the
        // longest run of consecutive dates anywhere in the period.
        var currentStreak = 0
        var longestStreak = 0
        if (dates.isNotEmpty()) {
            // Walks backwards from today, adding only days that have a completion, and stops once
            // the day just left had none. A streak therefore counts only if today has a
            // completion. With completions today, yesterday and three days ago the result is 2;
            // with yesterday but not today the loop exits after one pass with 0.
            var checkDate = LocalDate.now()
            while (dates.contains(checkDate) || dates.contains(checkDate.minusDays(1))) {
                if (dates.contains(checkDate)) currentStreak++
                checkDate = checkDate.minusDays(1)
                if (!dates.contains(checkDate.plusDays(1))) break
            }

            // Measures run lengths over the sorted distinct dates: a gap of exactly one day
            // extends the run, and anything else closes it. Dates 1, 2, 3, 5 and 6 of a month give
            // runs of 3 and 2, so longestStreak is 3.
            var tempStreak = 1
            for (i in 1 until dates.size) {
                if (ChronoUnit.DAYS.between(dates[i - 1], dates[i]) == 1L) {
                    tempStreak++
                } else {
                    longestStreak = maxOf(longestStreak, tempStreak)
                    tempStreak = 1
                }
            }
            // The final run is never closed inside the loop, so it is compared here. A single date
            // gives 1.
            longestStreak = maxOf(longestStreak, tempStreak)
        }

        return WorkoutSummary(
            totalWorkouts = completions.size,
            totalDurationMinutes = totalDuration,
            averageDurationMinutes = avgDuration,
            activeDays = activeDays,
            longestStreak = longestStreak,
            currentStreak = currentStreak,
            workoutsPerWeek = workoutsPerWeek,
            workoutsByDay = byDay,
            topWorkouts = topWorkouts
        )
    }

    // ═══ Сводка по питанию ═══

    private suspend fun getNutritionSummary(startDate: LocalDate, endDate: LocalDate): NutritionSummary {
        // Each element pairs a log entry with its product: nutrient values come from the product
        // and the eaten amount from the log.
        val logsWithProducts = nutritionDao.getLogsWithProductsForPeriod(startDate, endDate).first()

        if (logsWithProducts.isEmpty()) {
            return NutritionSummary()
        }

        // Groups entries by the log's date, so daysTracked counts only days with at least one
        // entry, not every day in the period.
        val dailyLogs = logsWithProducts.groupBy { it.log.date }
        val daysTracked = dailyLogs.size

        var totalCalories = 0
        var totalProteins = 0f
        var totalFats = 0f
        var totalCarbs = 0f
        // bestDay stays null and bestDayCalories stays 0 unless some day exceeds 0 calories.
        // Because the comparison is strict, on equal totals the day met first in grouping order
        // keeps the title.
        var bestDay: LocalDate? = null
        var bestDayCalories = 0

        dailyLogs.forEach { (date, logs) ->
            var dayCalories = 0
            var dayProteins = 0f
            var dayFats = 0f
            var dayCarbs = 0f

            logs.forEach { logWP ->
                val factor = logWP.log.amountGrams / 100f
                dayCalories += (logWP.product.calories * factor).toInt()
                dayProteins += logWP.product.proteins * factor
                dayFats += logWP.product.fats * factor
                dayCarbs += logWP.product.carbs * factor
            }

            totalCalories += dayCalories
            totalProteins += dayProteins
            totalFats += dayFats
            totalCarbs += dayCarbs

            if (dayCalories > bestDayCalories) {
                bestDayCalories = dayCalories
                bestDay = date
            }
        }

        // Averages divide by tracked days, not by period length: 6000 kcal over 3 logged days in a
        // week gives 2000. avgCalories uses integer division.
        return NutritionSummary(
            daysTracked = daysTracked,
            avgCalories = if (daysTracked > 0) totalCalories / daysTracked else 0,
            avgProtein = if (daysTracked > 0) totalProteins / daysTracked else 0f,
            avgFats = if (daysTracked > 0) totalFats / daysTracked else 0f,
            avgCarbs = if (daysTracked > 0) totalCarbs / daysTracked else 0f,
            totalCalories = totalCalories,
            bestDay = bestDay,
            bestDayCalories = bestDayCalories
        )
    }

    // ═══ Сводка по телу ═══

    private suspend fun getBodySummary(startDate: LocalDate, endDate: LocalDate): BodySummary {
        // Without a stored user there is no id to query measurements by, so the body section falls
        // back to its defaults.
        val user = userDao.getUser().firstOrNull()
            ?: return BodySummary()

        // Loads every measurement of the user and filters here, with both range ends inclusive.
        // Sorting by date makes first and last the earliest and latest measurement in the period.
        val measurements = measurementDao.getMeasurements(user.id).first()
            .filter { it.date >= startDate && it.date <= endDate }
            .sortedBy { it.date }

        if (measurements.isEmpty()) {
            return BodySummary()
        }

        // Changes compare only the earliest and latest measurements and ignore those in between.
        // With a single measurement, first and last are the same record, so every change present
        // is 0.
        val first = measurements.first()
        val last = measurements.last()

        // Waist counts as missing when either value is 0 or less; the other girths count as
        // missing when either value is null. A missing side leaves that change null, and the TXT
        // and CSV writers skip null changes.
        return BodySummary(
            startWeight = first.weightSnapshot,
            endWeight = last.weightSnapshot,
            weightChange = last.weightSnapshot - first.weightSnapshot,
            measurementsCount = measurements.size,
            waistChange = if (first.waistCm > 0 && last.waistCm > 0) (last.waistCm - first.waistCm) else null,
            chestChange = if (first.chestCm != null && last.chestCm != null)
                (last.chestCm - first.chestCm) else null,
            bicepsChange = if (first.bicepsCm != null && last.bicepsCm != null)
                (last.bicepsCm - first.bicepsCm) else null,
            hipsChange = if (first.hipsCm != null && last.hipsCm != null)
                (last.hipsCm - first.hipsCm) else null,
            thighChange = if (first.thighCm != null && last.thighCm != null)
                (last.thighCm - first.thighCm) else null,
            shouldersChange = if (first.shouldersCm != null && last.shouldersCm != null)
                (last.shouldersCm - first.shouldersCm) else null,
            calvesChange = if (first.calvesCm != null && last.calvesCm != null)
                (last.calvesCm - first.calvesCm) else null
        )
    }

    // ═══ Сводка по силовым показателям ═══

    private suspend fun getStrengthSummary(startDate: LocalDate, endDate: LocalDate): StrengthSummary {
        // Only exercises the DAO reports as tracked are examined. An exercise with no sets in the
        // period is skipped entirely and does not count toward exercisesTracked.
        val trackedExercises = exerciseSetDao.getAllTrackedExercises().first()

        if (trackedExercises.isEmpty()) {
            return StrengthSummary()
        }

        var totalSets = 0
        var totalReps = 0
        var totalVolume = 0.0
        val exerciseProgressList = mutableListOf<ExerciseProgress>()

        trackedExercises.forEach { exercise ->
            val allSets = exerciseSetDao.getSetsFromDate(exercise.exerciseId, startDate)
            // The query is bounded only by startDate, so sets after endDate are dropped here. One
            // query is made per tracked exercise.
            val periodSets = allSets.filter { it.date <= endDate }

            if (periodSets.isNotEmpty()) {
                totalSets += periodSets.size
                totalReps += periodSets.sumOf { it.reps }
                // Volume is weight times reps summed over all sets: 3 sets of 10 at 60 kg add
                // 1800.
                totalVolume += periodSets.sumOf { (it.weight * it.reps).toDouble() }

                // Прогресс
                val sorted = periodSets.sortedBy { it.date }
                // startMax is the heaviest of the three earliest sets and endMax the heaviest of
                // the three latest. With fewer than six sets the two windows overlap, and with
                // three or fewer they are the same sets, which gives 0 % progress.
                val startMax = sorted.take(3).maxOf { it.weight }
                val endMax = sorted.takeLast(3).maxOf { it.weight }
                // The 1RM estimate is the best value calculate1RM returns over any set in the
                // period, which need not be the heaviest set.
                val estimated1RM = periodSets.maxOf {
                    ProgressiveOverloadCalculator.calculate1RM(it.weight, it.reps)
                }

                // Relative change of the max: going from 80 kg to 90 kg gives 12.5. A zero
                // startMax yields 0.0 instead of dividing by zero.
                val progressPercent = if (startMax > 0) ((endMax - startMax) / startMax) * 100 else 0.0

                exerciseProgressList.add(
                    ExerciseProgress(
                        exerciseName = exercise.exerciseName,
                        startMax = startMax,
                        endMax = endMax,
                        progressPercent = progressPercent,
                        estimated1RM = estimated1RM
                    )
                )
            }
        }

        // topExercises keeps the five highest progressPercent values, so negative progress appears
        // only when fewer than five exercises score higher.
        return StrengthSummary(
            totalSets = totalSets,
            totalReps = totalReps,
            totalVolume = totalVolume,
            exercisesTracked = exerciseProgressList.size,
            topExercises = exerciseProgressList
                .sortedByDescending { it.progressPercent }
                .take(5)
        )
    }

    // ═══ Экспорт отчёта ═══

    suspend fun exportReport(
        period: ReportPeriod,
        reportType: ReportType,
        format: ExportFormat
    ): ExportResult {
        // Any exception thrown while summarising, generating or writing becomes a failed
        // ExportResult. It carries the exception's message, or a fixed fallback text when the
        // message is null.
        return try {
            val summary = getPeriodSummary(period)
            val user = userDao.getUser().firstOrNull()
            // Uses a fallback display name when no user is stored, and the export still proceeds.
            val userName = user?.name ?: "Пользователь"

            // The name depends only on report type, period dates and extension, for example
            // PerfectBody_FULL_<yyyy-MM-dd>_<yyyy-MM-dd>.pdf. Exporting the same type and period
            // again on the same day reuses the same name.
            val fileName = "PerfectBody_${reportType.name}_${summary.startDate.format(fileNameDateFormatter)}_" +
                    "${summary.endDate.format(fileNameDateFormatter)}.${format.extension}"

            val file = when (format) {
                ExportFormat.PDF -> {
                    // Uses the same folder as saveToFile, so every format lands in
                    // Documents/PerfectBody in app-specific external storage.
                    val dir = File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "PerfectBody")
                    if (!dir.exists()) dir.mkdirs()
                    // The file generatePdf returns, like the one saveToFile returns, supplies the
                    // absolute path reported back to the caller.
                    pdfReportGenerator.generatePdf(
                        summary = summary,
                        reportType = reportType,
                        userName = userName,
                        outputFile = File(dir, fileName)
                    )
                }
                else -> {
                    // CSV and TXT content is built fully in memory as one String before anything
                    // is written.
                    val content = when (format) {
                        ExportFormat.CSV -> generateCsv(summary, reportType, userName)
                        ExportFormat.TXT -> generateTxt(summary, reportType, userName)
                        else -> ""
                    }
                    saveToFile(fileName, content)
                }
            }

            ExportResult(
                success = true,
                filePath = file.absolutePath,
                fileName = fileName
            )
        } catch (e: Exception) {
            ExportResult(
                success = false,
                error = e.message ?: "Ошибка экспорта"
            )
        }
    }

    // ═══ Создание Intent для шаринга ═══

    fun getShareIntent(filePath: String): Intent {
        // FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside
        // the paths configured for that provider. This method does not catch it, so the exception
        // reaches the caller.
        val file = File(filePath)
        // The authority string must match the FileProvider authority declared for the app, or no
        // provider is found for it.
        val uri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            file
        )

        // The MIME type is chosen from the extensions exportReport appends. Any other suffix is
        // sent as plain text.
        val mimeType = when {
            filePath.endsWith(".pdf") -> "application/pdf"
            filePath.endsWith(".csv") -> "text/csv"
            else -> "text/plain"
        }

        return Intent(Intent.ACTION_SEND).apply {
            type = mimeType
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_SUBJECT, "PerfectBody — Отчёт")
            // Grants the receiving app temporary read access to the content URI; without it the
            // target app cannot open the file.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    // ═══ Сохранение файла ═══

    private fun saveToFile(fileName: String, content: String): File {
        // getExternalFilesDir is app-specific storage that needs no storage permission. The
        // PerfectBody subfolder is created on first use.
        val dir = File(
            context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
            "PerfectBody"
        )
        if (!dir.exists()) dir.mkdirs()

        val file = File(dir, fileName)
        // FileWriter truncates an existing file of that name and uses the platform default
        // charset, which is UTF-8 on Android. use closes the writer even if write throws.
        FileWriter(file).use { it.write(content) }
        return file
    }

    // ═══ TXT Отчёт ═══

    private fun generateTxt(summary: PeriodSummary, reportType: ReportType, userName: String): String {
        val sb = StringBuilder()
        val line = "═".repeat(50)
        val thinLine = "─".repeat(50)

        sb.appendLine(line)
        sb.appendLine("  ♦  PERFECT BODY — ОТЧЁТ  ♦")
        sb.appendLine(line)
        sb.appendLine()
        sb.appendLine("Пользователь: $userName")
        sb.appendLine("Период: ${summary.startDate.format(dateFormatter)} — ${summary.endDate.format(dateFormatter)}")
        sb.appendLine("Тип отчёта: ${reportType.displayName}")
        sb.appendLine("Дата создания: ${LocalDate.now().format(dateFormatter)}")
        sb.appendLine()

        // Тренировки
        if (reportType == ReportType.FULL || reportType == ReportType.WORKOUTS) {
            // FULL enables each of the four sections, while WORKOUTS, NUTRITION, BODY and STRENGTH
            // each enable only their own.
            sb.appendLine(line)
            sb.appendLine("  💪  ТРЕНИРОВКИ")
            sb.appendLine(thinLine)
            val w = summary.workoutStats
            sb.appendLine("Всего тренировок: ${w.totalWorkouts}")
            sb.appendLine("Общая длительность: ${formatDuration(w.totalDurationMinutes)}")
            sb.appendLine("Средняя тренировка: ${w.averageDurationMinutes} мин")
            sb.appendLine("Активных дней: ${w.activeDays}")
            // Kotlin's String.format uses the default locale, so in a Russian locale 2.25 prints
            // as 2,3 with a decimal comma.
            sb.appendLine("Тренировок в неделю: ${"%.1f".format(w.workoutsPerWeek)}")
            sb.appendLine("Текущая серия: ${w.currentStreak} дн.")
            sb.appendLine("Лучшая серия: ${w.longestStreak} дн.")

            if (w.workoutsByDay.isNotEmpty()) {
                sb.appendLine()
                sb.appendLine("Активность по дням:")
                // Bars are capped at 20 blocks, and the exact count still follows in brackets: 25
                // workouts show 20 blocks and (25).
                w.workoutsByDay.forEach { (day, count) ->
                    val bar = "█".repeat(count.coerceAtMost(20))
                    sb.appendLine("  $day: $bar ($count)")
                }
            }

            if (w.topWorkouts.isNotEmpty()) {
                sb.appendLine()
                sb.appendLine("Топ тренировок:")
                // Positions are 1-based and follow topWorkouts' order, highest count first.
                w.topWorkouts.forEachIndexed { index, wf ->
                    sb.appendLine("  ${index + 1}. ${wf.name} — ${wf.count} раз")
                }
            }
            sb.appendLine()
        }

        // Питание
        if (reportType == ReportType.FULL || reportType == ReportType.NUTRITION) {
            sb.appendLine(line)
            sb.appendLine("  🥗  ПИТАНИЕ")
            sb.appendLine(thinLine)
            val n = summary.nutritionStats
            sb.appendLine("Дней с трекингом: ${n.daysTracked}")
            sb.appendLine("Среднее потребление: ${n.avgCalories} ккал/день")
            sb.appendLine("Средний белок: ${"%.1f".format(n.avgProtein)} г/день")
            sb.appendLine("Средние жиры: ${"%.1f".format(n.avgFats)} г/день")
            sb.appendLine("Средние углеводы: ${"%.1f".format(n.avgCarbs)} г/день")
            sb.appendLine("Всего калорий: ${n.totalCalories} ккал")
            // bestDay is null when no day had positive calories, and then the maximum line is left
            // out.
            if (n.bestDay != null) {
                sb.appendLine("Максимум в день: ${n.bestDayCalories} ккал (${n.bestDay.format(dateFormatter)})")
            }
            sb.appendLine()
        }

        // Тело
        if (reportType == ReportType.FULL || reportType == ReportType.BODY) {
            sb.appendLine(line)
            sb.appendLine("  📐  ТЕЛО И ЗАМЕРЫ")
            sb.appendLine(thinLine)
            val b = summary.bodyStats
            sb.appendLine("Замеров за период: ${b.measurementsCount}")

            // Weight lines need both ends. weightChange then goes through formatChange, which
            // prints a leading + for gains, such as +1.5, and a plain minus for losses.
            if (b.startWeight != null && b.endWeight != null) {
                sb.appendLine("Вес начало: ${"%.1f".format(b.startWeight)} кг")
                sb.appendLine("Вес конец: ${"%.1f".format(b.endWeight)} кг")
                sb.appendLine("Изменение: ${formatChange(b.weightChange)} кг")
            }

            // Each girth line appears only when its change is non-null, meaning both the first and
            // last measurements had that value.
            b.waistChange?.let { sb.appendLine("Талия: ${formatChange(it)} см") }
            b.chestChange?.let { sb.appendLine("Грудь: ${formatChange(it)} см") }
            b.bicepsChange?.let { sb.appendLine("Бицепс: ${formatChange(it)} см") }
            b.hipsChange?.let { sb.appendLine("Бёдра: ${formatChange(it)} см") }
            b.thighChange?.let { sb.appendLine("Квадрицепс: ${formatChange(it)} см") }
            b.shouldersChange?.let { sb.appendLine("Плечи: ${formatChange(it)} см") }
            b.calvesChange?.let { sb.appendLine("Икры: ${formatChange(it)} см") }
            sb.appendLine()
        }

        // Силовые показатели
        if (reportType == ReportType.FULL || reportType == ReportType.STRENGTH) {
            sb.appendLine(line)
            sb.appendLine("  🏋️  СИЛОВЫЕ ПОКАЗАТЕЛИ")
            sb.appendLine(thinLine)
            val s = summary.strengthStats
            sb.appendLine("Подходов: ${s.totalSets}")
            sb.appendLine("Повторений: ${s.totalReps}")
            // %.0f rounds total volume to whole kilograms.
            sb.appendLine("Общий объём: ${"%.0f".format(s.totalVolume)} кг")
            sb.appendLine("Упражнений отслежено: ${s.exercisesTracked}")

            if (s.topExercises.isNotEmpty()) {
                sb.appendLine()
                sb.appendLine("Топ упражнений:")
                // The arrow carries the sign and the percentage is printed as its absolute value,
                // so -5.0 % shows as ↓5.0%. A value of zero shows as ↑.
                s.topExercises.forEachIndexed { index, ex ->
                    val trend = if (ex.progressPercent >= 0) "↑" else "↓"
                    sb.appendLine("  ${index + 1}. ${ex.exerciseName}")
                    sb.appendLine("     Макс: ${formatWeight(ex.startMax)} → ${formatWeight(ex.endMax)} кг (${trend}${"%.1f".format(kotlin.math.abs(ex.progressPercent))}%)")
                    sb.appendLine("     1RM: ${formatWeight(ex.estimated1RM)} кг")
                }
            }
            sb.appendLine()
        }

        sb.appendLine(line)
        sb.appendLine("  Отчёт создан в Perfect Body")
        sb.appendLine("  Красивое тело просто! 💪✨")
        sb.appendLine(line)

        return sb.toString()
    }

    // ═══ CSV Отчёт ═══

    private fun generateCsv(summary: PeriodSummary, reportType: ReportType, userName: String): String {
        val sb = StringBuilder()
        // U+FEFF written first becomes the UTF-8 byte order mark, which lets spreadsheet programs
        // detect the encoding and show Cyrillic correctly.
        sb.appendLine("\uFEFFОтчёт Perfect Body")
        // Semicolons separate columns, so the decimal commas that default-locale formatting can
        // produce do not split a value into two columns.
        sb.appendLine("Пользователь;$userName")
        sb.appendLine("Период;${summary.startDate.format(dateFormatter)} — ${summary.endDate.format(dateFormatter)}")
        sb.appendLine("Тип;${reportType.displayName}")
        sb.appendLine()

        if (reportType == ReportType.FULL || reportType == ReportType.WORKOUTS) {
            sb.appendLine("=== ТРЕНИРОВКИ ===")
            val w = summary.workoutStats
            sb.appendLine("Метрика;Значение")
            sb.appendLine("Всего тренировок;${w.totalWorkouts}")
            sb.appendLine("Общая длительность (мин);${w.totalDurationMinutes}")
            sb.appendLine("Средняя длительность (мин);${w.averageDurationMinutes}")
            sb.appendLine("Активных дней;${w.activeDays}")
            sb.appendLine("Тренировок в неделю;${"%.1f".format(w.workoutsPerWeek)}")
            sb.appendLine("Текущая серия (дней);${w.currentStreak}")
            sb.appendLine("Лучшая серия (дней);${w.longestStreak}")
            sb.appendLine()

            // Top-workout rows keep the summary's order, highest count first.
            if (w.topWorkouts.isNotEmpty()) {
                sb.appendLine("Топ тренировок")
                sb.appendLine("Название;Количество")
                w.topWorkouts.forEach { wf ->
                    sb.appendLine("${wf.name};${wf.count}")
                }
                sb.appendLine()
            }
        }

        // Unlike the TXT report, the nutrition block has no best-day row.
        if (reportType == ReportType.FULL || reportType == ReportType.NUTRITION) {
            sb.appendLine("=== ПИТАНИЕ ===")
            val n = summary.nutritionStats
            sb.appendLine("Метрика;Значение")
            sb.appendLine("Дней отслежено;${n.daysTracked}")
            sb.appendLine("Среднее калорий/день;${n.avgCalories}")
            sb.appendLine("Средний белок (г);${"%.1f".format(n.avgProtein)}")
            sb.appendLine("Средние жиры (г);${"%.1f".format(n.avgFats)}")
            sb.appendLine("Средние углеводы (г);${"%.1f".format(n.avgCarbs)}")
            sb.appendLine("Всего калорий;${n.totalCalories}")
            sb.appendLine()
        }

        if (reportType == ReportType.FULL || reportType == ReportType.BODY) {
            sb.appendLine("=== ТЕЛО И ЗАМЕРЫ ===")
            val b = summary.bodyStats
            sb.appendLine("Метрика;Значение")
            sb.appendLine("Замеров;${b.measurementsCount}")
            // Each weight row is written on its own when its value is non-null, whereas the TXT
            // report needs both the start and end weight.
            if (b.startWeight != null) sb.appendLine("Вес начало (кг);${"%.1f".format(b.startWeight)}")
            if (b.endWeight != null) sb.appendLine("Вес конец (кг);${"%.1f".format(b.endWeight)}")
            // Changes are plain %.1f numbers without the + prefix that formatChange adds in the
            // TXT report, which keeps the column numeric.
            if (b.weightChange != null) sb.appendLine("Изменение веса (кг);${"%.1f".format(b.weightChange)}")
            b.waistChange?.let { sb.appendLine("Изменение талии (см);${"%.1f".format(it)}") }
            b.chestChange?.let { sb.appendLine("Изменение груди (см);${"%.1f".format(it)}") }
            b.bicepsChange?.let { sb.appendLine("Изменение бицепса (см);${"%.1f".format(it)}") }
            b.hipsChange?.let { sb.appendLine("Изменение бёдер (см);${"%.1f".format(it)}") }
            b.thighChange?.let { sb.appendLine("Изменение квадрицепса (см);${"%.1f".format(it)}") }
            b.shouldersChange?.let { sb.appendLine("Изменение плеч (см);${"%.1f".format(it)}") }
            b.calvesChange?.let { sb.appendLine("Изменение икр (см);${"%.1f".format(it)}") }
            sb.appendLine()
        }

        if (reportType == ReportType.FULL || reportType == ReportType.STRENGTH) {
            sb.appendLine("=== СИЛОВЫЕ ПОКАЗАТЕЛИ ===")
            val s = summary.strengthStats
            sb.appendLine("Метрика;Значение")
            sb.appendLine("Подходов;${s.totalSets}")
            sb.appendLine("Повторений;${s.totalReps}")
            sb.appendLine("Общий объём (кг);${"%.0f".format(s.totalVolume)}")
            sb.appendLine("Упражнений;${s.exercisesTracked}")
            sb.appendLine()

            if (s.topExercises.isNotEmpty()) {
                sb.appendLine("Топ упражнений")
                // Progress keeps its sign here, such as -5.0, instead of the arrow and absolute
                // value used in the TXT report.
                sb.appendLine("Упражнение;Начало макс (кг);Конец макс (кг);Прогресс (%);1RM (кг)")
                s.topExercises.forEach { ex ->
                    sb.appendLine("${ex.exerciseName};${formatWeight(ex.startMax)};${formatWeight(ex.endMax)};${"%.1f".format(ex.progressPercent)};${formatWeight(ex.estimated1RM)}")
                }
            }
        }

        return sb.toString()
    }

    // ═══ Вспомогательные ═══

    private fun getStartDate(period: ReportPeriod, endDate: LocalDate): LocalDate = when (period) {
        // minusMonths and minusYears clamp to the last valid day: the 31st becomes the 30th when
        // the target month has 30 days.
        ReportPeriod.WEEK -> endDate.minusWeeks(1)
        ReportPeriod.MONTH -> endDate.minusMonths(1)
        ReportPeriod.THREE_MONTHS -> endDate.minusMonths(3)
        ReportPeriod.YEAR -> endDate.minusYears(1)
        // ALL_TIME means the five years up to today.
        ReportPeriod.ALL_TIME -> endDate.minusYears(5)
    }

    /**
     * 135 minutes gives "2ч 15мин" and 45 gives "45 мин"; below an hour only minutes are shown.
     */
    private fun formatDuration(minutes: Int): String {
        val h = minutes / 60
        val m = minutes % 60
        return if (h > 0) "${h}ч ${m}мин" else "$m мин"
    }

    /**
     * Null prints a dash; positive values get "+", negatives keep their own "-", and 0 prints as
     * 0.0 (or 0,0 in comma locales).
     */
    private fun formatChange(value: Float?): String {
        if (value == null) return "—"
        val prefix = if (value > 0) "+" else ""
        return "$prefix${"%.1f".format(value)}"
    }

    /**
     * Whole values drop the decimal part, so 80.0 becomes "80". Other values keep one decimal, so
     * 82.5 prints as "82.5" or "82,5" depending on locale.
     */
    private fun formatWeight(w: Double): String {
        return if (w == w.toLong().toDouble()) w.toLong().toString()
        else "%.1f".format(w)
    }
}
