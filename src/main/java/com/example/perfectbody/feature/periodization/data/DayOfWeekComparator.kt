/*
 * Orders workout days by ascending dayOfWeek, the same order as the DAO's ORDER BY dayOfWeek
 * queries.
 */
package com.example.perfectbody.feature.periodization.data

internal class DayOfWeekComparator : Comparator<PeriodizedWorkoutDayEntity> {
    override fun compare(a: PeriodizedWorkoutDayEntity, b: PeriodizedWorkoutDayEntity): Int {
        return compareValues(a.dayOfWeek, b.dayOfWeek)
    }
}
