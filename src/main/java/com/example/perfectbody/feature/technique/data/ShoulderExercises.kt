/*
 * Supplies a fixed catalogue of shoulder and trapezius exercise techniques as in-code data, with
 * no input, state or I/O. The single object exposes one function that constructs and returns the
 * whole list. Each entry bundles display text, a drawable resource reference, a difficulty level
 * and the ordered technique steps into one ExerciseTechnique value. Callers need no setup and can
 * call it in any order, because nothing is shared or cached between calls.
 */
package com.example.perfectbody.feature.technique.data

import com.example.perfectbody.R

/**
 * Техника упражнений на плечи и трапецию.
 */
object ShoulderExercises {
    /**
     * Builds the list anew on every call, because listOf and every ExerciseTechnique,
     * TechniqueStep and KeyAngle constructor run inside the function body. Nothing is cached, so
     * each call allocates fresh objects and two calls return two distinct lists. The result holds
     * thirteen entries in the order written, and every entry has muscleGroup set to
     * MuscleGroup.SHOULDERS, shrug variants included. Difficulty varies per entry: most are
     * BEGINNER, military_press, upright_row and arnold_press are INTERMEDIATE, and overhead_press
     * is the only ADVANCED one.
     */
    fun getAll(): List<ExerciseTechnique> {
        // Entries share a fixed shape that is kept by hand, since nothing here enforces it. Each
        // has three TechniqueStep items whose first argument is 1, 2, 3 and matches its position
        // in steps, one KeyAngle, and two strings each in commonMistakes and proTips. Each id is a
        // distinct snake_case string, and a new entry should keep its id distinct from the others
        // in this list. The "❌ " and "💡 " markers are part of the strings themselves, so any text
        // read from these lists already carries them. Only seated_db_press and lateral_raise pass
        // femaleImageResId, so every other entry takes whatever default the constructor gives that
        // parameter. Every imageResId and femaleImageResId is an R.drawable constant, so renaming
        // or deleting one of those drawables breaks the Android build rather than failing at run
        // time.
        return listOf(
            ExerciseTechnique(
                id = "military_press",
                name = "Армейский жим штанги",
                muscleGroup = MuscleGroup.SHOULDERS,
                targetMuscles = listOf("Передняя дельта", "Средняя дельта"),
                secondaryMuscles = listOf("Трицепс", "Трапеция", "Кор"),
                imageResId = R.drawable.exercise_military_press,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "Штанга",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Стоя, штанга на груди, хват чуть шире плеч.", "🧍"),
                    TechniqueStep(2, "Жим", "Выжмите штангу над головой, голова проходит вперёд под гриф.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Опустите на грудь под контролем.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Предплечья", "Вертикально", "Под грифом")),
                commonMistakes = listOf("❌ Прогиб в пояснице", "❌ Жим с помощью ног"),
                proTips = listOf("💡 Сожмите ягодицы и пресс", "💡 Гриф над серединой стопы"),
                breathingPattern = "Вдох внизу → выдох при жиме"
            ),
            ExerciseTechnique(
                id = "seated_db_press",
                name = "Жим гантелей сидя",
                muscleGroup = MuscleGroup.SHOULDERS,
                targetMuscles = listOf("Передняя дельта", "Средняя дельта"),
                secondaryMuscles = listOf("Трицепс"),
                imageResId = R.drawable.exercise_seated_db_press,
                femaleImageResId = R.drawable.exercise_shoulder_press_female,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Гантели, скамья со спинкой",
                steps = listOf(
                    TechniqueStep(1, "Положение", "Спинка почти вертикально, гантели у плеч.", "🪑"),
                    TechniqueStep(2, "Жим", "Выжмите гантели вверх, не стукая.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Опустите до уровня ушей.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Спинка", "75-85°", "Почти вертикально")),
                commonMistakes = listOf("❌ Отрыв спины", "❌ Слишком глубокое опускание"),
                proTips = listOf("💡 Локти чуть впереди корпуса", "💡 Не блокируйте локти вверху"),
                breathingPattern = "Выдох при жиме → вдох при опускании"
            ),
            ExerciseTechnique(
                id = "lateral_raise",
                name = "Махи гантелями в стороны",
                muscleGroup = MuscleGroup.SHOULDERS,
                targetMuscles = listOf("Средняя дельта"),
                secondaryMuscles = listOf("Трапеция", "Передняя дельта"),
                imageResId = R.drawable.exercise_lateral_raise,
                femaleImageResId = R.drawable.exercise_lateral_raise_female,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Гантели",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Стоя, гантели у бёдер, локти чуть согнуты.", "🧍"),
                    TechniqueStep(2, "Подъём", "Поднимите руки в стороны до уровня плеч.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Медленно опустите.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Руки вверху", "90°", "Не выше плеч")),
                commonMistakes = listOf("❌ Рывки корпусом", "❌ Подъём плеч к ушам"),
                proTips = listOf("💡 Ведите локтем, а не кистью", "💡 Лёгкий вес, строгая техника"),
                breathingPattern = "Выдох при подъёме → вдох при опускании"
            ),
            ExerciseTechnique(
                id = "front_raise",
                name = "Махи гантелями перед собой",
                muscleGroup = MuscleGroup.SHOULDERS,
                targetMuscles = listOf("Передняя дельта"),
                secondaryMuscles = listOf("Средняя дельта", "Грудные"),
                imageResId = R.drawable.exercise_front_raise,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Гантели",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Гантели перед бёдрами.", "🧍"),
                    TechniqueStep(2, "Подъём", "Поднимите руки вперёд до уровня глаз.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Опустите под контролем.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Руки вверху", "90°", "Уровень плеч")),
                commonMistakes = listOf("❌ Раскачка", "❌ Подъём слишком высоко"),
                proTips = listOf("💡 Можно поочерёдно", "💡 Передняя дельта и так работает в жимах — не перегружайте"),
                breathingPattern = "Выдох вверх → вдох вниз"
            ),
            ExerciseTechnique(
                id = "rear_delt_db",
                name = "Махи в наклоне (задняя дельта)",
                muscleGroup = MuscleGroup.SHOULDERS,
                targetMuscles = listOf("Задняя дельта"),
                secondaryMuscles = listOf("Ромбовидные", "Трапеция"),
                imageResId = R.drawable.exercise_rear_delt_db,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Гантели",
                steps = listOf(
                    TechniqueStep(1, "Наклон", "Наклон корпуса почти параллельно полу, гантели внизу.", "📐"),
                    TechniqueStep(2, "Разведение", "Разведите руки в стороны до линии корпуса.", "↔️"),
                    TechniqueStep(3, "Опускание", "Медленно опустите.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Корпус", "Почти 90°", "Наклон вперёд")),
                commonMistakes = listOf("❌ Сведение лопаток вместо работы дельт", "❌ Тяжёлый вес"),
                proTips = listOf("💡 Мизинцы чуть выше больших пальцев", "💡 Можно лёжа грудью на наклонной скамье"),
                breathingPattern = "Выдох при разведении → вдох при опускании"
            ),
            ExerciseTechnique(
                id = "upright_row",
                name = "Тяга штанги к подбородку",
                muscleGroup = MuscleGroup.SHOULDERS,
                targetMuscles = listOf("Средняя дельта", "Трапеция"),
                secondaryMuscles = listOf("Передняя дельта", "Бицепс"),
                imageResId = R.drawable.exercise_upright_row,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "Штанга или EZ-гриф",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Хват шире плеч, штанга у бёдер.", "🧍"),
                    TechniqueStep(2, "Тяга", "Тяните гриф вдоль тела до низа груди, локти выше кистей.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Опустите плавно.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Локти вверху", "До уровня плеч", "Выше — риск защемления")),
                commonMistakes = listOf("❌ Узкий хват", "❌ Подъём выше плеч"),
                proTips = listOf("💡 Широкий хват бережёт плечи", "💡 Гриф близко к телу"),
                breathingPattern = "Выдох при тяге → вдох при опускании"
            ),
            ExerciseTechnique(
                id = "arnold_press",
                name = "Жим Арнольда",
                muscleGroup = MuscleGroup.SHOULDERS,
                targetMuscles = listOf("Передняя дельта", "Средняя дельта"),
                secondaryMuscles = listOf("Трицепс"),
                imageResId = R.drawable.exercise_arnold_press,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "Гантели, скамья",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Сидя, гантели у груди, ладони к себе.", "🪑"),
                    TechniqueStep(2, "Разворот", "Поднимая гантели, разворачивайте ладони вперёд.", "🔄"),
                    TechniqueStep(3, "Возврат", "Опустите, разворачивая ладони обратно.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Локти внизу", "Перед корпусом", "Разворот плавный")),
                commonMistakes = listOf("❌ Рывки при развороте", "❌ Прогиб спины"),
                proTips = listOf("💡 Вес меньше, чем в обычном жиме", "💡 Медленный темп"),
                breathingPattern = "Выдох при жиме → вдох при опускании"
            ),
            ExerciseTechnique(
                id = "rear_delt_fly",
                name = "Разведение в тренажёре (задняя дельта)",
                muscleGroup = MuscleGroup.SHOULDERS,
                targetMuscles = listOf("Задняя дельта"),
                secondaryMuscles = listOf("Ромбовидные", "Трапеция"),
                imageResId = R.drawable.exercise_rear_delt_fly,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Тренажёр Peck-Deck",
                steps = listOf(
                    TechniqueStep(1, "Положение", "Сядьте лицом к спинке, рукояти на уровне плеч.", "🪑"),
                    TechniqueStep(2, "Разведение", "Разведите руки назад до линии корпуса.", "↔️"),
                    TechniqueStep(3, "Возврат", "Медленно верните.", "↩️")
                ),
                keyAngles = listOf(KeyAngle("Руки", "На уровне плеч", "Локти чуть согнуты")),
                commonMistakes = listOf("❌ Сведение лопаток", "❌ Рывки"),
                proTips = listOf("💡 Думайте о локтях, идущих в стороны", "💡 Пауза в крайней точке"),
                breathingPattern = "Выдох при разведении → вдох при возврате"
            ),
            ExerciseTechnique(
                id = "cable_lateral_raise",
                name = "Отведение руки в сторону на блоке",
                muscleGroup = MuscleGroup.SHOULDERS,
                targetMuscles = listOf("Средняя дельта"),
                secondaryMuscles = listOf("Трапеция"),
                imageResId = R.drawable.exercise_cable_lateral,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Нижний блок",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Боком к блоку, рукоять в дальней руке.", "🧍"),
                    TechniqueStep(2, "Подъём", "Поднимите руку в сторону до уровня плеча.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Медленно опустите.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Рука вверху", "90°", "Не выше плеча")),
                commonMistakes = listOf("❌ Наклон корпуса от блока", "❌ Рывки"),
                proTips = listOf("💡 Постоянное натяжение троса", "💡 Держитесь свободной рукой за стойку"),
                breathingPattern = "Выдох вверх → вдох вниз"
            ),
            ExerciseTechnique(
                id = "db_shrugs",
                name = "Шраги с гантелями",
                muscleGroup = MuscleGroup.SHOULDERS,
                targetMuscles = listOf("Трапеция (верх)"),
                secondaryMuscles = listOf("Предплечья"),
                imageResId = R.drawable.exercise_db_shrugs,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Гантели",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Гантели по бокам, руки прямые.", "🧍"),
                    TechniqueStep(2, "Подъём", "Поднимите плечи к ушам.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Медленно опустите.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Руки", "Прямые", "Не сгибайте локти")),
                commonMistakes = listOf("❌ Вращение плечами", "❌ Слишком короткая амплитуда"),
                proTips = listOf("💡 Пауза на 1-2 секунды вверху", "💡 Лямки для тяжёлого веса"),
                breathingPattern = "Выдох вверх → вдох вниз"
            ),
            ExerciseTechnique(
                id = "barbell_shrugs",
                name = "Шраги со штангой",
                muscleGroup = MuscleGroup.SHOULDERS,
                targetMuscles = listOf("Трапеция (верх)"),
                secondaryMuscles = listOf("Предплечья"),
                imageResId = R.drawable.exercise_shrugs,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Штанга",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Штанга перед бёдрами, хват на ширине плеч.", "🧍"),
                    TechniqueStep(2, "Подъём", "Поднимите плечи вверх.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Опустите под контролем.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Руки", "Прямые", "Движение только плечами")),
                commonMistakes = listOf("❌ Вращение плечами", "❌ Помощь ногами"),
                proTips = listOf("💡 Пауза вверху", "💡 Смотрите прямо"),
                breathingPattern = "Выдох вверх → вдох вниз"
            ),
            ExerciseTechnique(
                id = "db_upright_row",
                name = "Тяга гантелей к подбородку",
                muscleGroup = MuscleGroup.SHOULDERS,
                targetMuscles = listOf("Средняя дельта", "Трапеция"),
                secondaryMuscles = listOf("Передняя дельта"),
                imageResId = R.drawable.exercise_db_upright_row,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Гантели",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Гантели перед бёдрами.", "🧍"),
                    TechniqueStep(2, "Тяга", "Тяните гантели вдоль тела, локти в стороны и вверх.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Опустите плавно.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Локти вверху", "До уровня плеч", "Не выше")),
                commonMistakes = listOf("❌ Подъём выше плеч", "❌ Раскачка"),
                proTips = listOf("💡 Гантели удобнее для плеч, чем штанга", "💡 Локти выше кистей"),
                breathingPattern = "Выдох при тяге → вдох при опускании"
            ),
            ExerciseTechnique(
                id = "overhead_press",
                name = "Жим штанги из-за головы сидя",
                muscleGroup = MuscleGroup.SHOULDERS,
                targetMuscles = listOf("Средняя дельта", "Передняя дельта"),
                secondaryMuscles = listOf("Трицепс", "Трапеция"),
                imageResId = R.drawable.exercise_overhead_press,
                difficulty = Difficulty.ADVANCED,
                equipmentNeeded = "Штанга, скамья",
                steps = listOf(
                    TechniqueStep(1, "Положение", "Сидя, штанга на трапециях, хват широкий.", "🪑"),
                    TechniqueStep(2, "Жим", "Выжмите штангу вверх над головой.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Опустите до уровня ушей, не ниже.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Опускание", "До уровня ушей", "Ниже — риск для плеч")),
                commonMistakes = listOf("❌ Опускание до шеи", "❌ Наклон головы вперёд"),
                proTips = listOf("💡 Только при хорошей подвижности плеч", "💡 Начинайте с пустого грифа"),
                breathingPattern = "Выдох при жиме → вдох при опускании"
            )
        )
    }
}
