/*
 * Turns a chart's x-axis value into a day.month label by truncating it to an index into the
 * measurement list.
 */
package com.example.perfectbody.feature.goals.ui

import com.example.perfectbody.feature.profile.data.BodyMeasurementEntity
import com.github.mikephil.charting.formatter.ValueFormatter

import java.time.format.DateTimeFormatter

class WeightLineChartValueFormatter(private val measurements: List<BodyMeasurementEntity>) : ValueFormatter() {
    private val formatter = DateTimeFormatter.ofPattern("dd.MM")

    override fun getFormattedValue(value: Float): String {
        val index = value.toInt()
        // Indices outside the list, such as -1 or size, yield an empty label; 2.7 truncates to
        // index 2.
        return if (index >= 0 && index < measurements.size) {
            measurements[index].date.format(formatter)
        } else {
            ""
        }
    }
}
