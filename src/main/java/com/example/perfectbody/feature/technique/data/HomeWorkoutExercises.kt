/*
 * Supplies a fixed catalogue of nine home exercises built from literal ExerciseTechnique data,
 * with muscle groups that vary from entry to entry instead of sharing one. Five groups appear:
 * four entries use LEGS, two use ABS, and one each uses CHEST, TRICEPS and FULL_BODY. getAll is
 * the only entry point; it holds no state and constructs a new list on each call. Equipment is a
 * plain string and covers no equipment as well as a mat, a chair or a wall.
 */
package com.example.perfectbody.feature.technique.data

import com.example.perfectbody.R

/**
 * Упражнения для дома без оборудования; группа мышц у каждого своя.
 */
object HomeWorkoutExercises {
    /**
     * Returns the home catalogue in declaration order, from home_pushup to wall_sit. These entries
     * use the same MuscleGroup values as the dedicated catalogues; for example, home_squat is
     * LEGS, like every entry in LegExercises. So muscleGroup alone does not show which list an
     * entry came from. The home_ prefix appears on only five of the nine ids, because
     * mountain_climber, burpee, chair_dips and wall_sit lack it, so the prefix cannot serve as
     * that marker either.
     */
    fun getAll(): List<ExerciseTechnique> {
        // Every entry has exactly three TechniqueStep items numbered 1 to 3, and none sets
        // femaleImageResId, so all nine take the default for that parameter. Difficulty is
        // BEGINNER everywhere except burpee, which is INTERMEDIATE. Timed holds such as home_plank
        // and wall_sit express duration and progression only inside step and tip strings, such as
        // adding 10 seconds a week or starting with 30 seconds. Nothing here holds those as
        // numbers a timer could read.
        return listOf(
            ExerciseTechnique(
                id = "home_pushup",
                name = "Отжимания дома",
                muscleGroup = MuscleGroup.CHEST,
                targetMuscles = listOf("Большая грудная"),
                secondaryMuscles = listOf("Трицепс", "Передняя дельта", "Кор"),
                imageResId = R.drawable.exercise_home_pushup,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Без оборудования",
                steps = listOf(
                    TechniqueStep(1, "Упор", "Упор лёжа, руки чуть шире плеч.", "🧍"),
                    TechniqueStep(2, "Опускание", "Опустите грудь к полу.", "⬇️"),
                    TechniqueStep(3, "Подъём", "Выпрямите руки.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Локти", "45°", "К корпусу")),
                commonMistakes = listOf("❌ Провисание таза", "❌ Неполная амплитуда"),
                proTips = listOf("💡 Усложнение — ноги на диван", "💡 Облегчение — с колен или от стены"),
                breathingPattern = "Вдох вниз → выдох вверх"
            ),
            ExerciseTechnique(
                id = "home_squat",
                name = "Приседания без веса",
                muscleGroup = MuscleGroup.LEGS,
                targetMuscles = listOf("Квадрицепс", "Ягодичные"),
                secondaryMuscles = listOf("Бицепс бедра", "Икры"),
                imageResId = R.drawable.exercise_home_squat,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Без оборудования",
                steps = listOf(
                    TechniqueStep(1, "Стойка", "Стопы на ширине плеч, руки перед собой.", "🧍"),
                    TechniqueStep(2, "Присед", "Опуститесь до параллели, колени по носкам.", "⬇️"),
                    TechniqueStep(3, "Подъём", "Встаньте, давя пятками.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Бедро", "Параллель", "Внизу")),
                commonMistakes = listOf("❌ Колени внутрь", "❌ Пятки отрываются"),
                proTips = listOf("💡 Пауза внизу усложняет", "💡 Можно с рюкзаком"),
                breathingPattern = "Вдох вниз → выдох вверх"
            ),
            ExerciseTechnique(
                id = "home_lunge",
                name = "Выпады на месте",
                muscleGroup = MuscleGroup.LEGS,
                targetMuscles = listOf("Квадрицепс", "Ягодичные"),
                secondaryMuscles = listOf("Бицепс бедра"),
                imageResId = R.drawable.exercise_home_lunge,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Без оборудования",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Стоя, руки на поясе.", "🧍"),
                    TechniqueStep(2, "Выпад", "Шаг вперёд и вниз до 90°.", "🦵"),
                    TechniqueStep(3, "Возврат", "Вернитесь, смените ногу.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Колени", "90°", "Оба")),
                commonMistakes = listOf("❌ Колено падает внутрь", "❌ Наклон корпуса"),
                proTips = listOf("💡 Держитесь за стену для равновесия", "💡 Можно назад — легче для коленей"),
                breathingPattern = "Вдох вниз → выдох вверх"
            ),
            ExerciseTechnique(
                id = "home_glute_bridge",
                name = "Ягодичный мостик на полу",
                muscleGroup = MuscleGroup.LEGS,
                targetMuscles = listOf("Ягодичные"),
                secondaryMuscles = listOf("Бицепс бедра"),
                imageResId = R.drawable.exercise_home_glute_bridge,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Коврик",
                steps = listOf(
                    TechniqueStep(1, "Положение", "Лёжа на спине, колени согнуты, стопы у таза.", "🛏️"),
                    TechniqueStep(2, "Подъём", "Поднимите таз, сжимая ягодицы.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Опустите таз.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Колени", "90°", "Вверху")),
                commonMistakes = listOf("❌ Прогиб в пояснице", "❌ Упор носками"),
                proTips = listOf("💡 Пауза 2 секунды вверху", "💡 Усложнение — на одной ноге"),
                breathingPattern = "Выдох вверх → вдох вниз"
            ),
            ExerciseTechnique(
                id = "home_plank",
                name = "Планка на прямых руках",
                muscleGroup = MuscleGroup.ABS,
                targetMuscles = listOf("Прямая мышца живота", "Поперечная мышца"),
                secondaryMuscles = listOf("Плечи", "Ягодичные"),
                imageResId = R.drawable.exercise_home_plank,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Коврик",
                steps = listOf(
                    TechniqueStep(1, "Упор", "Упор на прямых руках, кисти под плечами.", "💪"),
                    TechniqueStep(2, "Линия", "Тело прямое.", "📏"),
                    TechniqueStep(3, "Удержание", "Держите время.", "⏱️")
                ),
                keyAngles = listOf(KeyAngle("Тело", "180°", "Прямая линия")),
                commonMistakes = listOf("❌ Провисание", "❌ Плечи за кистями"),
                proTips = listOf("💡 Добавляйте по 10 секунд в неделю", "💡 Смотрите в пол"),
                breathingPattern = "Ровное дыхание"
            ),
            ExerciseTechnique(
                id = "mountain_climber",
                name = "Скалолаз",
                muscleGroup = MuscleGroup.ABS,
                targetMuscles = listOf("Прямая мышца живота"),
                secondaryMuscles = listOf("Плечи", "Квадрицепс", "Сердце и выносливость"),
                imageResId = R.drawable.exercise_home_mountain,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Без оборудования",
                steps = listOf(
                    TechniqueStep(1, "Упор", "Упор лёжа на прямых руках.", "🧍"),
                    TechniqueStep(2, "Колено", "Подтяните колено к груди.", "🦵"),
                    TechniqueStep(3, "Смена", "Быстро меняйте ноги.", "🔁")
                ),
                keyAngles = listOf(KeyAngle("Таз", "На уровне плеч", "Не поднимайте")),
                commonMistakes = listOf("❌ Таз вверх", "❌ Плечи уходят назад"),
                proTips = listOf("💡 Хорошо для разминки и кардио", "💡 Начните медленно"),
                breathingPattern = "Частое ритмичное дыхание"
            ),
            ExerciseTechnique(
                id = "burpee",
                name = "Бёрпи",
                muscleGroup = MuscleGroup.FULL_BODY,
                targetMuscles = listOf("Всё тело"),
                secondaryMuscles = listOf("Грудные", "Квадрицепс", "Сердце и выносливость"),
                imageResId = R.drawable.exercise_home_burpee,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "Без оборудования",
                steps = listOf(
                    TechniqueStep(1, "Присед", "Присядьте, руки на пол.", "⬇️"),
                    TechniqueStep(2, "Упор", "Прыжком ноги назад в упор лёжа, отжимание.", "🦵"),
                    TechniqueStep(3, "Прыжок", "Прыжком ноги к рукам и выпрыгните вверх.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Тело в упоре", "180°", "Прямая линия")),
                commonMistakes = listOf("❌ Провисание в упоре", "❌ Приземление на прямые ноги"),
                proTips = listOf("💡 Без отжимания — проще", "💡 Мягкое приземление"),
                breathingPattern = "Выдох при прыжке вверх"
            ),
            ExerciseTechnique(
                id = "chair_dips",
                name = "Обратные отжимания от стула",
                muscleGroup = MuscleGroup.TRICEPS,
                targetMuscles = listOf("Трицепс"),
                secondaryMuscles = listOf("Передняя дельта"),
                imageResId = R.drawable.exercise_chair_dips,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Устойчивый стул",
                steps = listOf(
                    TechniqueStep(1, "Упор", "Руки на краю стула сзади, ноги вперёд.", "🪑"),
                    TechniqueStep(2, "Опускание", "Опуститесь, сгибая локти до 90°.", "⬇️"),
                    TechniqueStep(3, "Подъём", "Выпрямите руки.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Локти", "90°", "Назад, не в стороны")),
                commonMistakes = listOf("❌ Слишком глубоко", "❌ Неустойчивый стул"),
                proTips = listOf("💡 Поставьте стул к стене", "💡 Ноги согнуты — легче"),
                breathingPattern = "Вдох вниз → выдох вверх"
            ),
            ExerciseTechnique(
                id = "wall_sit",
                name = "Стульчик у стены",
                muscleGroup = MuscleGroup.LEGS,
                targetMuscles = listOf("Квадрицепс"),
                secondaryMuscles = listOf("Ягодичные", "Икры"),
                imageResId = R.drawable.exercise_wall_sit,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Стена",
                steps = listOf(
                    TechniqueStep(1, "Положение", "Спина к стене, стопы на шаг вперёд.", "🧍"),
                    TechniqueStep(2, "Присед", "Сползите до угла 90° в коленях.", "⬇️"),
                    TechniqueStep(3, "Удержание", "Держите время.", "⏱️")
                ),
                keyAngles = listOf(KeyAngle("Колени", "90°", "Над стопами")),
                commonMistakes = listOf("❌ Колени за носками", "❌ Руки опираются на бёдра"),
                proTips = listOf("💡 Начните с 30 секунд", "💡 Усложнение — на одной ноге"),
                breathingPattern = "Ровное дыхание"
            )
        )
    }
}
