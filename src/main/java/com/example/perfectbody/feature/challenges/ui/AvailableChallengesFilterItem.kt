/*
 * Renders a filter chip that clears the challenge type filter. The chip is selected, and shows a
 * check icon, only while selectedFilter holds null.
 */
package com.example.perfectbody.feature.challenges.ui

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DoneAll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.perfectbody.feature.challenges.data.ChallengeType

internal class AvailableChallengesFilterItem(
    private val selectedFilter: MutableState<ChallengeType?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reading selectedFilter.value during composition makes the chip recompose when the filter
        // changes. A click always sets null, so clicking again keeps the chip selected rather than
        // toggling it.
        FilterChip(
            selected = selectedFilter.value == null,
            onClick = { selectedFilter.value = null },
            label = { Text("Все") },
            leadingIcon = {
                if (selectedFilter.value == null) {
                    // The icon is decorative, with no content description, and sits in a 16dp box.
                    Icon(
                        imageVector = Icons.Rounded.DoneAll,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
        )
    }
}
