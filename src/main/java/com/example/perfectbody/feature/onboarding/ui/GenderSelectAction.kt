/*
 * A no-argument function that passes its fixed gender to onGenderChange on every call.
 */
package com.example.perfectbody.feature.onboarding.ui

import com.example.perfectbody.feature.profile.data.Gender

internal class GenderSelectAction(
    private val onGenderChange: (Gender) -> Unit,
    private val gender: Gender,
) : () -> Unit {
    override fun invoke() {
        onGenderChange(gender)
    }
}
