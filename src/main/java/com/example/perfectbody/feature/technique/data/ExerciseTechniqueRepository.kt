/*
 * Merges nine per-group exercise sources into one catalogue and answers lookups over it. Each
 * lookup rebuilds the merged list, so source order decides which entry wins. Name search tries an
 * exact case-insensitive match before falling back to word matching.
 */
package com.example.perfectbody.feature.technique.data

/**
 * Центральное хранилище всех упражнений
 */
object ExerciseTechniqueRepository {

    /**
     * The order of the sources here decides which entry lookups return first.
     */
    fun getAllExercises(): List<ExerciseTechnique> = buildList {
        addAll(ChestExercises.getAll())
        addAll(BackExercises.getAll())
        addAll(LegExercises.getAll())
        addAll(ShoulderExercises.getAll())
        addAll(BicepsExercises.getAll())
        addAll(TricepsExercises.getAll())
        addAll(AbsExercises.getAll())
        addAll(FullBodyExercises.getAll())
        addAll(HomeWorkoutExercises.getAll())
    }

    fun getByMuscleGroup(group: MuscleGroup): List<ExerciseTechnique> {
        return getAllExercises().filter { it.muscleGroup == group }
    }

    fun getById(id: String): ExerciseTechnique? {
        return getAllExercises().find { it.id == id }
    }

    /**
     * Умный поиск по названию упражнения из тренировки
     * Использует нечёткое совпадение
     */
    fun findByExerciseName(exerciseName: String): ExerciseTechnique? {
        val searchName = exerciseName.lowercase().trim()

        // Точное совпадение
        getAllExercises().find { it.name.lowercase().trim() == searchName }?.let {
            return it
        }

        // Частичное совпадение — проверяем каждое слово
        val allExercises = getAllExercises()
        allExercises.forEach { exercise ->
            val exerciseName = exercise.name.lowercase()
            // Only words longer than two characters count. Splitting on single spaces leaves empty
            // pieces, and this filter drops them.
            val searchWords = searchName.split(" ").filter { it.length > 2 }

            // Не меньше 60% значимых слов должны совпасть (минимум одно)
            val matchCount = searchWords.count { word -> exerciseName.contains(word) }
            // The threshold is 60% of the words rounded down, with a minimum of 1: two words need
            // 1 match, five need 3. With no qualifying words nothing can match, so the method
            // returns null.
            if (matchCount >= (searchWords.size * 0.6).toInt().coerceAtLeast(1)) {
                return exercise
            }
        }

        return null
    }
}
