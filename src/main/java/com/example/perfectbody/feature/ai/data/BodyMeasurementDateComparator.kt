/*
 * Orders body measurement entities by their date in ascending order, so the earliest measurement
 * comes first.
 */
package com.example.perfectbody.feature.ai.data

internal object BodyMeasurementDateComparator : java.util.Comparator<com.example.perfectbody.feature.profile.data.BodyMeasurementEntity> {
    override fun compare(a: com.example.perfectbody.feature.profile.data.BodyMeasurementEntity, b: com.example.perfectbody.feature.profile.data.BodyMeasurementEntity): Int = compareValues(a.date, b.date)
}
