/*
 * Picks the nullable calf girth out of a stored body measurement record.
 */
package com.example.perfectbody.feature.goals.ui

import com.example.perfectbody.feature.profile.data.BodyMeasurementEntity

private object CalvesCmSelector : (BodyMeasurementEntity) -> Float? {
    override fun invoke(m: BodyMeasurementEntity): Float? = m.calvesCm
}
