/*
 * Orders workout completions by date, newest first, because the swapped compareValues arguments
 * reverse the natural ascending order.
 */
package com.example.perfectbody.feature.ai.data

internal object CompletionDateDescendingComparator : java.util.Comparator<com.example.perfectbody.feature.workout.data.WorkoutCompletionEntity> {
    override fun compare(a: com.example.perfectbody.feature.workout.data.WorkoutCompletionEntity, b: com.example.perfectbody.feature.workout.data.WorkoutCompletionEntity): Int = compareValues(b.date, a.date)
}
