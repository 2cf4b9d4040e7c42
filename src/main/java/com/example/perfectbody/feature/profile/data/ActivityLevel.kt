/*
 * The five activity levels a UserEntity records for its user.
 */
package com.example.perfectbody.feature.profile.data

enum class ActivityLevel {
    SEDENTARY, LIGHT, MODERATE, ACTIVE, VERY_ACTIVE
}
