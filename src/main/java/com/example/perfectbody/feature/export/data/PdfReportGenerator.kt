/*
 * Renders a period summary into a multi-page A4 PDF with the Android PdfDocument API and writes it
 * to a given file. generatePdf drives the layout. It holds the open page, that page's canvas and a
 * running y offset. It picks which of four sections to draw from the report type. Before each
 * section it asks ensureSpace whether to finish the page and start another. Each private draw
 * helper takes a canvas and a starting y, paints at fixed offsets from the margin and returns the
 * y just below what it drew, so the calls chain by feeding each result into the next. All page
 * state lives in the locals of a single generatePdf call, while the class keeps only fixed sizes,
 * colours and a date formatter.
 */
package com.example.perfectbody.feature.export.data

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hilt supplies one shared instance built with the application context. Every field is a fixed val
 * and all page state is local to generatePdf, so separate calls share no layout state through the
 * instance.
 */
@Singleton
class PdfReportGenerator @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Page size in PDF points, given to PageInfo.Builder for every page. The helpers compute the
     * right and bottom edges from these values rather than from the canvas.
     */
    private val pageWidth = 595   // A4
    private val pageHeight = 842
    private val margin = 40f
    /**
     * Usable width between the margins, 595 − 2 × 40 = 515. Metric rows, bar charts and progress
     * bars all divide up this width.
     */
    private val contentWidth = pageWidth - margin * 2

    // Colors
    private val colorPrimary = Color.parseColor("#667EEA")
    private val colorPrimaryDark = Color.parseColor("#764BA2")
    private val colorAccent = Color.parseColor("#11998E")
    private val colorSuccess = Color.parseColor("#38EF7D")
    private val colorWarning = Color.parseColor("#FF9A9E")
    private val colorBody = Color.parseColor("#F5576C")
    private val colorStrength = Color.parseColor("#FECFEF")
    private val colorText = Color.parseColor("#1A1A2E")
    private val colorTextSecondary = Color.parseColor("#666666")
    private val colorDivider = Color.parseColor("#E0E0E0")
    private val colorWhite = Color.WHITE
    private val colorBackground = Color.parseColor("#FAFAFA")

    /**
     * Formats the period bounds, the creation date and the best nutrition day as day, month and
     * four-digit year separated by dots.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")

    /**
     * Builds the document page by page, writes it to outputFile and returns that same File.
     * FileOutputStream replaces any existing content of the file. An exception from writing
     * reaches the caller, but only after the document has been closed.
     */
    fun generatePdf(
        summary: PeriodSummary,
        reportType: ReportType,
        userName: String,
        outputFile: File
    ): File {
        val document = PdfDocument()
        // Number for the next page to be started. startNewPage increments it after use, so it
        // always runs one ahead of the page that is open.
        var pageNumber = 1
        // Page still open on the document. It must be finished before another page starts and
        // before writeTo, because PdfDocument allows only one open page at a time.
        var currentPage: PdfDocument.Page? = null
        // Has no value until the first startNewPage call assigns it, and later page breaks
        // reassign it. The section calls below therefore always read the canvas of whichever page
        // is open.
        var canvas: Canvas
        // Running vertical position in points from the top of the page. The local functions and
        // the section calls all read and update it.
        var y = 0f

        // A local function, so it can update currentPage, canvas, y and pageNumber of this call
        // directly.
        fun startNewPage(): Canvas {
            // Finishes the previous page, if there is one, before the next page is opened.
            currentPage?.let { document.finishPage(it) }
            val pageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create()
            val page = document.startPage(pageInfo)
            currentPage = page
            canvas = page.canvas
            // Content on every new page starts at the top margin, y = 40.
            y = margin
            // Background
            val bgPaint = Paint().apply { color = colorWhite }
            // Fills the whole page with white before anything else is drawn on it.
            canvas.drawRect(0f, 0f, pageWidth.toFloat(), pageHeight.toFloat(), bgPaint)
            // After this increment pageNumber is 2 on the first page, so the check below skips the
            // first page. On the second page it becomes 3, and the footer prints 3 − 1 = 2.
            pageNumber++
            // Page number on every page after the first
            if (pageNumber > 2) {
                // The footer is painted when the page opens, at a baseline below the area that
                // ensureSpace lets content reach.
                drawPageFooter(canvas, pageNumber - 1)
            }
            return canvas
        }

        // The first page must be open before the header draws on it. This call comes ahead of
        // ensureSpace's definition because the header needs no space check.
        canvas = startNewPage()

        // Starts a new page when the next block would pass 772, which is the page height minus the
        // margin minus 30 points kept clear for the page footer. Example: at y = 650,
        // ensureSpace(200) gives 850 > 772, so a new page opens and y resets to 40. The callers
        // below ignore the returned canvas and read the updated variable instead.
        fun ensureSpace(needed: Float): Canvas {
            if (y + needed > pageHeight - margin - 30f) {
                canvas = startNewPage()
            }
            return canvas
        }

        // === HEADER ===
        y = drawHeader(canvas, summary, userName, reportType)
        // The header returns 210 (40 + 160 + 10), so the first section starts at 230 on page one.
        y += 20f

        // === WORKOUTS SECTION ===
        if (reportType == ReportType.FULL || reportType == ReportType.WORKOUTS) {
            // Reserves a fixed 200 points for the workout section. Page breaks happen only at
            // these checks between sections, never while a section is being drawn.
            ensureSpace(200f)
            // canvas is read after ensureSpace has run, so a page break made by that call is seen
            // by this draw.
            y = drawWorkoutSection(canvas, y, summary.workoutStats)
            // A 16-point gap follows every drawn section.
            y += 16f
        }

        // === NUTRITION SECTION ===
        if (reportType == ReportType.FULL || reportType == ReportType.NUTRITION) {
            // Nutrition section estimate of 180 points, checked the same way.
            ensureSpace(180f)
            y = drawNutritionSection(canvas, y, summary.nutritionStats)
            y += 16f
        }

        // === BODY SECTION ===
        if (reportType == ReportType.FULL || reportType == ReportType.BODY) {
            // The body section's height comes from its data through bodySectionHeight, with 180 as
            // a lower bound.
            ensureSpace(maxOf(180f, bodySectionHeight(summary.bodyStats)))
            y = drawBodySection(canvas, y, summary.bodyStats)
            y += 16f
        }

        // === STRENGTH SECTION ===
        if (reportType == ReportType.FULL || reportType == ReportType.STRENGTH) {
            // Strength section estimate of 200 points.
            ensureSpace(200f)
            y = drawStrengthSection(canvas, y, summary.strengthStats)
            y += 16f
        }

        // === FOOTER ===
        ensureSpace(80f)
        // The branding footer uses 52 points (a 12-point gap plus a 40-point box), which fits
        // within the 80 reserved just before this call.
        drawBrandingFooter(canvas, y)

        // Finishes the last open page. The page must be finished before writeTo, and without this
        // step it would be missing from the output.
        currentPage?.let { document.finishPage(it) }

        try {
            // use closes the stream even when writeTo throws.
            FileOutputStream(outputFile).use { fos ->
                document.writeTo(fos)
            }
        } finally {
            // close releases the document's native resources once writing ends, whether or not it succeeded.
            document.close()
        }
        return outputFile
    }

    // ==================== SECTION DRAWINGS =====================

    private fun drawHeader(canvas: Canvas, summary: PeriodSummary, userName: String, reportType: ReportType): Float {
        // Starts at the margin rather than at generatePdf's y, so the header assumes it sits at
        // the top of the first page.
        var startY = margin

        // Gradient header bar
        val headerHeight = 160f
        // Box 515 wide and 160 high, drawn below with 16-point rounded corners.
        val rect = RectF(margin, startY, pageWidth - margin, startY + headerHeight)
        val gradientPaint = Paint().apply {
            // The gradient runs from the top-left to the bottom-right corner of the box. CLAMP
            // keeps the end colours beyond those points.
            shader = LinearGradient(
                margin, startY, pageWidth - margin, startY + headerHeight,
                colorPrimary, colorPrimaryDark, Shader.TileMode.CLAMP
            )
        }
        canvas.drawRoundRect(rect, 16f, 16f, gradientPaint)

        // App name
        val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorWhite
            textSize = 26f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        // Text baselines sit at fixed offsets of 40, 60, 92, 108, 124 and 140 inside the 160-point
        // box, each 24 points in from its left edge.
        canvas.drawText("PERFECT BODY", margin + 24f, startY + 40f, titlePaint)

        // Subtitle
        val subtitlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // Partly transparent white, so the secondary lines appear lighter than the title.
            color = Color.argb(200, 255, 255, 255)
            textSize = 14f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        }
        canvas.drawText("Персональный отчёт о прогрессе", margin + 24f, startY + 60f, subtitlePaint)

        // Divider line
        val linePaint = Paint().apply {
            color = Color.argb(80, 255, 255, 255)
            strokeWidth = 1f
        }
        canvas.drawLine(margin + 24f, startY + 72f, pageWidth - margin - 24f, startY + 72f, linePaint)

        // User info
        val infoPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.argb(220, 255, 255, 255)
            textSize = 12f
        }
        canvas.drawText("Пользователь: $userName", margin + 24f, startY + 92f, infoPaint)
        canvas.drawText("Период: ${summary.startDate.format(dateFormatter)} — ${summary.endDate.format(dateFormatter)}",
            margin + 24f, startY + 108f, infoPaint)
        canvas.drawText("Тип отчёта: ${reportType.displayName}", margin + 24f, startY + 124f, infoPaint)
        // The creation date is read from the device clock in the default time zone at the moment
        // of drawing.
        canvas.drawText("Дата создания: ${LocalDate.now().format(dateFormatter)}", margin + 24f, startY + 140f, infoPaint)

        // Returns startY plus the box height plus a 10-point gap. With the 40-point margin this is
        // 210.
        startY += headerHeight + 10f
        return startY
    }

    /**
     * Draws the section header and then one of two things. Either it draws a single empty message,
     * or it draws two metric rows, an optional weekday bar chart, an optional numbered list of top
     * workouts and a closing divider.
     */
    private fun drawWorkoutSection(canvas: Canvas, startY: Float, stats: WorkoutSummary): Float {
        var y = drawSectionHeader(canvas, startY, "ТРЕНИРОВКИ", "💪", colorPrimary)

        // With zero workouts the section ends after the message and draws no divider.
        if (stats.totalWorkouts == 0) {
            return drawEmptyMessage(canvas, y, "Нет данных о тренировках за этот период")
        }

        // Metrics row
        y = drawMetricRow(canvas, y, listOf(
            MetricItem("Всего тренировок", stats.totalWorkouts.toString()),
            MetricItem("Общая длительность", formatDuration(stats.totalDurationMinutes)),
            MetricItem("В среднем", "${stats.averageDurationMinutes} мин")
        ))
        // Each metric row advances 52 points, and 8 more separate the two rows.
        y += 8f

        // Additional metrics
        y = drawMetricRow(canvas, y, listOf(
            MetricItem("Активных дней", stats.activeDays.toString()),
            MetricItem("Тренировок/нед", String.format("%.1f", stats.workoutsPerWeek)),
            MetricItem("Текущая серия", "${stats.currentStreak} дн.")
        ))
        y += 8f

        // Workouts by day chart (simple bar)
        if (stats.workoutsByDay.isNotEmpty()) {
            // The chart is drawn only when the map has entries, which keeps drawBarChart's
            // fallback maximum unused.
            y += 8f
            y = drawLabel(canvas, y, "Активность по дням недели:")
            y += 4f
            y = drawBarChart(canvas, y, stats.workoutsByDay, colorPrimary)
        }

        // Top workouts
        if (stats.topWorkouts.isNotEmpty()) {
            y += 8f
            y = drawLabel(canvas, y, "Топ тренировок:")
            y += 4f
            // Items are numbered from 1 in list order. This method neither sorts nor limits the
            // list.
            stats.topWorkouts.forEachIndexed { i, freq ->
                y = drawListItem(canvas, y, "${i + 1}. ${freq.name}", "${freq.count} раз")
            }
        }

        // The divider adds 16 points and gives the section's final y.
        return drawSectionDivider(canvas, y)
    }

    private fun drawNutritionSection(canvas: Canvas, startY: Float, stats: NutritionSummary): Float {
        // Same layout as the workout section, with the accent colour on the header strip.
        var y = drawSectionHeader(canvas, startY, "ПИТАНИЕ", "🥗", colorAccent)

        // A section with zero tracked days shows only the message, with no divider.
        if (stats.daysTracked == 0) {
            return drawEmptyMessage(canvas, y, "Нет данных о питании за этот период")
        }

        y = drawMetricRow(canvas, y, listOf(
            MetricItem("Дней отслежено", stats.daysTracked.toString()),
            MetricItem("Средн. калорий", "${stats.avgCalories} ккал"),
            MetricItem("Всего калорий", "${stats.totalCalories} ккал")
        ))
        // A 12-point gap separates the metric row from the macro label.
        y += 12f

        // Macro breakdown
        y = drawLabel(canvas, y, "Средние макронутриенты (в день):")
        y += 8f
        // The largest of the three averages sets the full bar length, and coerceAtLeast(1f) keeps
        // the divisor positive when all three are zero. Example: protein 120, fats 60 and carbs
        // 240 give a maximum of 240, so the protein bar fills 120 / 240 of 377 = 188.5 points.
        val maxMacro = maxOf(stats.avgProtein, maxOf(stats.avgFats, stats.avgCarbs)).coerceAtLeast(1f)
        // Each progress bar advances 22 points, and 4 more separate the bars.
        y = drawProgressBar(canvas, y, "Белки", stats.avgProtein, maxMacro, Color.parseColor("#4FC3F7"), "г")
        y += 4f
        y = drawProgressBar(canvas, y, "Жиры", stats.avgFats, maxMacro, Color.parseColor("#FFB74D"), "г")
        y += 4f
        y = drawProgressBar(canvas, y, "Углеводы", stats.avgCarbs, maxMacro, Color.parseColor("#81C784"), "г")

        // Best day
        if (stats.bestDay != null) {
            // The best-day box, with its calorie figure and date, appears only when bestDay is
            // present.
            y += 8f
            y = drawInfoBox(canvas, y, "Максимум в день: ${stats.bestDayCalories} ккал (${stats.bestDay.format(dateFormatter)})")
        }

        // The divider ends the section here whether or not the best-day box was drawn.
        return drawSectionDivider(canvas, y)
    }

    private fun drawBodySection(canvas: Canvas, startY: Float, stats: BodySummary): Float {
        var y = drawSectionHeader(canvas, startY, "ТЕЛО И ЗАМЕРЫ", "📐", colorBody)

        // Zero measurements gives the message only. bodySectionHeight counts this case as 72.
        if (stats.measurementsCount == 0) {
            return drawEmptyMessage(canvas, y, "Нет замеров за этот период")
        }

        // A missing start or end weight shows a dash instead of a number.
        y = drawMetricRow(canvas, y, listOf(
            MetricItem("Замеров", stats.measurementsCount.toString()),
            MetricItem("Вес начало", stats.startWeight?.let { String.format("%.1f", it) + " кг" } ?: "—"),
            MetricItem("Вес конец", stats.endWeight?.let { String.format("%.1f", it) + " кг" } ?: "—")
        ))

        // Weight change highlight
        stats.weightChange?.let { change ->
            y += 12f
            // Only a strictly positive change counts as a gain, and zero or a negative value takes
            // the other wording and colour. A negative value keeps the minus sign that
            // String.format prints, so the explicit "+" is added only for gains.
            val isGain = change > 0
            val sign = if (isGain) "+" else ""
            val direction = if (isGain) "Набрано" else "Сброшено"
            // The box adds 12 + 36 = 48 points, the same amount bodySectionHeight adds for a
            // weight change.
            y = drawHighlightBox(canvas, y, "$direction: $sign${String.format("%.1f", change)} кг",
                Color.parseColor(if (isGain) "#FF9800" else "#4CAF50"))
        }

        // Measurement changes
        val measurements = listOfNotNull(
            stats.waistChange?.let { "Талия" to it },
            stats.chestChange?.let { "Грудь" to it },
            stats.bicepsChange?.let { "Бицепс" to it },
            stats.hipsChange?.let { "Бёдра" to it },
            stats.thighChange?.let { "Квадрицепс" to it },
            stats.shouldersChange?.let { "Плечи" to it },
            stats.calvesChange?.let { "Икры" to it }
        )

        // The list keeps the fixed order of the seven fields and drops the null ones. Its size is
        // the row count that bodySectionHeight computes from the same fields.
        if (measurements.isNotEmpty()) {
            y += 8f
            y = drawLabel(canvas, y, "Изменения замеров:")
            y += 4f
            measurements.forEach { (name, change) ->
                val sign = if (change > 0) "+" else ""
                // Same sign rule as for weight: "+" only above zero, and one decimal place.
                y = drawListItem(canvas, y, name, "$sign${String.format("%.1f", change)} см")
            }
        }

        // The divider adds the 16 points that bodySectionHeight counts for a non-empty section.
        return drawSectionDivider(canvas, y)
    }

    /**
     * Predicts drawBodySection's height step by step so that ensureSpace can reserve exactly that
     * much. Any change to the spacing in drawBodySection or its helpers must be mirrored here.
     */
    private fun bodySectionHeight(stats: BodySummary): Float {
        // 36 for the section header plus 36 for the empty message. No divider is counted, matching
        // the early return in drawBodySection.
        if (stats.measurementsCount == 0) return 36f + 36f
        val rows = listOfNotNull(
            stats.waistChange, stats.chestChange, stats.bicepsChange, stats.hipsChange,
            stats.thighChange, stats.shouldersChange, stats.calvesChange
        ).size
        // 36 for the header, 52 for the metric row and 16 for the divider.
        var h = 36f + 52f + 16f
        if (stats.weightChange != null) h += 12f + 36f
        // 8 gap + 18 label + 4 gap + 18 per list item. Example: a weight change and three
        // measurements give 104 + 48 + 30 + 54 = 236.
        if (rows > 0) h += 8f + 18f + 4f + rows * 18f
        return h
    }

    private fun drawStrengthSection(canvas: Canvas, startY: Float, stats: StrengthSummary): Float {
        // This header strip colour is given inline, not taken from the colour fields.
        var y = drawSectionHeader(canvas, startY, "СИЛОВЫЕ ПОКАЗАТЕЛИ", "🏋️", Color.parseColor("#E91E63"))

        // Zero sets shows only the message.
        if (stats.totalSets == 0) {
            return drawEmptyMessage(canvas, y, "Нет данных о силовых тренировках")
        }

        // Total volume prints with no decimal places, rounded by String.format.
        y = drawMetricRow(canvas, y, listOf(
            MetricItem("Подходов", stats.totalSets.toString()),
            MetricItem("Повторений", stats.totalReps.toString()),
            MetricItem("Общий объём", "${String.format("%.0f", stats.totalVolume)} кг")
        ))

        // Top exercises
        if (stats.topExercises.isNotEmpty()) {
            y += 12f
            y = drawLabel(canvas, y, "Топ упражнений:")
            y += 8f
            // The table header advances 22 points before the first row.
            y = drawExerciseTableHeader(canvas, y)

            // Row numbers start at 1, and drawExerciseTableRow shades the even-numbered rows.
            stats.topExercises.forEachIndexed { i, ex ->
                y = drawExerciseTableRow(canvas, y, i + 1, ex)
            }
        }

        return drawSectionDivider(canvas, y)
    }

    // ==================== DRAWING HELPERS ======================

    private data class MetricItem(val label: String, val value: String)

    /**
     * Draws a 4 × 24 accent strip at the left margin with the emoji and title beside it. Returns
     * startY + 36 (a 4-point top gap plus 32), the value that bodySectionHeight counts for a
     * header.
     */
    private fun drawSectionHeader(canvas: Canvas, startY: Float, title: String, emoji: String, color: Int): Float {
        var y = startY + 4f

        // Colored accent bar
        val barPaint = Paint().apply { this.color = color }
        canvas.drawRoundRect(RectF(margin, y, margin + 4f, y + 24f), 2f, 2f, barPaint)

        val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = colorText
            textSize = 16f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        canvas.drawText("$emoji  $title", margin + 14f, y + 18f, titlePaint)

        return y + 32f
    }

    /**
     * Splits the content width evenly among the items and draws one 48-point card per item, with
     * the value above the label and both centred.
     */
    private fun drawMetricRow(canvas: Canvas, startY: Float, metrics: List<MetricItem>): Float {
        var y = startY
        // Example with three items: each column is 515 / 3 ≈ 171.7 points wide. With an empty list
        // the Float division gives infinity, but the loop then runs zero times and the row still
        // advances 52.
        val colWidth = contentWidth / metrics.size

        metrics.forEachIndexed { i, metric ->
            val x = margin + i * colWidth + 4f

            // Card background
            val cardPaint = Paint().apply { color = colorBackground }
            // Each card is 8 points narrower than its column, which leaves 4 points of space on
            // each side.
            canvas.drawRoundRect(RectF(x, y, x + colWidth - 8f, y + 48f), 8f, 8f, cardPaint)

            // Value
            val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                this.color = colorText
                textSize = 16f
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                textAlign = Paint.Align.CENTER
            }
            // Centre x of the card; CENTER alignment places the text's midpoint here.
            canvas.drawText(metric.value, x + (colWidth - 8f) / 2f, y + 22f, valuePaint)

            // Label
            val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                this.color = colorTextSecondary
                textSize = 10f
                textAlign = Paint.Align.CENTER
            }
            canvas.drawText(metric.label, x + (colWidth - 8f) / 2f, y + 38f, labelPaint)
        }

        // The card height of 48 plus a 4-point gap gives the 52 that bodySectionHeight counts.
        return y + 48f + 4f
    }

    /**
     * Draws one row per entry of dayOrder, in that fixed order whatever the map's order. Days
     * missing from data show 0, and keys not found in dayOrder are never drawn.
     */
    private fun drawBarChart(canvas: Canvas, startY: Float, data: Map<String, Int>, barColor: Int): Float {
        var y = startY
        // The largest count sets the full bar length. The fallback of 1 applies only to an empty
        // map.
        val maxValue = data.values.maxOrNull() ?: 1
        val dayOrder = listOf("Пн", "Вт", "Ср", "Чт", "Пт", "Сб", "Вс")
        val barHeight = 14f
        val labelWidth = 28f
        val valueWidth = 30f
        // 515 − 28 − 30 − 16 = 441 points for the longest bar.
        val barMaxWidth = contentWidth - labelWidth - valueWidth - 16f

        dayOrder.forEach { day ->
            val value = data[day] ?: 0
            // Example: with a maximum of 4, a day with 2 gets 2 / 4 × 441 = 220.5 points. The
            // maxValue > 0 check avoids dividing by zero when every count is 0.
            val barWidth = if (maxValue > 0) (value.toFloat() / maxValue * barMaxWidth) else 0f

            // Day label
            val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = colorTextSecondary
                textSize = 10f
            }
            // Day labels start at the margin, inside the 28-point label column.
            canvas.drawText(day, margin, y + 12f, labelPaint)

            // Bar background
            val bgBarPaint = Paint().apply { color = Color.parseColor("#EEEEEE") }
            // The grey track always spans the full bar length, so rows line up even when a count
            // is 0.
            canvas.drawRoundRect(
                RectF(margin + labelWidth, y + 2f, margin + labelWidth + barMaxWidth, y + barHeight),
                4f, 4f, bgBarPaint
            )

            // Filled bar
            if (value > 0) {
                // The gradient spans only the filled width and fades from the full colour to the
                // same colour at alpha 180.
                val fillPaint = Paint().apply {
                    shader = LinearGradient(
                        margin + labelWidth, 0f, margin + labelWidth + barWidth, 0f,
                        barColor, Color.argb(180, Color.red(barColor), Color.green(barColor), Color.blue(barColor)),
                        Shader.TileMode.CLAMP
                    )
                }
                canvas.drawRoundRect(
                    RectF(margin + labelWidth, y + 2f, margin + labelWidth + barWidth, y + barHeight),
                    4f, 4f, fillPaint
                )
            }

            // Value label
            val valPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = colorText
                textSize = 10f
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            }
            // The count is printed 8 points to the right of the track's end.
            canvas.drawText(value.toString(), margin + labelWidth + barMaxWidth + 8f, y + 12f, valPaint)

            // Each row takes 18 points, so seven rows add 126.
            y += barHeight + 4f
        }

        return y
    }

    /**
     * Draws a label, a grey track and a gradient fill scaled by value / maxValue, then the value
     * with one decimal place and the unit. Returns startY + 22.
     */
    private fun drawProgressBar(canvas: Canvas, startY: Float, label: String, value: Float, maxValue: Float, color: Int, unit: String): Float {
        val labelWidth = 80f
        val valueWidth = 50f
        // 515 − 80 − 50 − 8 = 377 points for a full bar.
        val barMaxWidth = contentWidth - labelWidth - valueWidth - 8f
        val barHeight = 16f

        // Label
        val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = colorText
            textSize = 11f
        }
        canvas.drawText(label, margin, startY + 14f, labelPaint)

        // Bar background
        val bgPaint = Paint().apply { this.color = Color.parseColor("#EEEEEE") }
        // The track is offset 2 points down, matching the fill below, so the two overlap exactly.
        canvas.drawRoundRect(
            RectF(margin + labelWidth, startY + 2f, margin + labelWidth + barMaxWidth, startY + barHeight + 2f),
            6f, 6f, bgPaint
        )

        // Fill
        val barFill = if (maxValue > 0) value / maxValue * barMaxWidth else 0f
        // The fill reaches the track's end only when value equals maxValue. The nutrition caller
        // passes the largest of its three values as maxValue, so its fills stay within the track.
        val fillPaint = Paint().apply {
            shader = LinearGradient(
                margin + labelWidth, 0f, margin + labelWidth + barFill, 0f,
                color, Color.argb(200, Color.red(color), Color.green(color), Color.blue(color)),
                Shader.TileMode.CLAMP
            )
        }
        canvas.drawRoundRect(
            RectF(margin + labelWidth, startY + 2f, margin + labelWidth + barFill, startY + barHeight + 2f),
            6f, 6f, fillPaint
        )

        // Value
        val valPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = colorText
            textSize = 11f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        // String.format without a locale uses the default locale, so the decimal separator follows
        // the device settings.
        canvas.drawText("${String.format("%.1f", value)} $unit", margin + labelWidth + barMaxWidth + 8f, startY + 14f, valPaint)

        return startY + barHeight + 6f
    }

    /**
     * The column x offsets (4, 24, 240, 310, 380 and 450 from the margin) must match those in
     * drawExerciseTableRow. Returns startY + 22.
     */
    private fun drawExerciseTableHeader(canvas: Canvas, startY: Float): Float {
        val headerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorTextSecondary
            textSize = 9f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        val bgPaint = Paint().apply { color = Color.parseColor("#F0F0F0") }
        // The shaded header band spans the full content width and is 18 points high.
        canvas.drawRoundRect(RectF(margin, startY, pageWidth - margin, startY + 18f), 4f, 4f, bgPaint)
        canvas.drawText("#", margin + 4f, startY + 13f, headerPaint)
        canvas.drawText("Упражнение", margin + 24f, startY + 13f, headerPaint)
        canvas.drawText("Начало", margin + 240f, startY + 13f, headerPaint)
        canvas.drawText("Конец", margin + 310f, startY + 13f, headerPaint)
        canvas.drawText("Прогресс", margin + 380f, startY + 13f, headerPaint)
        canvas.drawText("1RM", margin + 450f, startY + 13f, headerPaint)
        return startY + 18f + 4f
    }

    /**
     * Draws one 20-point row on the header's columns and returns startY + 22.
     */
    private fun drawExerciseTableRow(canvas: Canvas, startY: Float, index: Int, ex: ExerciseProgress): Float {
        val rowHeight = 20f
        // The index is 1-based, so the second, fourth and later even rows get the shaded band.
        if (index % 2 == 0) {
            val rowPaint = Paint().apply { color = Color.parseColor("#F8F8F8") }
            canvas.drawRect(margin, startY, pageWidth - margin, startY + rowHeight, rowPaint)
        }

        val numPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = colorText; textSize = 10f }
        val boldPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = colorText; textSize = 10f; typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD) }

        canvas.drawText(index.toString(), margin + 4f, startY + 14f, numPaint)
        // Names longer than 30 characters are cut to 27 plus "...", 30 characters in total, so the
        // text stays left of the column at 240.
        canvas.drawText(
            if (ex.exerciseName.length > 30) ex.exerciseName.take(27) + "..." else ex.exerciseName,
            margin + 24f, startY + 14f, numPaint
        )
        canvas.drawText(formatWeight(ex.startMax), margin + 240f, startY + 14f, numPaint)
        canvas.drawText(formatWeight(ex.endMax), margin + 310f, startY + 14f, numPaint)

        // Zero progress counts as a gain and prints in green as "+0.0%".
        val isGain = ex.progressPercent >= 0
        val progPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor(if (isGain) "#4CAF50" else "#F44336")
            textSize = 10f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        canvas.drawText("${if (isGain) "+" else ""}${String.format("%.1f", ex.progressPercent)}%", margin + 380f, startY + 14f, progPaint)
        // Only the estimated 1RM column uses the bold paint.
        canvas.drawText(formatWeight(ex.estimated1RM), margin + 450f, startY + 14f, boldPaint)

        return startY + rowHeight + 2f
    }

    /**
     * Draws one bold grey line of text and advances 18 points, the label height that
     * bodySectionHeight counts.
     */
    private fun drawLabel(canvas: Canvas, startY: Float, text: String): Float {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorTextSecondary
            textSize = 11f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        canvas.drawText(text, margin, startY + 12f, paint)
        return startY + 18f
    }

    /**
     * Draws a bullet dot and the left text, with the right text ending at the right margin.
     * Advances 18 points per item.
     */
    private fun drawListItem(canvas: Canvas, startY: Float, left: String, right: String): Float {
        val leftPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = colorText; textSize = 11f }
        val rightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorText; textSize = 11f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            textAlign = Paint.Align.RIGHT
        }

        // Dot
        val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = colorPrimary }
        canvas.drawCircle(margin + 4f, startY + 8f, 2.5f, dotPaint)

        canvas.drawText(left, margin + 14f, startY + 12f, leftPaint)
        // With RIGHT alignment the x coordinate is where the text ends, so values line up on the
        // right margin.
        canvas.drawText(right, pageWidth - margin, startY + 12f, rightPaint)

        return startY + 18f
    }

    /**
     * Full-width box 28 points high. Returns startY + 32, counting a 4-point gap.
     */
    private fun drawInfoBox(canvas: Canvas, startY: Float, text: String): Float {
        val boxHeight = 28f
        val bgPaint = Paint().apply { color = Color.parseColor("#E3F2FD") }
        canvas.drawRoundRect(RectF(margin, startY, pageWidth - margin, startY + boxHeight), 8f, 8f, bgPaint)

        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#1565C0")
            textSize = 11f
        }
        canvas.drawText("ℹ  $text", margin + 12f, startY + 18f, textPaint)

        return startY + boxHeight + 4f
    }

    /**
     * A tinted box (the accent colour at alpha 25) with a 4-point solid strip on its left edge.
     * Returns startY + 36.
     */
    private fun drawHighlightBox(canvas: Canvas, startY: Float, text: String, accentColor: Int): Float {
        val boxHeight = 32f
        val bgPaint = Paint().apply {
            color = Color.argb(25, Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor))
        }
        canvas.drawRoundRect(RectF(margin, startY, pageWidth - margin, startY + boxHeight), 8f, 8f, bgPaint)

        val borderPaint = Paint().apply { color = accentColor }
        canvas.drawRoundRect(RectF(margin, startY, margin + 4f, startY + boxHeight), 2f, 2f, borderPaint)

        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorText
            textSize = 13f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        canvas.drawText(text, margin + 16f, startY + 21f, textPaint)

        return startY + boxHeight + 4f
    }

    /**
     * The text is centred on the page width and the call advances 36 points.
     */
    private fun drawEmptyMessage(canvas: Canvas, startY: Float, text: String): Float {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorTextSecondary
            textSize = 11f
            textAlign = Paint.Align.CENTER
        }
        canvas.drawText(text, pageWidth / 2f, startY + 20f, paint)
        return startY + 36f
    }

    /**
     * Leaves 8 points above and 8 below the line, 16 in total. The line is inset 20 points from
     * each margin.
     */
    private fun drawSectionDivider(canvas: Canvas, startY: Float): Float {
        val y = startY + 8f
        val paint = Paint().apply {
            color = colorDivider
            strokeWidth = 1f
        }
        canvas.drawLine(margin + 20f, y, pageWidth - margin - 20f, y, paint)
        return y + 8f
    }

    /**
     * Baseline sits 20 points above the page bottom, at 822, below the 772 limit that ensureSpace
     * keeps content under.
     */
    private fun drawPageFooter(canvas: Canvas, pageNum: Int) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorTextSecondary
            textSize = 9f
            textAlign = Paint.Align.CENTER
        }
        canvas.drawText("Страница $pageNum", pageWidth / 2f, pageHeight - 20f, paint)
    }

    /**
     * Draws a 12-point gap and a 40-point gradient box. It returns nothing because it is the last
     * thing drawn.
     */
    private fun drawBrandingFooter(canvas: Canvas, startY: Float) {
        var y = startY + 12f
        val boxHeight = 40f

        // Gradient footer
        val footerPaint = Paint().apply {
            shader = LinearGradient(
                margin, y, pageWidth - margin, y + boxHeight,
                colorPrimary, colorPrimaryDark, Shader.TileMode.CLAMP
            )
        }
        // The gradient spans the box from corner to corner, as in the header.
        canvas.drawRoundRect(RectF(margin, y, pageWidth - margin, y + boxHeight), 10f, 10f, footerPaint)

        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorWhite
            textSize = 12f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            textAlign = Paint.Align.CENTER
        }
        // The baseline is 26 points into the box and centred on the page.
        canvas.drawText(
            "Perfect Body — Красивое тело просто!",
            pageWidth / 2f, y + 26f, textPaint
        )
    }

    // ==================== UTILS =======================

    private fun formatDuration(minutes: Int): String = if (minutes >= 60) {
        "${minutes / 60}ч ${minutes % 60}мин"
    } else {
        "${minutes % 60} мин"
    }

    /**
     * A value with no fractional part prints as a whole number; any other value prints with one
     * decimal place. Example: 100.0 gives "100 кг" and 102.5 gives "102.5 кг", with the decimal
     * separator set by the default locale.
     */
    private fun formatWeight(weight: Double): String = if (weight == weight.toLong().toDouble()) {
        "${weight.toLong()} кг"
    } else {
        "${String.format("%.1f", weight)} кг"
    }
}
