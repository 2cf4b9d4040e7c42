/*
 * Holds the back-exercise technique catalogue as data written directly in a singleton object, with
 * no loading, parsing or storage step. Callers get it through getAll, which builds
 * ExerciseTechnique values from TechniqueStep and KeyAngle instances and drawable ids from the
 * generated R class. Every entry is tagged MuscleGroup.BACK, so grouping or filtering by muscle
 * group puts all thirteen under that one value. Images are referenced through R, so renaming or
 * deleting a drawable stops compilation instead of failing at runtime.
 */
package com.example.perfectbody.feature.technique.data

import com.example.perfectbody.R

/**
 * Техника упражнений на спину.
 */
object BackExercises {
    /**
     * Runs the whole listOf expression on every call, so each call allocates a new list and new
     * ExerciseTechnique objects; nothing is cached in the object, and two calls return separate
     * instances. The returned List is read-only through its interface, and because each caller
     * gets its own, one caller's copy is unaffected by others. The result is never empty: it
     * always holds thirteen entries, six at Difficulty.INTERMEDIATE and seven at
     * Difficulty.BEGINNER, and no other difficulty level appears.
     */
    fun getAll(): List<ExerciseTechnique> {
        // Every entry below follows one shape. Each id is a lowercase snake_case string that is
        // unique within this list. Each entry has exactly three TechniqueStep values numbered 1,
        // 2, 3 in order, each holding a number, a short title, an instruction and an emoji. Each
        // has one KeyAngle of three strings, so a range such as "30-45°" is stored as text, not as
        // a number. Each also has two mistakes and two tips that already carry their ❌ and 💡
        // markers inside the string. Only lat_pulldown sets femaleImageResId; the others omit it
        // and take whatever ExerciseTechnique supplies when that argument is absent.
        return listOf(
            ExerciseTechnique(
                id = "pullup",
                name = "Подтягивания широким хватом",
                muscleGroup = MuscleGroup.BACK,
                targetMuscles = listOf("Широчайшие"),
                secondaryMuscles = listOf("Бицепс", "Ромбовидные", "Задняя дельта"),
                imageResId = R.drawable.exercise_pullup,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "Турник",
                steps = listOf(
                    TechniqueStep(1, "Хват", "Хват сверху шире плеч, вис на прямых руках.", "🤲"),
                    TechniqueStep(2, "Подъём", "Сведите лопатки и тяните локти вниз, пока подбородок не выше перекладины.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Медленно опуститесь в полный вис.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Хват", "1,5 ширины плеч", "Шире — меньше амплитуда")),
                commonMistakes = listOf("❌ Раскачка и рывки ногами", "❌ Неполная амплитуда"),
                proTips = listOf("💡 Думайте «локти в карманы»", "💡 Если не получается — резинка или гравитрон"),
                breathingPattern = "Выдох при подъёме → вдох при опускании"
            ),
            ExerciseTechnique(
                id = "barbell_row",
                name = "Тяга штанги в наклоне",
                muscleGroup = MuscleGroup.BACK,
                targetMuscles = listOf("Широчайшие", "Ромбовидные"),
                secondaryMuscles = listOf("Задняя дельта", "Бицепс", "Разгибатели спины"),
                imageResId = R.drawable.exercise_barbell_row,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "Штанга",
                steps = listOf(
                    TechniqueStep(1, "Наклон", "Ноги чуть согнуты, наклон корпуса, спина прямая, штанга на прямых руках.", "📐"),
                    TechniqueStep(2, "Тяга", "Тяните гриф к низу живота, локти вдоль корпуса.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Опустите штангу под контролем.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Корпус к полу", "30-45°", "Спина нейтральная")),
                commonMistakes = listOf("❌ Округлённая спина", "❌ Рывки корпусом"),
                proTips = listOf("💡 Сводите лопатки в верхней точке", "💡 Используйте лямки при слабом хвате"),
                breathingPattern = "Выдох при тяге → вдох при опускании"
            ),
            ExerciseTechnique(
                id = "dumbbell_row",
                name = "Тяга гантели в наклоне",
                muscleGroup = MuscleGroup.BACK,
                targetMuscles = listOf("Широчайшие"),
                secondaryMuscles = listOf("Ромбовидные", "Задняя дельта", "Бицепс"),
                imageResId = R.drawable.exercise_dumbbell_row,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Гантель, скамья",
                steps = listOf(
                    TechniqueStep(1, "Упор", "Колено и рука на скамье, спина параллельна полу.", "🛏️"),
                    TechniqueStep(2, "Тяга", "Тяните гантель к поясу, локоть вдоль тела.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Опустите до полного растяжения.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Спина", "Параллельно полу", "Без скручивания корпуса")),
                commonMistakes = listOf("❌ Разворот корпуса", "❌ Тяга бицепсом, а не спиной"),
                proTips = listOf("💡 Тяните локоть к бедру, а не вверх", "💡 Хорошо для исправления асимметрии"),
                breathingPattern = "Выдох при тяге → вдох при опускании"
            ),
            ExerciseTechnique(
                id = "lat_pulldown",
                name = "Тяга верхнего блока к груди",
                muscleGroup = MuscleGroup.BACK,
                targetMuscles = listOf("Широчайшие"),
                secondaryMuscles = listOf("Бицепс", "Ромбовидные", "Задняя дельта"),
                imageResId = R.drawable.exercise_lat_pulldown,
                femaleImageResId = R.drawable.exercise_lat_pulldown_female,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Блочный тренажёр",
                steps = listOf(
                    TechniqueStep(1, "Положение", "Сядьте, бёдра под валиками, широкий хват сверху.", "🪑"),
                    TechniqueStep(2, "Тяга", "Чуть отклонитесь и тяните гриф к верху груди.", "⬇️"),
                    TechniqueStep(3, "Возврат", "Медленно отпустите до прямых рук.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Отклонение корпуса", "10-20°", "Не больше")),
                commonMistakes = listOf("❌ Тяга за голову с наклоном шеи", "❌ Раскачка корпусом"),
                proTips = listOf("💡 Сначала опустите лопатки, потом сгибайте руки", "💡 Грудь навстречу грифу"),
                breathingPattern = "Выдох при тяге → вдох при возврате"
            ),
            ExerciseTechnique(
                id = "seated_cable_row",
                name = "Тяга нижнего блока к поясу",
                muscleGroup = MuscleGroup.BACK,
                targetMuscles = listOf("Широчайшие", "Ромбовидные"),
                secondaryMuscles = listOf("Задняя дельта", "Бицепс", "Трапеция"),
                imageResId = R.drawable.exercise_seated_row,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Блочный тренажёр",
                steps = listOf(
                    TechniqueStep(1, "Положение", "Сядьте, стопы на упорах, колени чуть согнуты, спина прямая.", "🪑"),
                    TechniqueStep(2, "Тяга", "Тяните рукоять к животу, сводя лопатки.", "⬅️"),
                    TechniqueStep(3, "Возврат", "Выпрямите руки, давая лопаткам разойтись.", "➡️")
                ),
                keyAngles = listOf(KeyAngle("Корпус", "Вертикально", "Без раскачки назад")),
                commonMistakes = listOf("❌ Раскачка корпусом", "❌ Сутулая спина"),
                proTips = listOf("💡 Задержка на секунду с сведёнными лопатками", "💡 Грудь вперёд, плечи вниз"),
                breathingPattern = "Выдох при тяге → вдох при возврате"
            ),
            ExerciseTechnique(
                id = "hyperextension",
                name = "Гиперэкстензия",
                muscleGroup = MuscleGroup.BACK,
                targetMuscles = listOf("Разгибатели спины"),
                secondaryMuscles = listOf("Ягодичные", "Бицепс бедра"),
                imageResId = R.drawable.exercise_hyperextension,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Тренажёр для гиперэкстензии",
                steps = listOf(
                    TechniqueStep(1, "Положение", "Валик под тазовыми костями, руки на груди.", "📐"),
                    TechniqueStep(2, "Опускание", "Наклонитесь вниз с прямой спиной.", "⬇️"),
                    TechniqueStep(3, "Подъём", "Поднимитесь до линии тела, не выше.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Верхняя точка", "0°", "Тело в одну линию, без переразгибания")),
                commonMistakes = listOf("❌ Переразгибание в пояснице", "❌ Рывки"),
                proTips = listOf("💡 Медленный темп", "💡 Вес — блин у груди, когда 20 повторов легко"),
                breathingPattern = "Вдох при опускании → выдох при подъёме"
            ),
            ExerciseTechnique(
                id = "t_bar_row",
                name = "Тяга Т-грифа",
                muscleGroup = MuscleGroup.BACK,
                targetMuscles = listOf("Широчайшие", "Ромбовидные"),
                secondaryMuscles = listOf("Трапеция", "Задняя дельта", "Бицепс"),
                imageResId = R.drawable.exercise_t_bar_row,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "Т-гриф или штанга в углу",
                steps = listOf(
                    TechniqueStep(1, "Наклон", "Встаньте над грифом, наклон корпуса, спина прямая.", "📐"),
                    TechniqueStep(2, "Тяга", "Тяните рукоять к животу, локти назад.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Опустите под контролем.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Корпус к полу", "30-45°", "Спина нейтральная")),
                commonMistakes = listOf("❌ Округление спины", "❌ Выпрямление корпуса при тяге"),
                proTips = listOf("💡 Узкая рукоять — акцент на середину спины", "💡 Колени мягкие"),
                breathingPattern = "Выдох при тяге → вдох при опускании"
            ),
            ExerciseTechnique(
                id = "chin_up",
                name = "Подтягивания обратным хватом",
                muscleGroup = MuscleGroup.BACK,
                targetMuscles = listOf("Широчайшие", "Бицепс"),
                secondaryMuscles = listOf("Ромбовидные", "Плечевая"),
                imageResId = R.drawable.exercise_chin_up,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "Турник",
                steps = listOf(
                    TechniqueStep(1, "Хват", "Ладони к себе, на ширине плеч, вис.", "🤲"),
                    TechniqueStep(2, "Подъём", "Подтянитесь до подбородка над перекладиной.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Опуститесь в полный вис под контролем.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Хват", "Ширина плеч", "Уже — больше бицепс")),
                commonMistakes = listOf("❌ Рывки и раскачка", "❌ Неполное опускание"),
                proTips = listOf("💡 Легче, чем широким хватом — хороший старт", "💡 Грудь к перекладине"),
                breathingPattern = "Выдох при подъёме → вдох при опускании"
            ),
            ExerciseTechnique(
                id = "close_grip_pulldown",
                name = "Тяга верхнего блока узким хватом",
                muscleGroup = MuscleGroup.BACK,
                targetMuscles = listOf("Широчайшие"),
                secondaryMuscles = listOf("Бицепс", "Ромбовидные"),
                imageResId = R.drawable.exercise_close_pulldown,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Блочный тренажёр, V-рукоять",
                steps = listOf(
                    TechniqueStep(1, "Положение", "Сядьте, V-рукоять в руках, ладони друг к другу.", "🪑"),
                    TechniqueStep(2, "Тяга", "Тяните рукоять к груди, локти вдоль корпуса.", "⬇️"),
                    TechniqueStep(3, "Возврат", "Плавно выпрямите руки.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Отклонение корпуса", "10-20°", "Без раскачки")),
                commonMistakes = listOf("❌ Тяга только руками", "❌ Сильное отклонение назад"),
                proTips = listOf("💡 Растягивайте широчайшие вверху", "💡 Локти тянутся к бокам"),
                breathingPattern = "Выдох при тяге → вдох при возврате"
            ),
            ExerciseTechnique(
                id = "neutral_pullup",
                name = "Подтягивания нейтральным хватом",
                muscleGroup = MuscleGroup.BACK,
                targetMuscles = listOf("Широчайшие"),
                secondaryMuscles = listOf("Плечевая", "Бицепс", "Ромбовидные"),
                imageResId = R.drawable.exercise_neutral_pullup,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "Турник с параллельными рукоятями",
                steps = listOf(
                    TechniqueStep(1, "Хват", "Ладони друг к другу, вис на прямых руках.", "🤲"),
                    TechniqueStep(2, "Подъём", "Подтянитесь грудью к рукоятям.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Медленно в полный вис.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Локти", "Вдоль корпуса", "Удобно для плеч")),
                commonMistakes = listOf("❌ Раскачка", "❌ Полуамплитуда"),
                proTips = listOf("💡 Самый щадящий для плеч хват", "💡 Задержка вверху на секунду"),
                breathingPattern = "Выдох при подъёме → вдох при опускании"
            ),
            ExerciseTechnique(
                id = "hammer_row",
                name = "Горизонтальная тяга в Хаммере",
                muscleGroup = MuscleGroup.BACK,
                targetMuscles = listOf("Широчайшие", "Ромбовидные"),
                secondaryMuscles = listOf("Задняя дельта", "Бицепс"),
                imageResId = R.drawable.exercise_hammer_row,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Тренажёр Хаммер",
                steps = listOf(
                    TechniqueStep(1, "Настройка", "Грудь на упоре, рукояти на вытянутых руках.", "🪑"),
                    TechniqueStep(2, "Тяга", "Тяните рукояти к поясу, сводя лопатки.", "⬅️"),
                    TechniqueStep(3, "Возврат", "Плавно выпрямите руки.", "➡️")
                ),
                keyAngles = listOf(KeyAngle("Локти", "Вдоль корпуса", "Акцент на широчайшие")),
                commonMistakes = listOf("❌ Отрыв груди от упора", "❌ Подъём плеч к ушам"),
                proTips = listOf("💡 Можно тянуть по одной руке", "💡 Думайте о лопатках, а не о кистях"),
                breathingPattern = "Выдох при тяге → вдох при возврате"
            ),
            ExerciseTechnique(
                id = "cable_pullover",
                name = "Пуловер на верхнем блоке",
                muscleGroup = MuscleGroup.BACK,
                targetMuscles = listOf("Широчайшие"),
                secondaryMuscles = listOf("Большая грудная", "Трицепс (длинная головка)"),
                imageResId = R.drawable.exercise_cable_pullover,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "Блочный тренажёр, прямая рукоять или канат",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Лицом к блоку, наклон корпуса, руки почти прямые вверху.", "🧍"),
                    TechniqueStep(2, "Тяга", "Прямыми руками тяните рукоять по дуге к бёдрам.", "⬇️"),
                    TechniqueStep(3, "Возврат", "Верните руки вверх до растяжения спины.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Локти", "Чуть согнуты", "Не меняются")),
                commonMistakes = listOf("❌ Сгибание рук — превращается в жим", "❌ Раскачка"),
                proTips = listOf("💡 Хорошо изолирует широчайшие перед тяжёлой тягой", "💡 Держите пресс напряжённым"),
                breathingPattern = "Выдох при тяге вниз → вдох при возврате"
            ),
            ExerciseTechnique(
                id = "straight_arm_pulldown",
                name = "Тяга прямыми руками на верхнем блоке",
                muscleGroup = MuscleGroup.BACK,
                targetMuscles = listOf("Широчайшие"),
                secondaryMuscles = listOf("Задняя дельта", "Трицепс (длинная головка)"),
                imageResId = R.drawable.exercise_straight_pulldown,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Блочный тренажёр",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Стоя лицом к блоку, хват сверху, руки прямые на уровне глаз.", "🧍"),
                    TechniqueStep(2, "Тяга", "Опустите гриф дугой к бёдрам.", "⬇️"),
                    TechniqueStep(3, "Возврат", "Медленно поднимите руки обратно.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Корпус", "15-30°", "Лёгкий наклон вперёд")),
                commonMistakes = listOf("❌ Сгибание локтей", "❌ Работа корпусом"),
                proTips = listOf("💡 Сожмите широчайшие внизу", "💡 Лёгкий вес, много повторов"),
                breathingPattern = "Выдох вниз → вдох вверх"
            )
        )
    }
}
