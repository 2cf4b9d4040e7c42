// Stand-in for MPAndroidChart's chart components (com.github.PhilJay:MPAndroidChart): no registry
// reachable here serves MPAndroidChart. Only the members PerfectBody's weight chart sets.
package com.github.mikephil.charting.components

import com.github.mikephil.charting.formatter.ValueFormatter

abstract class ComponentBase {
    var isEnabled: Boolean = true
}

class Description : ComponentBase()

abstract class AxisBase : ComponentBase() {
    var valueFormatter: ValueFormatter? = null
    internal var drawGridLines = true

    fun setDrawGridLines(enabled: Boolean) {
        drawGridLines = enabled
    }
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM }

    var position: XAxisPosition = XAxisPosition.TOP
}

class YAxis : AxisBase()
