/*
 * Sorts workout-day entries in ascending order of each entry's day.orderIndex, so index 0 comes
 * before index 1.
 */
package com.example.perfectbody.feature.ai.data

internal object WorkoutDayOrderComparator : java.util.Comparator<com.example.perfectbody.feature.workout.data.WorkoutDayWithExercises> {
    override fun compare(a: com.example.perfectbody.feature.workout.data.WorkoutDayWithExercises, b: com.example.perfectbody.feature.workout.data.WorkoutDayWithExercises): Int = compareValues(a.day.orderIndex, b.day.orderIndex)
}
