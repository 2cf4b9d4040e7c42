/*
 * Pairs a name with an integer count.
 */
package com.example.perfectbody.feature.export.data

data class WorkoutFrequency(
    val name: String,
    val count: Int
)
