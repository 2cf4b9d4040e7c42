/*
 * Renders the display text for one Gender. The when has no else branch, so every Gender value
 * needs its own label here.
 */
package com.example.perfectbody.feature.onboarding.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.example.perfectbody.feature.profile.data.Gender

internal class GenderLabel(
    private val gender: Gender,
) {
    @Composable
    operator fun invoke() {
        val s = when (gender) {
            Gender.MALE -> "Мужской"
            Gender.FEMALE -> "Женский"
        }
        Text(s)
    }
}
