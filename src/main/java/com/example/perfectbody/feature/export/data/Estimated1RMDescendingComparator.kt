package com.example.perfectbody.feature.export.data

// Orders exercise progress by estimated 1RM, highest first.
class Estimated1RMDescendingComparator<T> : Comparator<T> {
    /**
     * Swapped arguments sort descending; non-ExerciseProgress elements throw ClassCastException.
     */
    override fun compare(first: T, second: T): Int =
        compareValues((second as ExerciseProgress).estimated1RM, (first as ExerciseProgress).estimated1RM)
}
