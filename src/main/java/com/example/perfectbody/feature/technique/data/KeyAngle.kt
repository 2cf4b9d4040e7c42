/*
 * Describes one joint's target angle as display text with an explanation.
 */
package com.example.perfectbody.feature.technique.data

data class KeyAngle(
    val joint: String,
    val angle: String,
    val description: String
)
