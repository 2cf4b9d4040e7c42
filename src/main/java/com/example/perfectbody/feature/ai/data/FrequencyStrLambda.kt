/*
 * Formats an entry mapping a day index to completions as a line naming the day and its completion
 * count.
 */
package com.example.perfectbody.feature.ai.data

import com.example.perfectbody.feature.workout.data.WorkoutCompletionEntity

internal class FrequencyStrLambda(private val dayNames: List<String>) : (Map.Entry<Int, List<WorkoutCompletionEntity>>) -> CharSequence {
    override fun invoke(entry: Map.Entry<Int, List<WorkoutCompletionEntity>>): CharSequence {
        // Any index outside dayNames yields "?".
        val dayName = dayNames.getOrElse(entry.key) { "?" }
        return "$dayName: ${entry.value.size} раз"
    }
}
