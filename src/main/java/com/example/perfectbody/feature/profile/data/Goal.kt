/*
 * Three profile goals; Converters stores each one by its constant name.
 */
package com.example.perfectbody.feature.profile.data

enum class Goal {
    LOSE_WEIGHT, MAINTAIN, GAIN_MUSCLE
}
