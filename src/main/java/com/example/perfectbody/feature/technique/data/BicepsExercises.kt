/*
 * Holds the biceps technique catalogue as data written directly in a singleton object, built the
 * same way as BackExercises: getAll assembles ExerciseTechnique values from TechniqueStep,
 * KeyAngle and drawable ids in the generated R class. All five entries use MuscleGroup.BICEPS and
 * Difficulty.BEGINNER, so filtering this set for any difficulty other than beginner yields an
 * empty result. Images are referenced through R, so a renamed or removed drawable stops
 * compilation rather than failing when the list is built.
 */
package com.example.perfectbody.feature.technique.data

import com.example.perfectbody.R

/**
 * Техника упражнений на бицепс.
 */
object BicepsExercises {
    /**
     * Evaluates the listOf expression anew on every call and returns a new read-only list of five
     * freshly built entries; nothing is cached, so repeated calls allocate again. Four of the five
     * entries set femaleImageResId, and all four point at the same drawable,
     * exercise_bicep_curl_female, even though their main images are four different drawables.
     * concentration_curl sets none and gets whatever ExerciseTechnique supplies when that argument
     * is omitted.
     */
    fun getAll(): List<ExerciseTechnique> {
        // Each entry keeps the same layout as the back catalogue. Each has exactly three
        // TechniqueStep values numbered 1 to 3, one KeyAngle whose value is text such as "170°"
        // rather than a number, and two mistakes and two tips with their ❌ and 💡 markers inside
        // the strings. The ids are snake_case and differ from each other and from every id in
        // BackExercises; for example, hammer_curl here is separate from hammer_row there. As a
        // result, a search by id across both lists finds at most one match. List order runs
        // barbell, standing dumbbell, hammer, concentration, then preacher.
        return listOf(
            ExerciseTechnique(
                id = "barbell_curl",
                name = "Подъём штанги на бицепс",
                muscleGroup = MuscleGroup.BICEPS,
                targetMuscles = listOf("Бицепс"),
                secondaryMuscles = listOf("Плечевая", "Предплечья"),
                imageResId = R.drawable.exercise_bicep_curl,
                femaleImageResId = R.drawable.exercise_bicep_curl_female,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Штанга или EZ-гриф",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Стоя, хват снизу на ширине плеч, локти у корпуса.", "🧍"),
                    TechniqueStep(2, "Подъём", "Согните руки, поднимая штангу к груди.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Медленно опустите до прямых рук.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Локти", "У корпуса", "Неподвижны")),
                commonMistakes = listOf("❌ Раскачка корпусом", "❌ Локти уходят вперёд"),
                proTips = listOf("💡 Опускайте вес 2-3 секунды", "💡 EZ-гриф бережёт запястья"),
                breathingPattern = "Выдох при подъёме → вдох при опускании"
            ),
            ExerciseTechnique(
                id = "standing_db_curl",
                name = "Подъём гантелей на бицепс стоя",
                muscleGroup = MuscleGroup.BICEPS,
                targetMuscles = listOf("Бицепс"),
                secondaryMuscles = listOf("Плечевая", "Предплечья"),
                imageResId = R.drawable.exercise_db_bicep_curl,
                femaleImageResId = R.drawable.exercise_bicep_curl_female,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Гантели",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Гантели по бокам, ладони к корпусу.", "🧍"),
                    TechniqueStep(2, "Подъём", "Сгибайте руку, разворачивая ладонь вверх.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Опустите плавно.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Локти", "У корпуса", "Не двигаются")),
                commonMistakes = listOf("❌ Раскачка", "❌ Неполное разгибание"),
                proTips = listOf("💡 Можно поочерёдно", "💡 Супинация усиливает бицепс"),
                breathingPattern = "Выдох вверх → вдох вниз"
            ),
            ExerciseTechnique(
                id = "hammer_curl",
                name = "Молотки с гантелями",
                muscleGroup = MuscleGroup.BICEPS,
                targetMuscles = listOf("Плечевая", "Бицепс"),
                secondaryMuscles = listOf("Плечелучевая"),
                imageResId = R.drawable.exercise_hammer_curl,
                femaleImageResId = R.drawable.exercise_bicep_curl_female,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Гантели",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Гантели по бокам, ладони друг к другу.", "🧍"),
                    TechniqueStep(2, "Подъём", "Согните руки, не разворачивая кисти.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Опустите под контролем.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Кисти", "Нейтрально", "Ладони друг к другу")),
                commonMistakes = listOf("❌ Раскачка", "❌ Локти вперёд"),
                proTips = listOf("💡 Утолщает руку за счёт плечевой мышцы", "💡 Можно поочерёдно и к противоположному плечу"),
                breathingPattern = "Выдох вверх → вдох вниз"
            ),
            ExerciseTechnique(
                id = "concentration_curl",
                name = "Концентрированный подъём на бицепс",
                muscleGroup = MuscleGroup.BICEPS,
                targetMuscles = listOf("Бицепс"),
                secondaryMuscles = listOf("Плечевая"),
                imageResId = R.drawable.exercise_concentration_curl,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Гантель, скамья",
                steps = listOf(
                    TechniqueStep(1, "Положение", "Сидя, локоть упёрт во внутреннюю часть бедра.", "🪑"),
                    TechniqueStep(2, "Подъём", "Согните руку к плечу.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Медленно выпрямите.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Локоть", "На бедре", "Неподвижен")),
                commonMistakes = listOf("❌ Помощь корпусом", "❌ Быстрое опускание"),
                proTips = listOf("💡 Сожмите бицепс вверху", "💡 Отличная изоляция в конце тренировки"),
                breathingPattern = "Выдох вверх → вдох вниз"
            ),
            ExerciseTechnique(
                id = "preacher_curl",
                name = "Подъём на бицепс на скамье Скотта",
                muscleGroup = MuscleGroup.BICEPS,
                targetMuscles = listOf("Бицепс"),
                secondaryMuscles = listOf("Плечевая"),
                imageResId = R.drawable.exercise_preacher_curl,
                femaleImageResId = R.drawable.exercise_bicep_curl_female,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Скамья Скотта, EZ-гриф",
                steps = listOf(
                    TechniqueStep(1, "Положение", "Подмышки у края скамьи, плечи на подушке.", "🪑"),
                    TechniqueStep(2, "Подъём", "Согните руки до уровня плеч.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Опустите до почти прямых рук.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Локти внизу", "170°", "Не разгибайте до замка")),
                commonMistakes = listOf("❌ Отрыв локтей от подушки", "❌ Бросание веса вниз"),
                proTips = listOf("💡 Медленная негативная фаза", "💡 Умеренный вес бережёт связки"),
                breathingPattern = "Выдох вверх → вдох вниз"
            )
        )
    }
}
