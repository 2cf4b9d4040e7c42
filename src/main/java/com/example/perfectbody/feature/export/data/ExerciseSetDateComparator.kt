package com.example.perfectbody.feature.export.data

import com.example.perfectbody.feature.workout.data.ExerciseSetRecord

// Orders exercise set records by date, oldest first.
class ExerciseSetDateComparator<T> : Comparator<T> {
    /**
     * The cast is unchecked, so elements other than ExerciseSetRecord throw ClassCastException.
     */
    override fun compare(first: T, second: T): Int =
        compareValues((first as ExerciseSetRecord).date, (second as ExerciseSetRecord).date)
}
