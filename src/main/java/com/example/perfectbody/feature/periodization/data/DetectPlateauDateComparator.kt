/*
 * Orders workout logs newest first by comparing dates in reverse, the same order as ORDER BY date
 * DESC.
 */
package com.example.perfectbody.feature.periodization.data

// Helpers for sorted lists
internal class DetectPlateauDateComparator : Comparator<PeriodizedWorkoutLogEntity> {
    override fun compare(a: PeriodizedWorkoutLogEntity, b: PeriodizedWorkoutLogEntity): Int {
        return compareValues(b.date, a.date)
    }
}
