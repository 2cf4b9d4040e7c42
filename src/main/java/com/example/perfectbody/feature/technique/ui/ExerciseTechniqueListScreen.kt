/*
 * Lists all technique guides with a search field in the top bar and a muscle-group filter. The
 * full list is loaded once. The query, the search-open flag and the selected group are kept as
 * MutableState objects and handed to the child content, which changes them directly. Every
 * recomposition then filters the full list by group and query and regroups the result. The list
 * content receives both the filtered list and the per-group counts, and opening a guide navigates
 * to its detail route.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.navigation.NavController
import com.example.perfectbody.core.ui.components.AppBackground
import com.example.perfectbody.feature.technique.data.ExerciseTechniqueRepository
import com.example.perfectbody.feature.technique.data.MuscleGroup

/**
 * Route "exercise_technique": every guide grouped by muscle group, a muscle-group filter and a search
 * (by name or muscle) with the number of matches. A guide opens "exercise_technique_detail/{id}".
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExerciseTechniqueListScreen(navController: NavController) {
    // Loaded once for as long as this screen stays in composition; filtering below always starts
    // from this full list.
    val allExercises = remember { ExerciseTechniqueRepository.getAllExercises() }
    // Passed as the state object itself, not its value, so the search bar and list content can
    // write the query and this screen recomposes with the new filter.
    val searchQuery = remember { mutableStateOf("") }
    val isSearchActive = remember { mutableStateOf(false) }
    // null means no group filter; any group matches.
    val selectedGroup = remember { mutableStateOf<MuscleGroup?>(null) }
    // Shared with SearchBarContent so that component can move focus into the search field.
    val focusRequester = remember { FocusRequester() }
    // The keyboard controller and focus manager are passed to the search bar and the back icon so
    // they can hide the keyboard and clear focus.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Trimmed so "  жим " searches for "жим", and a query of only spaces counts as empty and shows
    // everything.
    val query = searchQuery.value.trim()
    // A guide is kept only if it passes both tests: group (no group selected, or an equal group)
    // and query (empty, or a case-insensitive substring of the name, a target muscle or a
    // secondary muscle). For example, group TRICEPS with query "груд" keeps triceps guides whose
    // muscles include "Грудные".
    val filteredExercises = allExercises.filter { exercise ->
        (selectedGroup.value == null || exercise.muscleGroup == selectedGroup.value) &&
            (query.isEmpty() || exercise.name.contains(query, ignoreCase = true) ||
                (exercise.targetMuscles + exercise.secondaryMuscles).any { it.contains(query, ignoreCase = true) })
    }
    // Counted over the unfiltered list, so the per-group numbers stay the same while searching or
    // filtering. Groups with no guides get no key, and the muscleGroups argument below drops them
    // while keeping enum declaration order.
    val countByGroup = allExercises.groupingBy { it.muscleGroup }.eachCount()
    // Passed to the back icon together with the search state.
    val onNavigateBack: () -> Unit = { navController.popBackStack() }

    AppBackground {
        // toSortedMap below orders the groups by the enum's declaration order, because enum values
        // compare by ordinal.
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = { SearchBarContent(focusRequester, isSearchActive, searchQuery, keyboardController, focusManager) },
                    navigationIcon = { NavigationIconContent(keyboardController, focusManager, onNavigateBack, isSearchActive, searchQuery)() },
                    actions = { SearchActionContent(isSearchActive).run { invoke() } },
                    colors = TopAppBarDefaults.topAppBarColors(Color.Transparent)
                )
            }
        ) { padding ->
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding),
                content = ExerciseTechniqueListLazyContent(
                    filteredExercises = filteredExercises,
                    groupedExercises = filteredExercises.groupBy { it.muscleGroup }.toSortedMap(),
                    isSearchActive = isSearchActive,
                    muscleGroups = MuscleGroup.entries.filter { it in countByGroup },
                    countByGroup = countByGroup,
                    selectedGroup = selectedGroup,
                    searchQuery = searchQuery,
                    onNavigateToDetail = { id -> navController.navigate("exercise_technique_detail/$id") }
                )
            )
        }
    }
}
