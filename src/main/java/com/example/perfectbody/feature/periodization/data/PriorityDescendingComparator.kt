/*
 * Orders exercise templates by priority, highest first, so 5 sorts before 2.
 */
package com.example.perfectbody.feature.periodization.data

internal class PriorityDescendingComparator : Comparator<ExerciseTemplate> {
    override fun compare(a: ExerciseTemplate, b: ExerciseTemplate): Int {
        return compareValues(b.priority, a.priority)
    }
}
