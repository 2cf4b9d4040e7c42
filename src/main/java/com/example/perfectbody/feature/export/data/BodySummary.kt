/*
 * Carries body-progress figures: starting and ending weight, their change, how many measurements
 * were counted, and the change for each tracked body part.
 */
package com.example.perfectbody.feature.export.data

/**
 * Every figure defaults to null and the count defaults to zero.
 */
data class BodySummary(
    val startWeight: Float? = null,
    val endWeight: Float? = null,
    val weightChange: Float? = null,
    val measurementsCount: Int = 0,
    // Изменения замеров
    val waistChange: Float? = null,
    val chestChange: Float? = null,
    val bicepsChange: Float? = null,
    val hipsChange: Float? = null,
    val thighChange: Float? = null,
    val shouldersChange: Float? = null,
    val calvesChange: Float? = null
)
