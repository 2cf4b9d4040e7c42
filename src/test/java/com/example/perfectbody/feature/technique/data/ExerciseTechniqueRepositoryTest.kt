/*
 * Checks that exercise technique lookup by a workout's exercise name ignores case and surrounding
 * spaces, and that a name matching no guide gives null. Also checks that every guide image, and
 * every female variant, resolves to a drawable whose name starts with "exercise_".
 */
package com.example.perfectbody.feature.technique.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExerciseTechniqueRepositoryTest {

    @Test
    fun findByExerciseNameMatchesWorkoutNames() {
        // This maps a name to the found guide's id, or to null when nothing matches.
        val find = { name: String -> ExerciseTechniqueRepository.findByExerciseName(name)?.id }
        assertEquals("barbell_bench_press", find("Жим штанги лёжа"))
        // Case and surrounding whitespace do not affect the match.
        assertEquals("barbell_squat", find("  ПРИСЕДАНИЯ СО ШТАНГОЙ "))
        assertEquals("plank", find("Планка"))
        // A name with extra words after the exercise still matches its guide.
        assertEquals("hyperextension", find("Гиперэкстензия на римском стуле"))
        assertEquals("russian_twist", find("Русский твист с блином"))
        // An exercise with no guide gives null rather than a nearest match.
        assertNull(find("Плавание кролем"))
    }

    @Test
    fun everyGuideImageIsAnExerciseDrawable() {
        val res = ApplicationProvider.getApplicationContext<Application>().resources
        ExerciseTechniqueRepository.getAllExercises().forEach { e ->
            listOfNotNull(e.imageResId, e.femaleImageResId).forEach { id ->
                assertEquals(e.id, "drawable", res.getResourceTypeName(id))
                assertEquals(e.id, true, res.getResourceEntryName(id).startsWith("exercise_"))
                assertNotNull(e.id, res.getDrawable(id, null))
            }
            // The map lookup gives null for an id it lacks, so an exercise missing from
            // FEMALE_IMAGES must have no female image.
            assertEquals(e.id, ExerciseTechnique.FEMALE_IMAGES[e.id], e.femaleImageResId)
        }
    }
}
