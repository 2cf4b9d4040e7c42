package com.example.perfectbody.feature.technique.data

import com.example.perfectbody.R

/**
 * Техника упражнений на пресс.
 */
object AbsExercises {
    fun getAll(): List<ExerciseTechnique> {
        return listOf(
            ExerciseTechnique(
                id = "crunch",
                name = "Скручивания",
                muscleGroup = MuscleGroup.ABS,
                targetMuscles = listOf("Прямая мышца живота"),
                secondaryMuscles = listOf("Косые"),
                imageResId = R.drawable.exercise_crunch,
                femaleImageResId = R.drawable.exercise_crunch_female,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Коврик",
                steps = listOf(
                    TechniqueStep(1, "Положение", "Лёжа на спине, колени согнуты, руки у висков.", "🛏️"),
                    TechniqueStep(2, "Скручивание", "Оторвите лопатки, приближая рёбра к тазу.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Медленно опуститесь.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Поясница", "Прижата", "К полу весь подход")),
                commonMistakes = listOf("❌ Тянуть голову руками", "❌ Подъём всего корпуса"),
                proTips = listOf("💡 Подбородок не прижимайте к груди", "💡 Медленно и с паузой вверху"),
                breathingPattern = "Выдох при скручивании → вдох при опускании"
            ),
            ExerciseTechnique(
                id = "hanging_leg_raise",
                name = "Подъём ног в висе",
                muscleGroup = MuscleGroup.ABS,
                targetMuscles = listOf("Прямая мышца живота (низ)"),
                secondaryMuscles = listOf("Подвздошно-поясничная", "Косые"),
                imageResId = R.drawable.exercise_hanging_leg_raise,
                femaleImageResId = R.drawable.exercise_plank_female,
                difficulty = Difficulty.ADVANCED,
                equipmentNeeded = "Турник",
                steps = listOf(
                    TechniqueStep(1, "Вис", "Вис на турнике, тело неподвижно.", "🤲"),
                    TechniqueStep(2, "Подъём", "Поднимите прямые ноги до параллели с полом.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Опустите без раскачки.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Ноги", "90°", "Параллельно полу")),
                commonMistakes = listOf("❌ Раскачка", "❌ Рывки"),
                proTips = listOf("💡 Подкручивайте таз вверх", "💡 Начните с подъёма коленей"),
                breathingPattern = "Выдох при подъёме → вдох при опускании"
            ),
            ExerciseTechnique(
                id = "plank",
                name = "Планка",
                muscleGroup = MuscleGroup.ABS,
                targetMuscles = listOf("Прямая мышца живота", "Поперечная мышца"),
                secondaryMuscles = listOf("Косые", "Ягодичные", "Плечи"),
                imageResId = R.drawable.exercise_plank,
                femaleImageResId = R.drawable.exercise_plank_female,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Коврик",
                steps = listOf(
                    TechniqueStep(1, "Упор", "Упор на предплечьях, локти под плечами.", "💪"),
                    TechniqueStep(2, "Линия", "Тело прямое от головы до пяток.", "📏"),
                    TechniqueStep(3, "Удержание", "Держите время, не проваливая таз.", "⏱️")
                ),
                keyAngles = listOf(KeyAngle("Тело", "180°", "Прямая линия")),
                commonMistakes = listOf("❌ Провисание таза", "❌ Таз слишком высоко"),
                proTips = listOf("💡 Сожмите ягодицы", "💡 Лучше 30 секунд правильно, чем 2 минуты плохо"),
                breathingPattern = "Ровное спокойное дыхание, без задержки"
            ),
            ExerciseTechnique(
                id = "bicycle_crunch",
                name = "Велосипед (пресс)",
                muscleGroup = MuscleGroup.ABS,
                targetMuscles = listOf("Косые", "Прямая мышца живота"),
                secondaryMuscles = listOf("Подвздошно-поясничная"),
                imageResId = R.drawable.exercise_bicycle_crunch,
                femaleImageResId = R.drawable.exercise_crunch_female,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Коврик",
                steps = listOf(
                    TechniqueStep(1, "Положение", "Лёжа, руки у висков, ноги подняты.", "🛏️"),
                    TechniqueStep(2, "Скручивание", "Локоть к противоположному колену, другая нога выпрямляется.", "🔄"),
                    TechniqueStep(3, "Смена", "Поочерёдно меняйте стороны.", "🔁")
                ),
                keyAngles = listOf(KeyAngle("Поясница", "Прижата", "К полу")),
                commonMistakes = listOf("❌ Быстрые махи без скручивания", "❌ Тянуть шею"),
                proTips = listOf("💡 Медленно — эффективнее", "💡 Поворачивайте плечо, а не локоть"),
                breathingPattern = "Выдох на каждом скручивании"
            ),
            ExerciseTechnique(
                id = "lying_leg_raise",
                name = "Подъём ног лёжа",
                muscleGroup = MuscleGroup.ABS,
                targetMuscles = listOf("Прямая мышца живота (низ)"),
                secondaryMuscles = listOf("Подвздошно-поясничная"),
                imageResId = R.drawable.exercise_lying_leg_raise,
                femaleImageResId = R.drawable.exercise_crunch_female,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Коврик или скамья",
                steps = listOf(
                    TechniqueStep(1, "Положение", "Лёжа, руки вдоль тела или под тазом.", "🛏️"),
                    TechniqueStep(2, "Подъём", "Поднимите прямые ноги вертикально.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Опустите, не касаясь пола.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Поясница", "Прижата", "Не отрывается")),
                commonMistakes = listOf("❌ Прогиб в пояснице", "❌ Бросание ног"),
                proTips = listOf("💡 Согните колени, если поясница отрывается", "💡 Наверху приподнимите таз"),
                breathingPattern = "Выдох при подъёме → вдох при опускании"
            ),
            ExerciseTechnique(
                id = "russian_twist",
                name = "Русский твист",
                muscleGroup = MuscleGroup.ABS,
                targetMuscles = listOf("Косые"),
                secondaryMuscles = listOf("Прямая мышца живота"),
                imageResId = R.drawable.exercise_russian_twist,
                femaleImageResId = R.drawable.exercise_crunch_female,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Коврик, блин или мяч",
                steps = listOf(
                    TechniqueStep(1, "Положение", "Сидя, корпус отклонён назад, ноги приподняты.", "🪑"),
                    TechniqueStep(2, "Поворот", "Поворачивайте корпус, касаясь весом пола сбоку.", "🔄"),
                    TechniqueStep(3, "Смена", "Поочерёдно в обе стороны.", "🔁")
                ),
                keyAngles = listOf(KeyAngle("Корпус", "45°", "Отклонение назад")),
                commonMistakes = listOf("❌ Круглая спина", "❌ Двигаются только руки"),
                proTips = listOf("💡 Поворачивайте плечи целиком", "💡 Ноги на полу — проще"),
                breathingPattern = "Выдох на каждом повороте"
            ),
            ExerciseTechnique(
                id = "vacuum",
                name = "Вакуум",
                muscleGroup = MuscleGroup.ABS,
                targetMuscles = listOf("Поперечная мышца живота"),
                secondaryMuscles = listOf(),
                imageResId = R.drawable.exercise_vacuum,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Без оборудования",
                steps = listOf(
                    TechniqueStep(1, "Положение", "Стоя или на четвереньках.", "🧍"),
                    TechniqueStep(2, "Выдох", "Полностью выдохните.", "💨"),
                    TechniqueStep(3, "Втягивание", "Втяните живот под рёбра и держите 15-30 секунд.", "⏱️")
                ),
                keyAngles = listOf(KeyAngle("Живот", "Втянут", "Максимально")),
                commonMistakes = listOf("❌ Задержка с набранным воздухом", "❌ Выполнение после еды"),
                proTips = listOf("💡 Делайте натощак", "💡 Начинайте с 15 секунд"),
                breathingPattern = "Полный выдох → задержка без воздуха → спокойный вдох"
            ),
            ExerciseTechnique(
                id = "cable_crunch",
                name = "Скручивания на блоке (молитва)",
                muscleGroup = MuscleGroup.ABS,
                targetMuscles = listOf("Прямая мышца живота"),
                secondaryMuscles = listOf("Косые"),
                imageResId = R.drawable.exercise_cable_crunch,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "Верхний блок, канат",
                steps = listOf(
                    TechniqueStep(1, "Положение", "На коленях лицом к блоку, канат у головы.", "🧎"),
                    TechniqueStep(2, "Скручивание", "Скрутитесь, опуская локти к коленям.", "⬇️"),
                    TechniqueStep(3, "Возврат", "Медленно вернитесь.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Таз", "Неподвижен", "Работает только пресс")),
                commonMistakes = listOf("❌ Движение тазом", "❌ Тянуть руками"),
                proTips = listOf("💡 Округляйте спину, а не наклоняйтесь", "💡 Пресс можно грузить весом"),
                breathingPattern = "Выдох при скручивании → вдох при возврате"
            ),
            ExerciseTechnique(
                id = "side_plank",
                name = "Боковая планка",
                muscleGroup = MuscleGroup.ABS,
                targetMuscles = listOf("Косые"),
                secondaryMuscles = listOf("Средняя ягодичная", "Плечи"),
                imageResId = R.drawable.exercise_side_plank,
                femaleImageResId = R.drawable.exercise_plank_female,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Коврик",
                steps = listOf(
                    TechniqueStep(1, "Упор", "Лёжа на боку, упор на предплечье, локоть под плечом.", "💪"),
                    TechniqueStep(2, "Подъём", "Поднимите таз, тело прямое.", "⬆️"),
                    TechniqueStep(3, "Удержание", "Держите, затем смените сторону.", "⏱️")
                ),
                keyAngles = listOf(KeyAngle("Тело", "180°", "Прямая линия")),
                commonMistakes = listOf("❌ Провисание таза", "❌ Завал корпуса вперёд"),
                proTips = listOf("💡 Верхняя рука на поясе или вверх", "💡 Опора на колено — проще"),
                breathingPattern = "Ровное дыхание"
            ),
            ExerciseTechnique(
                id = "toes_to_bar",
                name = "Носки к перекладине",
                muscleGroup = MuscleGroup.ABS,
                targetMuscles = listOf("Прямая мышца живота"),
                secondaryMuscles = listOf("Широчайшие", "Подвздошно-поясничная"),
                imageResId = R.drawable.exercise_toes_to_bar,
                difficulty = Difficulty.ADVANCED,
                equipmentNeeded = "Турник",
                steps = listOf(
                    TechniqueStep(1, "Вис", "Вис на турнике, плечи активны.", "🤲"),
                    TechniqueStep(2, "Подъём", "Поднимите ноги до касания перекладины носками.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Опустите под контролем.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Плечи", "Активны", "Давите перекладину вниз")),
                commonMistakes = listOf("❌ Раскачка без контроля", "❌ Сгибание ног вместо подъёма"),
                proTips = listOf("💡 Начните с подъёма ног до 90°", "💡 Скручивайте таз"),
                breathingPattern = "Выдох при подъёме → вдох при опускании"
            )
        )
    }
}
