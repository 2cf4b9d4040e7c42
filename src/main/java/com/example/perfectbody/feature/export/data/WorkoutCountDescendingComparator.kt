package com.example.perfectbody.feature.export.data

// Orders workout frequencies by count, highest first.
class WorkoutCountDescendingComparator<T> : Comparator<T> {
    /**
     * Swapped arguments sort descending; equal counts stay in input order under stable sorts.
     */
    override fun compare(first: T, second: T): Int =
        compareValues((second as WorkoutFrequency).count, (first as WorkoutFrequency).count)
}
