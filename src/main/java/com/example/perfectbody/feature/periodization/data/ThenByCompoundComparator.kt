/*
 * Orders by base first; when base returns 0, non-compound templates precede compound ones, since
 * false sorts below true.
 */
package com.example.perfectbody.feature.periodization.data

internal class ThenByCompoundComparator(
    private val base: Comparator<ExerciseTemplate>
) : Comparator<ExerciseTemplate> {
    override fun compare(a: ExerciseTemplate, b: ExerciseTemplate): Int {
        val cmp = base.compare(a, b)
        if (cmp != 0) return cmp
        return compareValues(a.isCompound, b.isCompound)
    }
}
