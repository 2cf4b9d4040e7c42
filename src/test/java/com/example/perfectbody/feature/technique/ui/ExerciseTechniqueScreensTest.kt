package com.example.perfectbody.feature.technique.ui

import android.app.Application
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.feature.technique.data.ExerciseTechniqueRepository
import org.junit.Rule
import org.junit.Test
import com.example.perfectbody.withComponentActivity
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExerciseTechniqueScreensTest {
    private val compose = createComposeRule()

    @get:Rule val rules: RuleChain = withComponentActivity(compose)

    /** The filter shows every group, a search narrows the list ("zzz" finds nothing), a guide opens with its steps. */
    @Test
    fun browseSearchAndOpenGuide() {
        compose.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "exercise_technique") {
                composable("exercise_technique") { ExerciseTechniqueListScreen(nav) }
                composable("exercise_technique_detail/{id}") {
                    ExerciseTechniqueDetailScreen(it.arguments?.getString("id")!!, nav)
                }
            }
        }
        val all = ExerciseTechniqueRepository.getAllExercises()
        all.groupingBy { it.muscleGroup }.eachCount().forEach { (group, count) ->
            compose.onNodeWithText("${group.displayName} ($count)").assertExists()
        }
        compose.onNodeWithContentDescription("Поиск").performClick()
        compose.onNodeWithText("Поиск упражнения...").performTextInput("zzz")
        compose.onNodeWithText("Найдено: 0").assertExists()
        compose.onNodeWithText("По запросу «zzz» ничего не найдено").assertExists()

        val bench = ExerciseTechniqueRepository.getById("barbell_bench_press")!!
        val matches = all.count { it.name.contains("Жим штанги", ignoreCase = true) ||
            (it.targetMuscles + it.secondaryMuscles).any { m -> m.contains("Жим штанги", ignoreCase = true) } }
        compose.onNodeWithText("zzz").performTextReplacement("Жим штанги")
        compose.onNodeWithText("Найдено: $matches").assertExists()
        compose.onAllNodesWithText(bench.name)[0].performClick()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Шаг 1 из ${bench.steps.size}", substring = true))
        compose.onNodeWithText(bench.steps[0].description).assertExists()
    }
}
