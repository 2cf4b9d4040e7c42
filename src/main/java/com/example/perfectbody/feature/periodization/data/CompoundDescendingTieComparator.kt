/*
 * Sorts compound templates ahead of non-compound ones; equal flags return 0, leaving ties to the
 * sort or an outer comparator.
 */
package com.example.perfectbody.feature.periodization.data

internal class CompoundDescendingTieComparator : Comparator<ExerciseTemplate> {
    override fun compare(a: ExerciseTemplate, b: ExerciseTemplate): Int {
        return compareValues(b.isCompound, a.isCompound)
    }
}
