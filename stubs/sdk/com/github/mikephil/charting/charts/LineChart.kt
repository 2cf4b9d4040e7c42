// Stand-in for MPAndroidChart's LineChart (com.github.PhilJay:MPAndroidChart): no registry reachable here
// serves MPAndroidChart. A plain View that draws each data set on its canvas (fill, line, points, values)
// and the x-axis labels through the axis' formatter, scaled to the data; touch, drag and zoom flags are
// kept but there are no gestures. Only the members PerfectBody's weight chart calls.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

class LineChart(context: Context) : View(context) {
    /**
     * onDraw never reads description or axisRight, whereas MPAndroidChart draws the description
     * text and the right axis' labels.
     */
    val description = Description()
    val xAxis = XAxis()
    val axisRight = YAxis()
    var data: LineData? = null
    private var touchEnabled = true
    private var dragEnabled = true
    private var scaleEnabled = true
    private var pinchZoom = false

    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setTouchEnabled(enabled: Boolean) { touchEnabled = enabled }
    fun setDragEnabled(enabled: Boolean) { dragEnabled = enabled }
    fun setScaleEnabled(enabled: Boolean) { scaleEnabled = enabled }
    fun setPinchZoom(enabled: Boolean) { pinchZoom = enabled }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val sets = data?.dataSets.orEmpty().filter { it.entries.isNotEmpty() }
        // With no non-empty data set nothing is drawn, whereas MPAndroidChart shows its no-data
        // text.
        if (sets.isEmpty()) return
        val all = sets.flatMap { it.entries }
        val minX = all.minOf { it.x }
        val maxX = all.maxOf { it.x }
        val minY = all.minOf { it.y }
        // The y range is exactly minY to maxY with no margin, so the extreme points touch the plot
        // edges. The library's axis adds 10% of the range above and below by default.
        val maxY = all.maxOf { it.y }
        val textSize = 10f * density
        paint.textSize = textSize
        paint.textAlign = Paint.Align.CENTER
        val labels = all.map { it.x }.distinct().associateWith { xAxis.valueFormatter?.getFormattedValue(it) ?: it.toString() }
        val pad = 12f * density
        val side = maxOf(pad, (labels.values.maxOfOrNull { paint.measureText(it) } ?: 0f) / 2 + 2f * density)
        val left = side
        val right = width - side
        val top = pad + textSize
        val bottom = height - pad - if (xAxis.isEnabled) textSize * 1.5f else 0f
        fun px(x: Float) = if (maxX == minX) (left + right) / 2 else left + (x - minX) / (maxX - minX) * (right - left)
        fun py(y: Float) = if (maxY == minY) (top + bottom) / 2 else bottom - (y - minY) / (maxY - minY) * (bottom - top)

        if (xAxis.isEnabled) {
            val labelY = if (xAxis.position == XAxis.XAxisPosition.BOTTOM) height - pad else pad
            labels.forEach { (x, label) ->
                if (xAxis.drawGridLines) {
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = density
                    paint.color = android.graphics.Color.LTGRAY
                    canvas.drawLine(px(x), top, px(x), bottom, paint)
                }
                paint.style = Paint.Style.FILL
                paint.color = android.graphics.Color.DKGRAY
                canvas.drawText(label, px(x), labelY, paint)
            }
        }

        for (set in sets) {
            val entries = set.entries.sortedBy { it.x }
            val points = entries.map { px(it.x) to py(it.y) }
            val line = Path().apply {
                moveTo(points[0].first, points[0].second)
                for (i in 1 until points.size) {
                    val (x, y) = points[i]
                    if (set.mode == LineDataSet.Mode.CUBIC_BEZIER) {
                        // control points as MPAndroidChart's cubic mode: 0.2 of the neighbours' span
                        val (prevX, prevY) = points[i - 1]
                        val (beforeX, beforeY) = points[maxOf(i - 2, 0)]
                        val (nextX, nextY) = points[minOf(i + 1, points.size - 1)]
                        cubicTo(
                            prevX + (x - beforeX) * 0.2f, prevY + (y - beforeY) * 0.2f,
                            x - (nextX - prevX) * 0.2f, y - (nextY - prevY) * 0.2f, x, y
                        )
                    } else {
                        lineTo(x, y)
                    }
                }
            }
            if (set.drawFilled) {
                val fill = Path(line).apply {
                    lineTo(points.last().first, bottom)
                    lineTo(points[0].first, bottom)
                    close()
                }
                paint.style = Paint.Style.FILL
                paint.color = set.fillColor
                paint.alpha = set.fillAlpha
                canvas.drawPath(fill, paint)
            }
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = set.lineWidth * density
            paint.color = set.color
            canvas.drawPath(line, paint)

            paint.style = Paint.Style.FILL
            for ((i, point) in points.withIndex()) {
                paint.color = set.circleColor
                canvas.drawCircle(point.first, point.second, set.circleRadius * density, paint)
                if (set.drawValues) {
                    paint.color = set.valueTextColor
                    // The value is printed with Float.toString, so 72.5 is shown as "72.5", rather
                    // than through the library's default value formatter.
                    canvas.drawText(entries[i].y.toString(), point.first, point.second - set.circleRadius * density - 4f * density, paint)
                }
            }
        }
    }
}
