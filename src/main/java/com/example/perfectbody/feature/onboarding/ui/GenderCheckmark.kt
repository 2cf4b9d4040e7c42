/*
 * Shows a rounded check icon only when the given gender equals the selected one, marking the
 * chosen option. The icon has no content description, so accessibility services skip it.
 */
package com.example.perfectbody.feature.onboarding.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.example.perfectbody.feature.profile.data.Gender

internal class GenderCheckmark(
    private val selectedGender: Gender,
    private val gender: Gender,
) {
    @Composable
    operator fun invoke() {
        if (selectedGender == gender) {
            Icon(Icons.Rounded.Check, contentDescription = null)
        }
    }
}
