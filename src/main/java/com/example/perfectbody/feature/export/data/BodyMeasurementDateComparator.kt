/*
 * Generic comparator that casts both elements to BodyMeasurementEntity and compares their date
 * fields.
 */
package com.example.perfectbody.feature.export.data

import com.example.perfectbody.feature.profile.data.BodyMeasurementEntity

// Orders body measurements by date, oldest first.
class BodyMeasurementDateComparator<T> : Comparator<T> {
    /**
     * An element of any other type makes the cast throw ClassCastException.
     */
    override fun compare(first: T, second: T): Int =
        compareValues((first as BodyMeasurementEntity).date, (second as BodyMeasurementEntity).date)
}
