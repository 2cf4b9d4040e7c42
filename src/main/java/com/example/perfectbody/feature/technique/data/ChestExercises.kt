/*
 * Supplies a fixed catalogue of sixteen chest exercise techniques as ExerciseTechnique values
 * built from literal data. Each entry pairs an id and display texts with a muscle group, drawable
 * references, a difficulty, ordered TechniqueStep items, KeyAngle items and free-text lists of
 * mistakes, tips and a breathing pattern. Nothing is read from storage or the network, and no
 * state is kept between calls. getAll is the single entry point and rebuilds the whole list each
 * time it runs. Every entry here is tagged MuscleGroup.CHEST.
 */
package com.example.perfectbody.feature.technique.data

import com.example.perfectbody.R

/**
 * Техника упражнений на грудные мышцы.
 */
object ChestExercises {
    /**
     * Returns the chest catalogue in declaration order, from barbell_bench_press first to
     * machine_chest_press last. All objects are created inside the function body, so two calls
     * give lists built from the same literals but made of distinct instances. Callers that want to
     * avoid repeated allocation, or that compare by reference, have to keep one result. The order
     * written here is the only ordering the list carries, so a consumer that does not sort it
     * shows entries in this sequence.
     */
    fun getAll(): List<ExerciseTechnique> {
        // Each id is lowercase snake_case and distinct within this list, and none matches an id in
        // the home or leg lists, for example pushup here against home_pushup, and chest_dips
        // against chair_dips. TechniqueStep numbers start at 1 and rise by one in list order;
        // barbell_bench_press has four steps and the other fifteen have three. Only
        // barbell_bench_press sets femaleImageResId, so the rest take the parameter's default.
        // KeyAngle values are free text such as 45-60°, not numbers. Images go through R, so
        // removing a referenced drawable breaks the build.
        return listOf(
            ExerciseTechnique(
                id = "barbell_bench_press",
                name = "Жим штанги лёжа",
                muscleGroup = MuscleGroup.CHEST,
                targetMuscles = listOf("Большая грудная"),
                secondaryMuscles = listOf("Передняя дельта", "Трицепс"),
                imageResId = R.drawable.exercise_barbell_bench,
                femaleImageResId = R.drawable.exercise_bench_female,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "Штанга, скамья",
                steps = listOf(
                    TechniqueStep(1, "Положение", "Лягте, глаза под грифом. Лопатки сведены, стопы упёрты в пол.", "🛏️"),
                    TechniqueStep(2, "Хват", "Хват чуть шире плеч. Снимите штангу на прямые руки над плечами.", "🤲"),
                    TechniqueStep(3, "Опускание", "Медленно опустите гриф на низ груди, локти под углом к корпусу.", "⬇️"),
                    TechniqueStep(4, "Жим", "Выжмите штангу вверх и чуть к голове до прямых рук.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Локти к корпусу", "45-60°", "Бережёт плечевые суставы"), KeyAngle("Предплечья", "Вертикально", "В нижней точке над локтями")),
                commonMistakes = listOf("❌ Отрыв таза от скамьи", "❌ Отбив штанги от груди", "❌ Локти разведены на 90°"),
                proTips = listOf("💡 Держите лёгкий прогиб в пояснице и сведённые лопатки", "💡 Работайте со страхующим"),
                breathingPattern = "Вдох при опускании → выдох при жиме вверх"
            ),
            ExerciseTechnique(
                id = "dumbbell_bench_press",
                name = "Жим гантелей лёжа",
                muscleGroup = MuscleGroup.CHEST,
                targetMuscles = listOf("Большая грудная"),
                secondaryMuscles = listOf("Передняя дельта", "Трицепс"),
                imageResId = R.drawable.exercise_bench_press,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Гантели, скамья",
                steps = listOf(
                    TechniqueStep(1, "Положение", "Лягте на скамью с гантелями на бёдрах, затем поднимите их к груди.", "🛏️"),
                    TechniqueStep(2, "Жим", "Выжмите гантели вверх над грудью, не стукая их.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Опустите гантели по дуге до уровня груди.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Локти к корпусу", "45-60°", "Нагрузка на грудь, а не на плечи")),
                commonMistakes = listOf("❌ Слишком глубокое опускание", "❌ Гантели гуляют в стороны"),
                proTips = listOf("💡 Больше амплитуда, чем со штангой: растягивайте грудь внизу", "💡 Лопатки сведены весь подход"),
                breathingPattern = "Вдох при опускании → выдох при жиме"
            ),
            ExerciseTechnique(
                id = "incline_barbell_press",
                name = "Жим штанги на наклонной скамье",
                muscleGroup = MuscleGroup.CHEST,
                targetMuscles = listOf("Верх большой грудной"),
                secondaryMuscles = listOf("Передняя дельта", "Трицепс"),
                imageResId = R.drawable.exercise_incline_press,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "Штанга, наклонная скамья",
                steps = listOf(
                    TechniqueStep(1, "Скамья", "Наклон 30-45°. Лягте, лопатки сведены.", "📐"),
                    TechniqueStep(2, "Опускание", "Опустите гриф на верх груди под ключицы.", "⬇️"),
                    TechniqueStep(3, "Жим", "Выжмите вертикально вверх до прямых рук.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Спинка скамьи", "30-45°", "Круче — работают плечи")),
                commonMistakes = listOf("❌ Слишком крутой наклон", "❌ Отрыв таза"),
                proTips = listOf("💡 Опускайте гриф медленно, 2-3 секунды", "💡 Стопы упёрты, ягодицы на скамье"),
                breathingPattern = "Вдох при опускании → выдох при жиме"
            ),
            ExerciseTechnique(
                id = "incline_db_press",
                name = "Жим гантелей на наклонной скамье",
                muscleGroup = MuscleGroup.CHEST,
                targetMuscles = listOf("Верх большой грудной"),
                secondaryMuscles = listOf("Передняя дельта", "Трицепс"),
                imageResId = R.drawable.exercise_incline_db_press,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Гантели, наклонная скамья",
                steps = listOf(
                    TechniqueStep(1, "Скамья", "Наклон 30°. Гантели у плеч, ладони вперёд.", "📐"),
                    TechniqueStep(2, "Жим", "Выжмите гантели вверх, слегка сводя их.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Опустите до уровня верха груди.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Спинка скамьи", "30°", "Акцент на верх груди")),
                commonMistakes = listOf("❌ Гантели опускаются к животу", "❌ Прогиб с отрывом таза"),
                proTips = listOf("💡 Наверху не стукайте гантели", "💡 Держите локти чуть ниже плеч"),
                breathingPattern = "Вдох вниз → выдох вверх"
            ),
            ExerciseTechnique(
                id = "dumbbell_fly",
                name = "Разводка гантелей лёжа",
                muscleGroup = MuscleGroup.CHEST,
                targetMuscles = listOf("Большая грудная"),
                secondaryMuscles = listOf("Передняя дельта"),
                imageResId = R.drawable.exercise_dumbbell_fly,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Гантели, скамья",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Гантели над грудью, ладони друг к другу, локти чуть согнуты.", "🛏️"),
                    TechniqueStep(2, "Разведение", "Разведите руки по дуге до растяжения груди.", "↔️"),
                    TechniqueStep(3, "Сведение", "Сведите гантели той же дугой, как будто обнимаете бочку.", "🤝")
                ),
                keyAngles = listOf(KeyAngle("Локти", "15-20°", "Постоянный лёгкий сгиб")),
                commonMistakes = listOf("❌ Прямые руки — риск для локтей", "❌ Превращение в жим"),
                proTips = listOf("💡 Берите лёгкий вес, главное — растяжение", "💡 Не опускайте локти ниже скамьи"),
                breathingPattern = "Вдох при разведении → выдох при сведении"
            ),
            ExerciseTechnique(
                id = "pushup",
                name = "Отжимания от пола",
                muscleGroup = MuscleGroup.CHEST,
                targetMuscles = listOf("Большая грудная"),
                secondaryMuscles = listOf("Трицепс", "Передняя дельта", "Кор"),
                imageResId = R.drawable.exercise_pushup,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Без оборудования",
                steps = listOf(
                    TechniqueStep(1, "Упор", "Упор лёжа, руки чуть шире плеч, тело прямое.", "🧍"),
                    TechniqueStep(2, "Опускание", "Опуститесь, пока грудь почти не коснётся пола.", "⬇️"),
                    TechniqueStep(3, "Подъём", "Оттолкнитесь до прямых рук, тело одной линией.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Локти к корпусу", "45°", "Не разводите в стороны")),
                commonMistakes = listOf("❌ Провисание таза", "❌ Неполная амплитуда"),
                proTips = listOf("💡 Напрягите ягодицы и пресс", "💡 Начните с колен, если тяжело"),
                breathingPattern = "Вдох вниз → выдох вверх"
            ),
            ExerciseTechnique(
                id = "cable_crossover",
                name = "Сведение рук в кроссовере",
                muscleGroup = MuscleGroup.CHEST,
                targetMuscles = listOf("Большая грудная (низ и середина)"),
                secondaryMuscles = listOf("Передняя дельта"),
                imageResId = R.drawable.exercise_cable_crossover,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "Кроссовер",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Рукояти верхних блоков, шаг вперёд, лёгкий наклон корпуса.", "🧍"),
                    TechniqueStep(2, "Сведение", "Сведите руки по дуге перед собой вниз.", "🤝"),
                    TechniqueStep(3, "Возврат", "Подконтрольно разведите до растяжения груди.", "↩️")
                ),
                keyAngles = listOf(KeyAngle("Локти", "15-20°", "Зафиксированы весь подход")),
                commonMistakes = listOf("❌ Работа спиной и рывки", "❌ Сгибание рук в локтях"),
                proTips = listOf("💡 Задержитесь на секунду в сведении", "💡 Меняйте высоту блоков для разных частей груди"),
                breathingPattern = "Выдох при сведении → вдох при разведении"
            ),
            ExerciseTechnique(
                id = "hammer_press",
                name = "Жим в тренажёре Хаммер",
                muscleGroup = MuscleGroup.CHEST,
                targetMuscles = listOf("Большая грудная"),
                secondaryMuscles = listOf("Трицепс", "Передняя дельта"),
                imageResId = R.drawable.exercise_hammer_press,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Тренажёр Хаммер",
                steps = listOf(
                    TechniqueStep(1, "Настройка", "Сиденье так, чтобы рукояти были на уровне середины груди.", "🪑"),
                    TechniqueStep(2, "Жим", "Выжмите рукояти вперёд, не отрывая спину.", "⬆️"),
                    TechniqueStep(3, "Возврат", "Медленно верните до растяжения груди.", "↩️")
                ),
                keyAngles = listOf(KeyAngle("Локти", "Ниже плеч", "Защищает плечи")),
                commonMistakes = listOf("❌ Плечи поднимаются к ушам", "❌ Неполное разгибание"),
                proTips = listOf("💡 Удобно для работы до отказа без страховки", "💡 Можно жать по одной руке"),
                breathingPattern = "Выдох при жиме → вдох при возврате"
            ),
            ExerciseTechnique(
                id = "chest_dips",
                name = "Отжимания на брусьях (грудь)",
                muscleGroup = MuscleGroup.CHEST,
                targetMuscles = listOf("Низ большой грудной"),
                secondaryMuscles = listOf("Трицепс", "Передняя дельта"),
                imageResId = R.drawable.exercise_dips,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "Брусья",
                steps = listOf(
                    TechniqueStep(1, "Упор", "Упор на прямых руках, корпус наклонён вперёд.", "🧍"),
                    TechniqueStep(2, "Опускание", "Опуститесь, локти в стороны, до угла 90° в локтях.", "⬇️"),
                    TechniqueStep(3, "Подъём", "Выжмите себя вверх, сохраняя наклон.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Наклон корпуса", "20-30°", "Акцент на грудь"), KeyAngle("Локти внизу", "90°", "Глубже — риск для плеч")),
                commonMistakes = listOf("❌ Вертикальный корпус (работает трицепс)", "❌ Слишком глубокое опускание"),
                proTips = listOf("💡 Подбородок к груди, ноги чуть вперёд", "💡 Добавьте вес поясом, когда 15 повторов легко"),
                breathingPattern = "Вдох вниз → выдох вверх"
            ),
            ExerciseTechnique(
                id = "decline_bench_press",
                name = "Жим на обратно-наклонной скамье",
                muscleGroup = MuscleGroup.CHEST,
                targetMuscles = listOf("Низ большой грудной"),
                secondaryMuscles = listOf("Трицепс", "Передняя дельта"),
                imageResId = R.drawable.exercise_decline_bench,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "Штанга, скамья с обратным наклоном",
                steps = listOf(
                    TechniqueStep(1, "Положение", "Зафиксируйте ноги валиками, голова ниже таза.", "📐"),
                    TechniqueStep(2, "Опускание", "Опустите гриф на низ груди.", "⬇️"),
                    TechniqueStep(3, "Жим", "Выжмите вверх до прямых рук.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Наклон скамьи", "15-30°", "Головой вниз")),
                commonMistakes = listOf("❌ Гриф опускается к шее", "❌ Работа без страховки"),
                proTips = listOf("💡 Снимайте штангу только со страхующим", "💡 Не задерживайтесь долго головой вниз"),
                breathingPattern = "Вдох вниз → выдох вверх"
            ),
            ExerciseTechnique(
                id = "peck_deck",
                name = "Сведение рук в Peck-Deck",
                muscleGroup = MuscleGroup.CHEST,
                targetMuscles = listOf("Большая грудная"),
                secondaryMuscles = listOf("Передняя дельта"),
                imageResId = R.drawable.exercise_peck_deck,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Тренажёр Peck-Deck (бабочка)",
                steps = listOf(
                    TechniqueStep(1, "Настройка", "Рукояти на уровне груди, спина прижата.", "🪑"),
                    TechniqueStep(2, "Сведение", "Сведите рукояти перед грудью.", "🤝"),
                    TechniqueStep(3, "Возврат", "Медленно разведите до растяжения.", "↩️")
                ),
                keyAngles = listOf(KeyAngle("Локти", "Чуть согнуты", "На уровне плеч")),
                commonMistakes = listOf("❌ Отрыв спины от спинки", "❌ Бросание веса назад"),
                proTips = listOf("💡 Сожмите грудь на секунду в сведении", "💡 Хорошо как добивка в конце тренировки"),
                breathingPattern = "Выдох при сведении → вдох при разведении"
            ),
            ExerciseTechnique(
                id = "dumbbell_pullover",
                name = "Пуловер с гантелей",
                muscleGroup = MuscleGroup.CHEST,
                targetMuscles = listOf("Большая грудная"),
                secondaryMuscles = listOf("Широчайшие", "Трицепс (длинная головка)"),
                imageResId = R.drawable.exercise_pullover,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "Гантель, скамья",
                steps = listOf(
                    TechniqueStep(1, "Положение", "Лягте поперёк или вдоль скамьи, гантель над грудью двумя руками.", "🛏️"),
                    TechniqueStep(2, "Опускание", "Отведите гантель по дуге за голову до растяжения.", "⬇️"),
                    TechniqueStep(3, "Возврат", "Верните гантель над грудь той же дугой.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Локти", "Чуть согнуты", "Не меняются в движении")),
                commonMistakes = listOf("❌ Сгибание-разгибание рук", "❌ Слишком тяжёлая гантель"),
                proTips = listOf("💡 Держите таз ниже скамьи при поперечном положении", "💡 Движение только в плечах"),
                breathingPattern = "Вдох при опускании → выдох при подъёме"
            ),
            ExerciseTechnique(
                id = "decline_pushup",
                name = "Отжимания с наклоном",
                muscleGroup = MuscleGroup.CHEST,
                targetMuscles = listOf("Верх большой грудной"),
                secondaryMuscles = listOf("Передняя дельта", "Трицепс"),
                imageResId = R.drawable.exercise_decline_pushup,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "Скамья или опора",
                steps = listOf(
                    TechniqueStep(1, "Упор", "Ноги на скамье, руки на полу чуть шире плеч.", "🧍"),
                    TechniqueStep(2, "Опускание", "Опуститесь грудью к полу.", "⬇️"),
                    TechniqueStep(3, "Подъём", "Выжмите себя вверх, тело прямое.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Корпус к полу", "20-30°", "Выше ноги — больше плечи")),
                commonMistakes = listOf("❌ Прогиб в пояснице", "❌ Голова тянется вниз"),
                proTips = listOf("💡 Начните с невысокой опоры", "💡 Пресс и ягодицы напряжены"),
                breathingPattern = "Вдох вниз → выдох вверх"
            ),
            ExerciseTechnique(
                id = "smith_bench_press",
                name = "Жим в Смите лёжа",
                muscleGroup = MuscleGroup.CHEST,
                targetMuscles = listOf("Большая грудная"),
                secondaryMuscles = listOf("Трицепс", "Передняя дельта"),
                imageResId = R.drawable.exercise_smith_bench,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Тренажёр Смита, скамья",
                steps = listOf(
                    TechniqueStep(1, "Положение", "Скамья так, чтобы гриф опускался на низ груди.", "🛏️"),
                    TechniqueStep(2, "Опускание", "Снимите гриф с упоров и опустите к груди.", "⬇️"),
                    TechniqueStep(3, "Жим", "Выжмите до прямых рук.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Локти к корпусу", "45-60°", "Как в жиме штанги")),
                commonMistakes = listOf("❌ Скамья стоит неправильно — гриф идёт к шее", "❌ Отбив от груди"),
                proTips = listOf("💡 Подходит для работы без страхующего", "💡 Заранее поставьте стопоры"),
                breathingPattern = "Вдох вниз → выдох вверх"
            ),
            ExerciseTechnique(
                id = "low_cable_crossover",
                name = "Разводка в кроссовере снизу вверх",
                muscleGroup = MuscleGroup.CHEST,
                targetMuscles = listOf("Верх большой грудной"),
                secondaryMuscles = listOf("Передняя дельта"),
                imageResId = R.drawable.exercise_low_cable_cross,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "Кроссовер",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Рукояти нижних блоков, руки внизу по бокам.", "🧍"),
                    TechniqueStep(2, "Сведение", "Поднимите и сведите руки по дуге на уровне подбородка.", "⬆️"),
                    TechniqueStep(3, "Возврат", "Медленно опустите руки.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Локти", "15-20°", "Не разгибаются полностью")),
                commonMistakes = listOf("❌ Подъём плечами к ушам", "❌ Раскачка корпусом"),
                proTips = listOf("💡 Ладони смотрят вверх", "💡 Задержка в верхней точке"),
                breathingPattern = "Выдох при подъёме → вдох при опускании"
            ),
            ExerciseTechnique(
                id = "machine_chest_press",
                name = "Жим от груди в тренажёре",
                muscleGroup = MuscleGroup.CHEST,
                targetMuscles = listOf("Большая грудная"),
                secondaryMuscles = listOf("Трицепс", "Передняя дельта"),
                imageResId = R.drawable.exercise_machine_press,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Тренажёр для жима от груди",
                steps = listOf(
                    TechniqueStep(1, "Настройка", "Рукояти на уровне середины груди, спина прижата.", "🪑"),
                    TechniqueStep(2, "Жим", "Выжмите рукояти вперёд до почти прямых рук.", "⬆️"),
                    TechniqueStep(3, "Возврат", "Медленно верните до растяжения груди.", "↩️")
                ),
                keyAngles = listOf(KeyAngle("Локти", "Ниже плеч", "Бережёт плечи")),
                commonMistakes = listOf("❌ Рывки весом", "❌ Отрыв спины"),
                proTips = listOf("💡 Хорошее упражнение для новичков", "💡 Не блокируйте локти полностью"),
                breathingPattern = "Выдох при жиме → вдох при возврате"
            )
        )
    }
}
