/*
 * Builds the rows of the exercise technique list into a LazyListScope. The rows it shows depend on
 * the search flag, the query, the selected group and the filtered and grouped exercises passed in.
 * The class is itself a function of LazyListScope, so an instance can stand wherever such a
 * content lambda is expected. Every branch is decided from the state values at the moment invoke
 * runs. With no group selected, each group gets a header, its cards and a spacer. With a group
 * selected, the list is one flat run of keyed cards.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.perfectbody.feature.technique.data.ExerciseTechnique
import com.example.perfectbody.feature.technique.data.MuscleGroup
import java.util.SortedMap

/**
 * =============================================================================
 * Модуль: Content Block — LazyColumn
 *
 * LazyItemScope это контекст внутри scope.items { } и scope.item { }
 * Все extension-свойства на LazyItemScope работают ТОЛЬКО внутри них.
 * =============================================================================
 */
internal class ExerciseTechniqueListLazyContent(
    private val filteredExercises: List<ExerciseTechnique>,
    private val groupedExercises: SortedMap<MuscleGroup, List<ExerciseTechnique>>,
    private val isSearchActive: MutableState<Boolean>,
    private val muscleGroups: List<MuscleGroup>,
    private val countByGroup: Map<MuscleGroup, Int>,
    private val selectedGroup: MutableState<MuscleGroup?>,
    private val searchQuery: MutableState<String>,
    private val onNavigateToDetail: (String) -> Unit,
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // Заголовок — только когда поиск не активен
            if (!isSearchActive.value) {
                // The app bar is a list row, so it scrolls with the content and is left out
                // entirely while search is active.
                item {
                    TopAppBar(
                        title = {
                            Text(
                                text = "Техника упражнений",
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    )
                }
            }

            // Фильтр по группам мышц
            item {
                // The filter row receives the shared selectedGroup state itself rather than its
                // current value, and that same state picks which branch below is built.
                MuscleGroupFilterItem(
                    muscleGroups = muscleGroups,
                    countByGroup = countByGroup,
                    selectedGroup = selectedGroup
                ).run { invoke() }
            }

            // Заголовок результатов поиска
            if (searchQuery.value.isNotBlank()) {
                // The count comes from filteredExercises, and this row appears only for a
                // non-blank query, so a query of spaces adds no results header.
                item {
                    SearchResultsItem(resultsCount = filteredExercises.size)
                }
            }

            // Пустой поиск
            if (filteredExercises.isEmpty()) {
                // Shown whenever filteredExercises is empty, whether or not any query was typed.
                item {
                    EmptySearchItem(
                        searchQuery = searchQuery
                    ).run { invoke() }
                }
            }

            // Упражнения группировка по группам мышц
            if (selectedGroup.value != null) {
                // Если выбрана конкретная группа — показываем плоский список
                items(
                    items = filteredExercises,
                    key = { it.id }
                ) { exercise ->
                    ExerciseCard(
                        exercise = exercise,
                        onClick = { onNavigateToDetail(exercise.id) }
                    )
                }
            } else {
                // Показываем все группы
                groupedExercises.forEach { (group, exercises) ->
                    item(key = "header_${group.name}") {
                        // Clicking a header stores its group in selectedGroup, so the next build
                        // takes the flat-list branch instead of this grouped one.
                        MuscleGroupHeader(
                            group = group,
                            count = exercises.size,
                            isSelected = selectedGroup.value == group,
                            onClick = { selectedGroup.value = group }
                        )
                    }
                    // Cards are keyed by exercise id, while headers and spacers use group-name
                    // keys. Compose requires keys to be unique across the whole list, so the same
                    // id appearing in two groups would break it.
                    items(
                        items = exercises,
                        key = { it.id }
                    ) { exercise ->
                        ExerciseCard(
                            exercise = exercise,
                            onClick = { onNavigateToDetail(exercise.id) }
                        )
                    }
                    // Each group ends with an 8 dp gap. For groups of 3 and 2 exercises this
                    // branch emits 1+3+1 and 1+2+1 rows, 9 in total.
                    item(key = "spacer_${group.name}") {
                        Spacer(Modifier.height(8.dp))
                    }
                }
            }

            // Нижний отступ
            item {
                // This bottom padding is added in every state, including when there are no results
                // at all.
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}
