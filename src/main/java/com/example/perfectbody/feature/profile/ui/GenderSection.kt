/*
 * Shows a gender header and two equally wide cards in a row, both bound to one
 * MutableState<Gender> owned by the caller. Each card counts as selected when that state equals
 * its enum value, and its click callback is built around the same state.
 */
package com.example.perfectbody.feature.profile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.perfectbody.core.ui.components.SectionHeader
import com.example.perfectbody.feature.profile.data.Gender

class GenderSection(private val selectedGender: MutableState<Gender>) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        SectionHeader("Пол")
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // remember keeps one callback object for the life of this composition, so each
            // recomposition passes the card the same onClick; weight(1f) on both cards splits the
            // width left after the 12 dp gap evenly between them.
            GenderCard(
                label = "Мужской",
                emoji = "♂️",
                color = MaleColor,
                selected = selectedGender.value == Gender.MALE,
                onClick = remember { SetGenderMale(selectedGender) },
                modifier = Modifier.weight(1f)
            )
            GenderCard(
                label = "Женский",
                emoji = "♀️", color = FemaleColor,
                selected = selectedGender.value == Gender.FEMALE,
                onClick = remember { SetGenderFemale(selectedGender) },
                modifier = Modifier.weight(1f)
            )
        }
    }
}
