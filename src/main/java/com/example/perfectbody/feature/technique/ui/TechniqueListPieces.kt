/*
 * Builds the parts of the technique library list: a card per guide, a sideways-scrolling
 * muscle-group filter, group headers, a found-count line and an empty-search message. Each part
 * draws only what the caller passes in and reports taps through the caller's callbacks. The only
 * state held here is the filter row's scroll position. The selected group comes in as
 * selectedGroup and goes out through onGroupSelected, so the caller decides which chip and header
 * are highlighted; TealPrimary marks the selection in both.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.perfectbody.feature.technique.data.ExerciseTechnique
import com.example.perfectbody.feature.technique.data.MuscleGroup

/** One guide in the library: its picture, name, muscle group and difficulty; a tap opens the guide. */
@Composable
internal fun ExerciseCard(exercise: ExerciseTechnique, onClick: () -> Unit) {
    // Passing onClick to Card makes the whole card, padding included, the tap target.
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        Row(Modifier.padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
            // The clip rounds the 72 dp picture box so the image corners follow the card's own
            // rounded shape.
            Box(Modifier.size(72.dp).clip(RoundedCornerShape(12.dp))) { ExerciseCardImage(exercise) }
            Column(Modifier.padding(start = 12.dp)) {
                ExerciseNameText(exercise)
                Row {
                    ExerciseCardMuscleGroupText(exercise)
                    ExerciseCardDifficultyText(exercise)
                }
            }
        }
    }
}

/** A row of chips, one per muscle group with its count; the selected one is highlighted. */
@Composable
internal fun MuscleGroupFilter(
    groups: List<MuscleGroup>,
    selectedGroup: MuscleGroup?,
    exercisesCountByGroup: Map<MuscleGroup, Int>,
    onGroupSelected: (MuscleGroup) -> Unit
) {
    // horizontalScroll lets chips wider than the screen scroll sideways, and rememberScrollState
    // keeps the scroll offset across recompositions.
    Row(
        Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Chips follow the order of groups. A null selectedGroup highlights no chip, and so does a
        // selected group that is missing from groups. A group with no entry in
        // exercisesCountByGroup shows a count of 0.
        groups.forEach { group ->
            FilterChip(
                selected = group == selectedGroup,
                onClick = MuscleGroupSelectAction(onGroupSelected, group),
                label = { MuscleGroupFilterLabel(group, exercisesCountByGroup[group] ?: 0, group == selectedGroup)() },
                colors = FilterChipDefaults.filterChipColors(selectedContainerColor = TealPrimary.copy(alpha = 0.25f))
            )
        }
    }
}

/** The title of a muscle group's block in the list: emoji, name and number of guides. */
@Composable
internal fun MuscleGroupHeader(group: MuscleGroup, count: Int, isSelected: Boolean = false, onClick: () -> Unit) {
    // For a group whose emoji is 💪, named "Грудь", with 5 guides, this reads "💪 Грудь · 5". The
    // clickable area spans the full width because clickable comes before padding.
    Text(
        text = "${group.emoji} ${group.displayName} · $count",
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        color = if (isSelected) TealPrimary else MaterialTheme.colorScheme.onSurface,
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold
    )
}

/** The number of guides matching the search. */
@Composable
internal fun SearchResultsItem(resultsCount: Int) {
    // The count is shown exactly as passed, 0 included.
    Text(
        text = "Найдено: $resultsCount",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
        fontSize = 14.sp
    )
}

/** Shown when nothing matches the search. */
@Composable
internal fun EmptySearchResult(query: String) {
    Column(Modifier.fillMaxWidth().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text("🔍", fontSize = 40.sp)
        // A query that is empty or only spaces gets the generic message, so the quote marks never
        // wrap blank text.
        Text(
            text = if (query.isBlank()) "Ничего не найдено" else "По запросу «$query» ничего не найдено",
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
        )
    }
}
