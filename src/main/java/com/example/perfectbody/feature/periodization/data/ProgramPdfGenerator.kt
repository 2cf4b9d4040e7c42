/*
 * Renders a training program into a multi-page A4 PDF with Android's PdfDocument and writes it to
 * a given file. generateProgramPdf drives the layout. It keeps the current page, its canvas and a
 * vertical cursor y as local state, then draws the cover, one or more pages per mesocycle, and a
 * closing notes and branding block. Each private draw method takes a canvas and a starting y,
 * paints at fixed offsets from it, and returns the y just below what it drew; the caller adds
 * spacing to that value. New pages start only through startNewPage, called directly or from
 * ensureSpace, which must run before a block is drawn so the block lands on the new canvas.
 */
package com.example.perfectbody.feature.periodization.data

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.IOException
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Every field is an immutable val. All per-document state lives in locals of generateProgramPdf,
 * so one injected instance can serve successive calls.
 */
@Singleton
class ProgramPdfGenerator @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Sizes are PDF points (1/72 inch); 595×842 points is A4.
     */
    private val pageWidth = 595  // A4
    private val pageHeight = 842
    private val margin = 36f
    /**
     * 595 - 2*36 = 523 points of usable width between the side margins.
     */
    private val contentWidth = pageWidth - 2 * margin

    // Colors
    private val colorPrimary = Color.parseColor("#6C63FF")
    private val colorPrimaryDark = Color.parseColor("#5A52D5")
    private val colorAccent = Color.parseColor("#11998E")
    /**
     * getMesoColor picks one of these four phase colors from the phase name; colorHypertrophy also
     * marks completed phases on the cover.
     */
    private val colorStrength = Color.parseColor("#E74C3C")
    private val colorHypertrophy = Color.parseColor("#2ECC71")
    private val colorEndurance = Color.parseColor("#3498DB")
    private val colorDeload = Color.parseColor("#F39C12")
    /**
     * Used for the warm-up title text.
     */
    private val colorWarmup = Color.parseColor("#FF9800")
    private val colorText = Color.parseColor("#1A1A2E")
    private val colorTextSecondary = Color.parseColor("#666666")
    private val colorTextLight = Color.parseColor("#999999")
    private val colorDivider = Color.parseColor("#E0E0E0")
    /**
     * Background of the exercise table header band; colorTableAlt stripes every second exercise
     * row.
     */
    private val colorTableHeader = Color.parseColor("#F0F0F5")
    private val colorTableAlt = Color.parseColor("#F8F8FC")
    private val colorWhite = Color.WHITE
    private val colorBackground = Color.parseColor("#FAFAFA")
    private val colorCheckbox = Color.parseColor("#CCCCCC")

    /**
     * Formats only the creation date on the cover, which is taken from the device clock.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")

    /**
     * Any IOException comes from creating or writing outputFile; on success the same File object
     * is returned.
     */
    @Throws(IOException::class)
    fun generateProgramPdf(programData: ProgramPdfData, outputFile: File): File {
        val document = PdfDocument()
        // Stays null until the first startNewPage. PdfDocument allows one open page at a time, so
        // the previous page is finished before the next is started.
        var page: PdfDocument.Page? = null
        // Reassigned by every startNewPage; the local functions capture it, so draw calls made
        // after ensureSpace use the new page's canvas.
        lateinit var canvas: Canvas
        // Vertical cursor in points from the top of the current page.
        var y = 0f
        // Number the next page will get; startNewPage increments it after creating a page.
        var pageNum = 1

        // Finishes any open page, opens the next one, paints it white and resets y to the top
        // margin.
        fun startNewPage() {
            page?.let { document.finishPage(it) }
            val pageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNum).create()
            page = document.startPage(pageInfo)
            canvas = page!!.canvas
            y = margin
            // From here on, pageNum is one greater than the page just created.
            pageNum++

            // Page background
            val bgPaint = Paint().apply { color = colorWhite }
            canvas.drawRect(0f, 0f, pageWidth.toFloat(), pageHeight.toFloat(), bgPaint)

            // Top accent line on every page after cover
            if (pageNum > 2) {
                val topLine = Paint().apply {
                    shader = LinearGradient(0f, 0f, pageWidth.toFloat(), 0f,
                        colorPrimary, colorAccent, Shader.TileMode.CLAMP)
                    strokeWidth = 3f
                }
                // The stroke is centred on y = 0, so only the lower 1.5 points of the 3-point line
                // fall on the page.
                canvas.drawLine(0f, 0f, pageWidth.toFloat(), 0f, topLine)

                // Page number footer
                drawPageFooter(canvas, pageNum - 1)
            }
        }

        // Starts a new page (and switches the canvas) when the block would not fit
        fun ensureSpace(needed: Float) {
            // The bottom limit is 842 - 36 - 30 = 776, which keeps content above the footer
            // baseline at 824. Example: y = 760 and needed = 24 gives 784 > 776, so a new page
            // starts and y becomes 36.
            if (y + needed > pageHeight - margin - 30f) {
                startNewPage()
            }
        }

        // ══════════════════════════════════════════════════
        // COVER PAGE
        // ══════════════════════════════════════════════════
        startNewPage()
        canvas = page!!.canvas

        // The cover is drawn in one pass with no ensureSpace checks. If there are no mesocycles,
        // the notes section continues on the cover page when 200 points remain there.
        y = drawCoverPage(canvas, programData)

        // ══════════════════════════════════════════════════
        // MESOCYCLE PHASES
        // ══════════════════════════════════════════════════
        for (meso in programData.mesocycles) {
            // Every mesocycle opens on a fresh page, however much room is left on the current one.
            startNewPage()
            canvas = page!!.canvas
            // The header draws from the top margin, not from y, and returns 36 + 88 = 124; with
            // the 12-point gap, the days start at 136.
            y = drawMesocycleHeader(canvas, meso)
            y += 12f

            // Workout days
            val activeDays = meso.workoutDays.filter { !it.isRestDay }

            // Only non-rest days get a section; rest days are dropped without a placeholder.
            for (day in activeDays) {
                // Reserves room for the 34-point day band plus its 4-point trailing gap and the
                // 6-point spacing below.
                ensureSpace(50f)
                y = drawWorkoutDayHeader(canvas, y, day)
                y += 6f

                // Warm-up
                if (day.warmupDescription != null) {
                    // The warm-up block is 28 points for the title band plus 16 per exercise line.
                    // Three exercises need 28 + 48 = 76; with none, the 50-point minimum applies.
                    ensureSpace(maxOf(50f, 28f + 16f * day.warmupExercises.size))
                    y = drawWarmupSection(canvas, y, day.warmupDescription, day.warmupExercises)
                    y += 8f
                }

                // Exercise table header
                ensureSpace(50f)
                // The table header is drawn once per day. Rows that spill onto a new page through
                // ensureSpace(24) continue there without a repeated header.
                y = drawExerciseTableHeader(canvas, y)

                // Exercise rows
                for ((exIdx, ex) in day.exercises.withIndex()) {
                    // Each row advances y by 21 points (20-point row plus a 1-point gap).
                    ensureSpace(24f)
                    // exIdx is zero-based, so the 2nd, 4th, … rows get the striped background.
                    y = drawExerciseRow(canvas, y, exIdx + 1, ex, exIdx % 2 == 1)
                }

                // Day notes
                if (day.notes != null) {
                    // The note takes 18 points; 28 leaves some slack below it.
                    ensureSpace(28f)
                    y = drawDayNotes(canvas, y, day.notes)
                }

                // Together with the divider's 4 points and the trailing 8, each day ends with 26
                // points of separation.
                y += 14f
                // thin divider between days
                ensureSpace(16f)
                y = drawThinDivider(canvas, y)
                y += 8f
            }

            // Meso notes
            if (meso.notes != null) {
                // The mesocycle note box occupies 40 points (36-point box plus 4-point gap).
                ensureSpace(60f)
                y = drawNotesBox(canvas, y, meso.notes)
                y += 12f
            }
        }

        // ══════════════════════════════════════════════════
        // NOTES & BRANDING
        // ══════════════════════════════════════════════════
        ensureSpace(200f)
        // The notes block uses 36 points for its header; its last ruled line is drawn 36 + 7*22 =
        // 190 points below the start, which fits within the 200 reserved above.
        y = drawNotesSection(canvas, y)
        y += 16f

        ensureSpace(60f)
        // The branding band spans y+8 to y+44, inside the 60 points reserved.
        drawBrandingFooter(canvas, y)

        // page is non-null here because the cover always opened one; this closes the last page
        // before writing.
        page?.let { document.finishPage(it) }

        // use closes the stream after writing. The PdfDocument itself is closed in the finally
        // block, whether or not writing succeeded.
        try {
            // outputStream() creates or truncates the file, and throws FileNotFoundException, an
            // IOException, when it cannot be opened.
            outputFile.outputStream().use { document.writeTo(it) }
        } finally {
            document.close()
        }
        return outputFile
    }

    // ═════════════════════════════════════════════════════════════════
    // DRAWING METHODS
    // ═════════════════════════════════════════════════════════════════

    private fun drawCoverPage(canvas: Canvas, data: ProgramPdfData): Float {
        // The cover is always drawn on a page that startNewPage has just opened, so it starts at
        // the top margin rather than at the caller's y.
        var cy = margin

        // Gradient header bar
        val headerRect = RectF(margin, cy, pageWidth - margin, cy + 260f)
        // Diagonal gradient from the band's top-left to its bottom-right corner across the
        // 260-point header.
        val headerPaint = Paint().apply {
            shader = LinearGradient(margin, cy, pageWidth - margin, cy + 260f,
                colorPrimary, colorPrimaryDark, Shader.TileMode.CLAMP)
        }
        canvas.drawRoundRect(headerRect, 20f, 20f, headerPaint)

        // Decorative circles in header
        val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(20, 255, 255, 255) }
        // Alpha 20 of 255 gives faint white circles layered over the gradient.
        canvas.drawCircle(pageWidth - margin - 60f, cy + 50f, 80f, circlePaint)
        canvas.drawCircle(pageWidth - margin - 30f, cy + 200f, 50f, circlePaint)
        canvas.drawCircle(margin + 40f, cy + 230f, 30f, circlePaint)

        // App name
        val brandPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // Half-transparent white so the brand line reads as secondary to the title.
            color = Color.argb(150, 255, 255, 255)
            textSize = 13f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            // letterSpacing is in ems, so 0.15 adds about 2 points between letters at 13-point
            // size.
            letterSpacing = 0.15f
        }
        canvas.drawText("PERFECT BODY", margin + 28f, cy + 36f, brandPaint)

        // Plan title
        val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorWhite
            textSize = 28f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        canvas.drawText(data.planName, margin + 28f, cy + 80f, titlePaint)

        // Goal
        val goalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.argb(210, 255, 255, 255); textSize = 16f
        }
        canvas.drawText("Цель: ${data.goalName}", margin + 28f, cy + 106f, goalPaint)

        // Divider inside header
        val hDiv = Paint().apply { color = Color.argb(60, 255, 255, 255); strokeWidth = 1f }
        canvas.drawLine(margin + 28f, cy + 118f, pageWidth - margin - 28f, cy + 118f, hDiv)

        // Info grid inside header
        val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.argb(200, 255, 255, 255); textSize = 12f
        }
        val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorWhite; textSize = 12f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }

        val infoY = cy + 140f
        // col2 = 36 + 523/2 + 28 = 325.5. The right column's labels start there and its values at
        // col2 + 120 = 445.5.
        val col2 = margin + contentWidth / 2f + 28f

        canvas.drawText("Длительность:", margin + 28f, infoY, labelPaint)
        // Left-column labels sit at x = 64 and their values at x = 166 (margin + 130).
        canvas.drawText("${data.totalWeeks} нед.", margin + 130f, infoY, valuePaint)
        canvas.drawText("Тренировок/нед:", col2, infoY, labelPaint)
        canvas.drawText("${data.daysPerWeek}", col2 + 120f, infoY, valuePaint)

        canvas.drawText("Тип сплита:", margin + 28f, infoY + 18f, labelPaint)
        canvas.drawText(data.splitName, margin + 130f, infoY + 18f, valuePaint)
        canvas.drawText("Длит. занятия:", col2, infoY + 18f, labelPaint)
        canvas.drawText("${data.sessionDuration} мин.", col2 + 120f, infoY + 18f, valuePaint)

        canvas.drawText("Телосложение:", margin + 28f, infoY + 36f, labelPaint)
        canvas.drawText(data.somatotype, margin + 130f, infoY + 36f, valuePaint)
        canvas.drawText("Опыт:", col2, infoY + 36f, labelPaint)
        canvas.drawText(data.experience, col2 + 120f, infoY + 36f, valuePaint)

        val userInfoY = infoY + 54f
        // The height/weight entry appears only when both are positive; the start date in the right
        // column of this row is drawn either way.
        if (data.weight > 0 && data.height > 0) {
            canvas.drawText("Рост / Вес:", margin + 28f, userInfoY, labelPaint)
            // String.format uses the default locale, so a weight such as 72.5 may print with a
            // comma as the decimal separator.
            canvas.drawText("${data.height} см / ${String.format("%.1f", data.weight)} кг", margin + 130f, userInfoY, valuePaint)
        }

        canvas.drawText("Дата начала:", col2, userInfoY, labelPaint)
        canvas.drawText(data.startDate, col2 + 120f, userInfoY, valuePaint)

        canvas.drawText("Дата создания:", margin + 28f, userInfoY + 18f, labelPaint)
        // The creation date is the current date when the PDF is generated, not a value from
        // programData.
        canvas.drawText(LocalDate.now().format(dateFormatter), margin + 130f, userInfoY + 18f, valuePaint)

        val headerBottom = cy + 260f
        // The header band ends at 36 + 260 = 296, so the overview starts at 320.
        cy = headerBottom + 24f

        // ── Mesocycle overview ────────────────────────────────
        cy = drawSectionHeader(canvas, cy, "СТРУКТУРА ПРОГРАММЫ", "📋", colorPrimary)

        // Each phase takes two text lines and advances the cursor by 36 points.
        for ((i, meso) in data.mesocycles.withIndex()) {
            // Status is matched as exact strings: "ACTIVE" and "COMPLETED" get colours, and any
            // other value, including different casing, is shown greyed out.
            val color = when (meso.status) { "ACTIVE" -> colorAccent; "COMPLETED" -> colorHypertrophy; else -> colorTextLight }
            val statusIcon = when (meso.status) { "ACTIVE" -> "▶"; "COMPLETED" -> "✓"; else -> "○" }

            val phasePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                this.color = color; textSize = 12f
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            }
            val descPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = colorTextSecondary; textSize = 10f }

            // The phase number is the 1-based position in the mesocycles list.
            canvas.drawText("$statusIcon  Фаза ${i + 1}: ${meso.typeName}", margin + 14f, cy + 14f, phasePaint)
            // The count excludes rest days, the same way the mesocycle pages filter them.
            canvas.drawText(
                "${meso.durationWeeks} нед. • ${meso.targetReps} • ${meso.workoutDays.count { !it.isRestDay }} тренировок/нед.",
                margin + 30f, cy + 28f, descPaint
            )
            cy += 36f
        }
        cy += 8f

        // ── Schedule overview ──────────────────────────────────
        if (data.schedule.isNotEmpty()) {
            cy = drawSectionHeader(canvas, cy, "РАСПИСАНИЕ ТРЕНИРОВОК", "📅", colorAccent)

            // The list starts with Monday, so index i maps to schedule value i + 1, with 1 =
            // Monday through 7 = Sunday.
            val dayNames = listOf("Пн", "Вт", "Ср", "Чт", "Пт", "Сб", "Вс")
            // 523 / 7 ≈ 74.7 points per weekday column.
            val colW = contentWidth / 7f
            for ((i, name) in dayNames.withIndex()) {
                // Any schedule value outside 1..7 matches no column and is not shown.
                val isActive = (i + 1) in data.schedule
                val x = margin + i * colW

                val dayBoxPaint = Paint().apply {
                    // Active days use colorPrimary's RGB (108, 99, 255) at alpha 25 as a light
                    // tint.
                    color = if (isActive) Color.argb(25, 108, 99, 255) else colorBackground
                }
                // The boxes are inset 2 points on each side, leaving a 4-point gap between
                // neighbouring days.
                canvas.drawRoundRect(RectF(x + 2f, cy, x + colW - 2f, cy + 40f), 6f, 6f, dayBoxPaint)

                if (isActive) {
                    val activeBorder = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        color = colorPrimary; style = Paint.Style.STROKE; strokeWidth = 1.5f
                    }
                    canvas.drawRoundRect(RectF(x + 2f, cy, x + colW - 2f, cy + 40f), 6f, 6f, activeBorder)
                }

                val dayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = if (isActive) colorPrimary else colorTextSecondary
                    textSize = 12f
                    typeface = if (isActive) Typeface.create(Typeface.DEFAULT, Typeface.BOLD) else Typeface.DEFAULT
                    textAlign = Paint.Align.CENTER
                }
                canvas.drawText(name, x + colW / 2f, cy + 16f, dayPaint)

                val subPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = if (isActive) colorPrimary else colorTextLight
                    textSize = 10f; textAlign = Paint.Align.CENTER
                }
                canvas.drawText(if (isActive) "Тренировка" else "Отдых", x + colW / 2f, cy + 32f, subPaint)
            }

            // 40-point boxes plus an 8-point gap.
            cy += 48f
        }

        // Example: three phases plus a schedule give 320 + 36 + 108 + 8 + 36 + 48 = 556.
        return cy
    }

    /**
     * Draws an 80-point coloured banner at the page's top margin and returns 36 + 88 = 124. The
     * startY of the current page is ignored.
     */
    private fun drawMesocycleHeader(canvas: Canvas, meso: MesocyclePdfData): Float {
        var my = margin
        val typeColor = getMesoColor(meso.typeName)

        val headerRect = RectF(margin, my, pageWidth - margin, my + 80f)
        val headerPaint = Paint().apply {
            // The gradient fades from the phase colour to the same colour at alpha 200, so the
            // right edge looks lighter.
            shader = LinearGradient(margin, my, pageWidth - margin, my + 80f,
                typeColor, Color.argb(200, Color.red(typeColor), Color.green(typeColor), Color.blue(typeColor)),
                Shader.TileMode.CLAMP)
        }
        canvas.drawRoundRect(headerRect, 14f, 14f, headerPaint)

        val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorWhite; textSize = 20f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        canvas.drawText("Фаза: ${meso.typeName}", margin + 20f, my + 32f, titlePaint)

        val infoPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.argb(210, 255, 255, 255); textSize = 11f
        }
        canvas.drawText(
            "${meso.durationWeeks} нед. • Подходов: ${meso.targetSets} • Повтор: ${meso.targetReps} • Отдых: ${meso.restSeconds}",
            margin + 20f, my + 50f, infoPaint
        )
        // The intensities are fractions of 1RM. Example: intensityMin 0.7 and intensityMax 0.85
        // print as 70–85, rounded by %.0f.
        canvas.drawText(
            "Интенсивность: ${String.format("%.0f", meso.intensityMin * 100)}–${String.format("%.0f", meso.intensityMax * 100)}% от 1RM",
            margin + 20f, my + 66f, infoPaint
        )

        my += 88f
        return my
    }

    /**
     * Draws a 34-point tinted band with a left accent strip, the day name and the duration, and
     * returns startY + 38.
     */
    private fun drawWorkoutDayHeader(canvas: Canvas, startY: Float, day: WorkoutDayPdfData): Float {
        var dy = startY
        // getDayEmoji falls back to a square for any dayOfWeek outside 1..7.
        val emoji = getDayEmoji(day.dayOfWeek)

        val dayPaint = Paint().apply { color = Color.argb(15, 108, 99, 255) }
        canvas.drawRoundRect(RectF(margin, dy, pageWidth - margin, dy + 34f), 8f, 8f, dayPaint)

        val accentPaint = Paint().apply { color = colorPrimary }
        // 4-point-wide strip in colorPrimary along the band's left edge.
        canvas.drawRoundRect(RectF(margin, dy, margin + 4f, dy + 34f), 2f, 2f, accentPaint)

        val dayNamePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorText; textSize = 14f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        canvas.drawText("$emoji  ${day.name}", margin + 14f, dy + 22f, dayNamePaint)

        val durPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorTextSecondary; textSize = 10f; textAlign = Paint.Align.RIGHT
        }
        // Right-aligned so the duration ends 12 points inside the right margin, at x = 547.
        canvas.drawText("~${day.durationMin} мин", pageWidth - margin - 12f, dy + 22f, durPaint)

        dy += 38f
        return dy
    }

    /**
     * Draws a 24-point title band, then one line per exercise, and returns startY + 28 + 16 × the
     * exercise count. The caller's ensureSpace uses this same formula.
     */
    private fun drawWarmupSection(canvas: Canvas, startY: Float, description: String, exercises: List<WarmupExercisePdfData>): Float {
        var wy = startY

        val warmupBg = Paint().apply { color = Color.argb(15, 255, 152, 0) }
        canvas.drawRoundRect(RectF(margin, wy, pageWidth - margin, wy + 24f), 6f, 6f, warmupBg)

        val warmupPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorWarmup; textSize = 11f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        canvas.drawText("РАЗМИНКА: $description", margin + 8f, wy + 16f, warmupPaint)
        wy += 28f

        if (exercises.isNotEmpty()) {
            val exListPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = colorTextSecondary; textSize = 10f }
            for (ex in exercises) {
                // Each line's baseline sits 12 points into its 16-point slot.
                canvas.drawText("  • ${ex.name} — ${ex.sets}×${ex.reps}, отдых ${ex.restSec}с", margin + 12f, wy + 12f, exListPaint)
                wy += 16f
            }
        }

        return wy
    }

    /**
     * Column labels are placed by stepping x from 40 to 54, 236, 316, 356, 412, 476 and 529.
     * drawExerciseRow steps its own x, so a column change has to be made in both methods.
     */
    private fun drawExerciseTableHeader(canvas: Canvas, startY: Float): Float {
        var ty = startY

        val headerBg = Paint().apply { color = colorTableHeader }
        canvas.drawRoundRect(RectF(margin, ty, pageWidth - margin, ty + 20f), 4f, 4f, headerBg)

        val hp = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorTextSecondary; textSize = 8f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }

        var x = margin + 4f
        canvas.drawText("#", x, ty + 14f, hp); x += 14f
        canvas.drawText("УПРАЖНЕНИЕ", x, ty + 14f, hp); x += 182f
        canvas.drawText("МЫШЦЫ", x, ty + 14f, hp); x += 80f
        canvas.drawText("ПОДХ.", x, ty + 14f, hp); x += 40f
        canvas.drawText("ПОВТОР.", x, ty + 14f, hp); x += 56f
        canvas.drawText("ВЕС (КГ)", x, ty + 14f, hp); x += 64f
        canvas.drawText("ОТДЫХ", x, ty + 14f, hp); x += 53f
        canvas.drawText("✓", x, ty + 14f, hp)

        // 20-point band plus a 2-point gap.
        ty += 22f
        return ty
    }

    /**
     * Draws one 20-point row with column x positions 40, 54, 236, 322, 358, 418, 480 and a
     * checkbox at 526, and returns startY + 21.
     */
    private fun drawExerciseRow(canvas: Canvas, startY: Float, num: Int, ex: ExercisePdfData, isAlt: Boolean): Float {
        var ry = startY

        if (isAlt) {
            val altBg = Paint().apply { color = colorTableAlt }
            canvas.drawRect(margin, ry, pageWidth - margin, ry + 20f, altBg)
        }

        val numPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = colorText; textSize = 9f }
        val namePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorText; textSize = 9f; typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        val smallPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = colorTextSecondary; textSize = 8f }

        var x = margin + 4f
        canvas.drawText(num.toString(), x, ry + 14f, numPaint); x += 14f

        // Trim long exercise names
        val maxLen = 24
        // Names longer than 24 characters keep 21 characters plus "...", so the shown text is
        // never longer than 24. A 30-character name is shown as its first 21 characters followed
        // by "...".
        val exName = if (ex.name.length > maxLen) ex.name.take(maxLen - 3) + "..." else ex.name
        canvas.drawText(exName, x, ry + 14f, namePaint); x += 182f

        // A muscle group longer than 10 characters becomes its first 9 characters plus ".", which
        // keeps it at 10.
        val muscleName = if (ex.muscleGroup.length > 10) ex.muscleGroup.take(9) + "." else ex.muscleGroup
        canvas.drawText(muscleName, x, ry + 14f, smallPaint); x += 86f
        canvas.drawText("${ex.sets}", x, ry + 14f, namePaint); x += 36f
        canvas.drawText("${ex.repsMin}–${ex.repsMax}", x, ry + 14f, numPaint); x += 60f
        // A null, zero or negative weight prints as a dash. Other values get one decimal place in
        // the default locale.
        val weightText = if (ex.targetWeight != null && ex.targetWeight > 0) String.format("%.1f", ex.targetWeight) else "—"
        canvas.drawText(weightText, x, ry + 14f, namePaint); x += 62f
        canvas.drawText("${ex.restSec}с", x, ry + 14f, numPaint); x += 46f

        // Checkbox for completion
        val cbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorCheckbox; style = Paint.Style.STROKE; strokeWidth = 1.2f
        }
        // An empty 12×12 outlined box at x = 526 to 538, left for ticking off the exercise by
        // hand.
        canvas.drawRoundRect(RectF(x, ry + 4f, x + 12f, ry + 16f), 2f, 2f, cbPaint)

        ry += 20f
        return ry + 1f
    }

    /**
     * Draws the note as one italic line with no wrapping and returns startY + 18.
     */
    private fun drawDayNotes(canvas: Canvas, startY: Float, notes: String): Float {
        var ny = startY
        val notesPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorTextSecondary; textSize = 9f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
        }
        canvas.drawText("Заметка: $notes", margin + 8f, ny + 12f, notesPaint)
        ny += 18f
        return ny
    }

    /**
     * Draws a 36-point tinted box with the note on one line and returns startY + 40.
     */
    private fun drawNotesBox(canvas: Canvas, startY: Float, notes: String): Float {
        var ny = startY
        val notesBox = Paint().apply { color = Color.argb(20, 108, 99, 255) }
        canvas.drawRoundRect(RectF(margin, ny, pageWidth - margin, ny + 36f), 8f, 8f, notesBox)

        val notesPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = colorPrimary; textSize = 11f }
        canvas.drawText(notes, margin + 12f, ny + 22f, notesPaint)
        ny += 40f
        return ny
    }

    /**
     * Adds 4 points of top padding, draws a 24-point accent bar and the emoji-prefixed title, and
     * returns startY + 36.
     */
    private fun drawSectionHeader(canvas: Canvas, startY: Float, title: String, emoji: String, accentColor: Int): Float {
        var y = startY + 4f

        val accent = Paint().apply { color = accentColor }
        canvas.drawRoundRect(RectF(margin, y, margin + 4f, y + 24f), 2f, 2f, accent)

        val tp = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorText; textSize = 14f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        canvas.drawText("$emoji  $title", margin + 14f, y + 18f, tp)
        y += 32f
        return y
    }

    /**
     * Dashed pattern of 4 points drawn and 4 skipped, inset 20 points from each margin. Returns y
     * + 4.
     */
    private fun drawThinDivider(canvas: Canvas, y: Float): Float {
        val p = Paint().apply {
            color = colorDivider; strokeWidth = 0.5f
            pathEffect = DashPathEffect(floatArrayOf(4f, 4f), 0f)
        }
        canvas.drawLine(margin + 20f, y, pageWidth - margin - 20f, y, p)
        return y + 4f
    }

    private fun drawNotesSection(canvas: Canvas, startY: Float): Float {
        val ny = drawSectionHeader(canvas, startY, "ЗАМЕТКИ", "📝", colorTextSecondary)

        // Lined area
        val linePaint = Paint().apply { color = Color.parseColor("#DDDDDD"); strokeWidth = 0.5f }
        // The first ruled line sits exactly at the y the section header returns.
        var lineY = ny
        for (i in 0 until 8) {
            canvas.drawLine(margin, lineY, pageWidth - margin, lineY, linePaint)
            lineY += 22f
        }

        // Returns the position one step below the last drawn line, that is, startY + 36 + 8*22 =
        // startY + 212.
        return lineY
    }

    /**
     * Centred at x = 297.5 with its baseline at 824, below the 776-point limit that ensureSpace
     * keeps content above.
     */
    private fun drawPageFooter(canvas: Canvas, pageNum: Int) {
        val footerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorTextSecondary; textSize = 8f; textAlign = Paint.Align.CENTER
        }
        canvas.drawText("Страница $pageNum  •  Perfect Body", pageWidth / 2f, pageHeight - 18f, footerPaint)
    }

    /**
     * Returns nothing because it is the last element drawn in the document. The band spans startY
     * + 8 to startY + 44.
     */
    private fun drawBrandingFooter(canvas: Canvas, startY: Float) {
        val y = startY + 8f

        val brandBg = Paint().apply {
            shader = LinearGradient(margin, y, pageWidth - margin, y + 36f,
                colorPrimary, colorPrimaryDark, Shader.TileMode.CLAMP)
        }
        canvas.drawRoundRect(RectF(margin, y, pageWidth - margin, y + 36f), 10f, 10f, brandBg)

        val brandPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorWhite; textSize = 11f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            textAlign = Paint.Align.CENTER
        }
        canvas.drawText("Perfect Body — Красивое тело просто!", pageWidth / 2f, y + 23f, brandPaint)
    }

    // ── Helpers ──

    private fun getMesoColor(typeName: String): Int = when {
        // The checks run in order and the first match wins: a name containing both "Сила" and
        // "Гипертрофия" gets the hypertrophy colour. Names matching none of them get colorPrimary.
        typeName.contains("Гипертрофия", ignoreCase = true) -> colorHypertrophy
        typeName.contains("Сила", ignoreCase = true) -> colorStrength
        typeName.contains("Выносливость", ignoreCase = true) -> colorEndurance
        typeName.contains("Deload", ignoreCase = true) || typeName.contains("Разгрузка", ignoreCase = true) -> colorDeload
        else -> colorPrimary
    }

    /**
     * Maps dayOfWeek 1..7 to coloured circles; every other value gets the square.
     */
    private fun getDayEmoji(dow: Int): String = when (dow) {
        1 -> "🟣"; 2 -> "🔵"; 3 -> "🟢"; 4 -> "🟡"
        5 -> "🟠"; 6 -> "🔴"; 7 -> "⚪"; else -> "⬜"
    }
}
