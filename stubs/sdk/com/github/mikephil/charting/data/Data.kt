// Stand-in for MPAndroidChart's line data (com.github.PhilJay:MPAndroidChart): no registry reachable here
// serves MPAndroidChart. Only the members PerfectBody's weight chart sets; LineChart draws them.
package com.github.mikephil.charting.data

import android.graphics.Color

class Entry(val x: Float, val y: Float)

class LineDataSet(val entries: List<Entry>, val label: String) {
    enum class Mode { LINEAR, CUBIC_BEZIER }

    var color: Int = Color.rgb(140, 234, 255)
    var valueTextColor: Int = Color.BLACK
    var lineWidth: Float = 1f
    var circleRadius: Float = 4f
    var mode: Mode = Mode.LINEAR
    var fillColor: Int = Color.rgb(140, 234, 255)
    var fillAlpha: Int = 85
    internal var circleColor: Int = Color.rgb(140, 234, 255)
    internal var drawValues = true
    internal var drawFilled = false

    fun setCircleColor(color: Int) {
        circleColor = color
    }

    fun setDrawValues(enabled: Boolean) {
        drawValues = enabled
    }

    fun setDrawFilled(filled: Boolean) {
        drawFilled = filled
    }
}

class LineData(vararg dataSets: LineDataSet) {
    val dataSets: List<LineDataSet> = dataSets.toList()
}
