/*
 * Compose UI tests that start the app at the technique list and detail routes. Expected labels,
 * counts and steps are derived from ExerciseTechniqueRepository rather than written out, so they
 * follow the catalogue's contents. Native graphics mode makes the decor view draw real pixels,
 * which lets the second test compare two screenshots.
 */
package com.example.perfectbody.feature.technique.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.App
import com.example.perfectbody.feature.profile.data.Gender
import com.example.perfectbody.feature.technique.data.ExerciseTechniqueRepository
import com.example.perfectbody.waitForText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Routes "exercise_technique" and "exercise_technique_detail/{id}" from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExerciseTechniqueScreensTest {
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * The database is read only on first use inside a test.
     */
    private val db by lazy { App.database }

    /** The filter shows every group, a search narrows the list ("zzz" finds nothing), a guide opens from it. */
    @Test
    fun browseSearchAndOpenGuide() {
        App.start("exercise_technique")
        val all = ExerciseTechniqueRepository.getAllExercises()
        // The first exercise's group name appearing shows that the list has loaded.
        compose.waitForText(all.first().muscleGroup.displayName)
        // Each filter chip must read "group (count)", with the count taken from the repository's
        // grouping.
        all.groupingBy { it.muscleGroup }.eachCount().forEach { (group, count) ->
            compose.onNodeWithText("${group.displayName} ($count)").assertExists()
        }
        compose.onNodeWithContentDescription("Поиск").performClick()
        compose.onNodeWithText("Поиск упражнения...").performTextInput("zzz")
        compose.onNodeWithText("Найдено: 0").assertExists()
        compose.onNodeWithText("По запросу «zzz» ничего не найдено").assertExists()

        // The !! fails the test if the bench press guide is missing.
        val bench = ExerciseTechniqueRepository.getById("barbell_bench_press")!!
        // The expected figure counts exercises whose name, or any target or secondary muscle,
        // contains the query, ignoring case. "Найдено" must show the same number.
        val matches = all.count { it.name.contains("Жим штанги", ignoreCase = true) ||
            (it.targetMuscles + it.secondaryMuscles).any { m -> m.contains("Жим штанги", ignoreCase = true) } }
        // The search field's node is found by the "zzz" it currently holds.
        compose.onNodeWithText("zzz").performTextReplacement("Жим штанги")
        compose.onNodeWithText("Найдено: $matches").assertExists()
        // Several nodes can carry the name, so the first one is clicked.
        compose.onAllNodesWithText(bench.name)[0].performClick()
        // Scrolling to the step counter proves that the guide opened.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Шаг 1 из ${bench.steps.size}", substring = true))
    }

    /** A guide shows its steps; a female user sees the female picture, a male user the other one. */
    @Test
    fun guideShowsStepsAndTheUsersImage() {
        val squat = ExerciseTechniqueRepository.getById("barbell_squat")!!
        // The helper saves a user, opens the squat guide, captures the screen and returns that
        // bitmap. use closes the scenario before the next launch.
        fun openAndCapture(saveUser: suspend () -> Unit): Bitmap {
            // runBlocking stores the user before the activity starts.
            runBlocking { saveUser() }
            return App.start("exercise_technique_detail/barbell_squat", user = null).use { scenario ->
                compose.waitForText(squat.name)
                compose.onNodeWithContentDescription(squat.name).assertExists() // the picture, on top
                lateinit var screen: Bitmap
                scenario.onActivity { val v = it.window.decorView
                    // The capture is taken before scrolling, while the picture is still on screen.
                    screen = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { b -> v.draw(Canvas(b)) } }
                compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Шаг 1 из ${squat.steps.size}", substring = true))
                compose.onNodeWithText(squat.steps[0].description).assertExists()
                screen
            }
        }
        // The first launch inserts App.user.
        val female = openAndCapture { db.userDao().insertUser(App.user) }
        // The second copies the stored row with only the gender changed, so any difference in the
        // image comes from the gender.
        val male = openAndCapture { db.userDao().updateUser(db.userDao().getUserOnce()!!.copy(gender = Gender.MALE)) }
        // sameAs compares pixels, so the two captures must differ.
        assertFalse(female.sameAs(male))
    }
}
