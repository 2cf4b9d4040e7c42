/*
 * The two gender values a UserEntity records for its user.
 */
package com.example.perfectbody.feature.profile.data

enum class Gender {
    MALE, FEMALE
}
