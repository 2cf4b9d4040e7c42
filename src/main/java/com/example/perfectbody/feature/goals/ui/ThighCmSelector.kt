/*
 * Returns the thigh value of a body measurement entity; null passes through unchanged.
 */
package com.example.perfectbody.feature.goals.ui

import com.example.perfectbody.feature.profile.data.BodyMeasurementEntity

private object ThighCmSelector : (BodyMeasurementEntity) -> Float? {
    override fun invoke(m: BodyMeasurementEntity): Float? = m.thighCm
}
