/*
 * Supplies the full-body group's technique data: a single deadlift entry tagged
 * MuscleGroup.FULL_BODY, which ExerciseTechniqueRepository merges into its catalogue. The entry
 * pairs male and female drawable resources with numbered TechniqueStep items and KeyAngle targets
 * given as text ranges. It also carries mistake, tip and breathing strings with emoji prefixes for
 * display.
 */
package com.example.perfectbody.feature.technique.data

import com.example.perfectbody.R

/**
 * Holds no state; the data exists only inside getAll.
 */
object FullBodyExercises {
    /**
     * Builds a new list on each call, so each repository lookup constructs fresh ExerciseTechnique
     * objects. The id "deadlift" is what getById matches. The exact pass of findByExerciseName
     * compares the name after lowercasing and trimming, so a search for "становая тяга" fails
     * there because of the parenthesised part. It then succeeds in the word pass, since one of its
     * two words is enough.
     */
    fun getAll(): List<ExerciseTechnique> {
        // Step numbers run from 1 to 6 and are written by hand, so inserting a step means
        // renumbering the steps after it. Angle values are free text such as "70-80°" rather than
        // numbers, so nothing parses or checks them.
        return listOf(

            ExerciseTechnique(
                id = "deadlift",
                name = "Становая тяга (классическая)",
                muscleGroup = MuscleGroup.FULL_BODY,
                targetMuscles = listOf(
                    "Разгибатели позвоночника",
                    "Ягодичные",
                    "Задняя поверхность бедра"
                ),
                secondaryMuscles = listOf(
                    "Квадрицепс",
                    "Трапеция",
                    "Предплечья",
                    "Кор"
                ),
                imageResId = R.drawable.exercise_deadlift,
                femaleImageResId = R.drawable.exercise_deadlift_female,
                difficulty = Difficulty.ADVANCED,
                equipmentNeeded = "Штанга, помост",
                steps = listOf(
                    TechniqueStep(
                        1,
                        "Подход",
                        "Гриф над серединой стопы (2-3 см от голени). Ноги на ширине бёдер.",
                        "🦶"
                    ),
                    TechniqueStep(2, "Хват", "Прямой или разнохват. Руки чуть шире бёдер.", "🤲"),
                    TechniqueStep(
                        3,
                        "Стартовое положение",
                        "Таз вниз, грудь вперёд, спина нейтральная. Лопатки сведены.",
                        "📐"
                    ),
                    TechniqueStep(
                        4,
                        "Отрыв",
                        "Выпрямляйте ноги. Гриф скользит по голеням. Спина нейтральна.",
                        "⬆️"
                    ),
                    TechniqueStep(
                        5,
                        "Прохождение колен",
                        "Разгибайте тазобедренный. Таз вперёд.",
                        "🔄"
                    ),
                    TechniqueStep(
                        6,
                        "Локаут",
                        "Полностью прямо. Плечи назад. Без гиперэкстензии.",
                        "🧍"
                    )
                ),
                keyAngles = listOf(
                    KeyAngle("Тазобедренный (старт)", "70-80°", "Наклон корпуса от вертикали"),
                    KeyAngle("Колено (старт)", "100-110°", "Лёгкий сгиб для квадрицепсов"),
                    KeyAngle("Позвоночник", "Нейтральный", "КАТЕГОРИЧЕСКИ нельзя округлять!")
                ),
                commonMistakes = listOf(
                    "❌ Округление поясницы — ЭКСТРЕМАЛЬНО ОПАСНО",
                    "❌ Гриф далеко от тела — нагрузка на поясницу x3",
                    "❌ Рывковый подъём",
                    "❌ Гиперэкстензия наверху"
                ),
                proTips = listOf(
                    "💡 «Давите пол ногами» вместо «тяните штангу вверх»",
                    "💡 Магнезия или лямки для хвата",
                    "💡 Начните с румынской тяги для техники"
                ),
                breathingPattern = "Вдох стоя → задержка (Вальсальва) → тяга ⬆️ → выдох наверху"
            )
        )
    }
}
