/*
 * Orders workout schedule entries by their dayOfWeek value in ascending order, using that value's
 * natural comparison.
 */
package com.example.perfectbody.feature.ai.data

internal object WorkoutScheduleDayComparator : java.util.Comparator<com.example.perfectbody.feature.workout.data.WorkoutScheduleEntity> {
    override fun compare(a: com.example.perfectbody.feature.workout.data.WorkoutScheduleEntity, b: com.example.perfectbody.feature.workout.data.WorkoutScheduleEntity): Int = compareValues(a.dayOfWeek, b.dayOfWeek)
}
