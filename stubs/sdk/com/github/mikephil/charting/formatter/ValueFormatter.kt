// Stand-in for MPAndroidChart's ValueFormatter (com.github.PhilJay:MPAndroidChart): no registry reachable
// here serves MPAndroidChart. Only getFormattedValue, which PerfectBody's x-axis formatters override.
package com.github.mikephil.charting.formatter

abstract class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()
}
