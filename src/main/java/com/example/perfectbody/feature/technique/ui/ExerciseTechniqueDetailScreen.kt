/*
 * Shows one technique guide full screen. The id from the route is looked up once, and the
 * transparent top bar shows the guide's name with a back button that pops the back stack. The body
 * is either a centred not-found message or a lazy list built by TechniqueDetailLazyListContent.
 * The theme's darkness and the isFemale flag are worked out here and passed to that content.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.style.TextOverflow
import androidx.navigation.NavController
import com.example.perfectbody.core.ui.components.AppBackground
import com.example.perfectbody.feature.technique.data.ExerciseTechniqueRepository

/**
 * Route "exercise_technique_detail/{id}": the guide with that id (image, muscles, difficulty,
 * equipment, steps, key angles, mistakes, tips, breathing). isFemale picks the female image where
 * the guide has one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExerciseTechniqueDetailScreen(exerciseId: String, navController: NavController, isFemale: Boolean = false) {
    // Keyed on exerciseId, so the lookup runs again only when the id changes, not on every
    // recomposition. A null result (an unknown id) selects the not-found branch below and the
    // "Техника" fallback title.
    val exercise = remember(exerciseId) { ExerciseTechniqueRepository.getById(exerciseId) }
    // Treats the theme as dark when the background's relative luminance is below one half. A
    // near-black background (luminance near 0) gives true, and white (1.0) gives false. The cards
    // use this flag to pick their dark or white container.
    val isDark = MaterialTheme.colorScheme.background.luminance() < 0.5f
    // AppBackground draws behind everything; the Scaffold and TopAppBar colours are transparent so
    // that background shows through.
    AppBackground {
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = { Text(exercise?.name ?: "Техника", maxLines = 1, overflow = TextOverflow.Ellipsis) },
                    navigationIcon = {
                        IconButton(onClick = { navController.popBackStack() }) { TechniqueDetailBackIcon() }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(Color.Transparent)
                )
            }
        ) { padding ->
            if (exercise == null) {
                // Padding from the Scaffold keeps the message clear of the top bar.
                Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                    Text("Упражнение не найдено")
                }
            } else {
                // The same Scaffold padding is applied so the first list item starts below the top
                // bar.
                LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(padding),
                    content = TechniqueDetailLazyListContent(exercise, isDark, isFemale)
                )
            }
        }
    }
}
