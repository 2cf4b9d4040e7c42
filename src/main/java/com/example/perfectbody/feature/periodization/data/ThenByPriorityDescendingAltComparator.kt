/*
 * Keeps base order; only when base returns 0 does higher priority come first, so priority 3
 * precedes priority 1.
 */
package com.example.perfectbody.feature.periodization.data

internal class ThenByPriorityDescendingAltComparator(
    private val base: Comparator<ExerciseTemplate>
) : Comparator<ExerciseTemplate> {
    override fun compare(a: ExerciseTemplate, b: ExerciseTemplate): Int {
        val cmp = base.compare(a, b)
        if (cmp != 0) return cmp
        return compareValues(b.priority, a.priority)
    }
}
