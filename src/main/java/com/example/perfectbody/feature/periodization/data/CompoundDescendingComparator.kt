/*
 * Orders exercise templates so compound ones (isCompound true) come before non-compound ones.
 */
package com.example.perfectbody.feature.periodization.data

internal class CompoundDescendingComparator : Comparator<ExerciseTemplate> {
    override fun compare(a: ExerciseTemplate, b: ExerciseTemplate): Int {
        return compareValues(b.isCompound, a.isCompound)
    }
}
