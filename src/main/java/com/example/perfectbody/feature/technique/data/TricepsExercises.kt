/*
 * Supplies the fixed catalogue of triceps technique guides: getAll builds eleven ExerciseTechnique
 * entries, each tagged MuscleGroup.TRICEPS, with steps, key angles, mistakes, tips and breathing
 * text. The cards of the detail screen print these strings as they stand. The name and muscle
 * lists are also what the list screen's search matches against. Nothing is cached, so each call to
 * getAll constructs the whole list again.
 */
package com.example.perfectbody.feature.technique.data

import com.example.perfectbody.R

/**
 * Техника упражнений на трицепс.
 */
object TricepsExercises {
    /**
     * Returns a new list on every call, in the order written here. Three entries (tricep_pushdown,
     * overhead_extension and rope_pushdown) set femaleImageResId, all to the same
     * exercise_tricep_female drawable. The others leave it out, so for them getImageForGender gets
     * only what ExerciseTechnique gives an omitted femaleImageResId. Difficulty is BEGINNER or
     * INTERMEDIATE in every entry, and each entry has exactly three steps, so StepCard's counter
     * reads "из 3" for all of them.
     */
    fun getAll(): List<ExerciseTechnique> {
        // Each id is what goes into "exercise_technique_detail/{id}" and is then looked up by
        // ExerciseTechniqueRepository.getById, so renaming an id changes what that route finds.
        // The list screen's search does a case-insensitive substring match on name, targetMuscles
        // and secondaryMuscles. For example, "длинная" matches the three entries whose target is
        // "Трицепс (длинная головка)", and "груд" matches tricep_dips, bench_dips and
        // close_grip_bench_press through "Грудные". An empty secondaryMuscles hides the secondary
        // heading in MusclesCard. The ❌ and 💡 prefixes are part of the text, and the mistakes and
        // tips cards add no other marker.
        return listOf(
            ExerciseTechnique(
                id = "skull_crusher",
                name = "Французский жим лёжа",
                muscleGroup = MuscleGroup.TRICEPS,
                targetMuscles = listOf("Трицепс"),
                secondaryMuscles = listOf("Локтевая"),
                imageResId = R.drawable.exercise_skull_crusher,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "EZ-гриф, скамья",
                steps = listOf(
                    TechniqueStep(1, "Положение", "Лёжа, гриф на прямых руках над лбом.", "🛏️"),
                    TechniqueStep(2, "Опускание", "Сгибайте только локти, опуская гриф ко лбу.", "⬇️"),
                    TechniqueStep(3, "Разгибание", "Выпрямите руки.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Плечи", "Чуть назад от вертикали", "Постоянное натяжение")),
                commonMistakes = listOf("❌ Локти разъезжаются", "❌ Движение в плечах"),
                proTips = listOf("💡 Опускайте гриф за голову для большей растяжки", "💡 Умеренный вес бережёт локти"),
                breathingPattern = "Вдох вниз → выдох при разгибании"
            ),
            ExerciseTechnique(
                id = "tricep_pushdown",
                name = "Разгибания рук на верхнем блоке",
                muscleGroup = MuscleGroup.TRICEPS,
                targetMuscles = listOf("Трицепс"),
                secondaryMuscles = listOf(),
                imageResId = R.drawable.exercise_tricep_pushdown,
                femaleImageResId = R.drawable.exercise_tricep_female,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Верхний блок, прямая рукоять",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Лицом к блоку, локти прижаты к корпусу.", "🧍"),
                    TechniqueStep(2, "Разгибание", "Разогните руки вниз до конца.", "⬇️"),
                    TechniqueStep(3, "Возврат", "Медленно согните до 90°.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Локти", "У корпуса", "Неподвижны")),
                commonMistakes = listOf("❌ Локти уходят вперёд", "❌ Наваливание корпусом"),
                proTips = listOf("💡 Сожмите трицепс внизу", "💡 Лёгкий наклон вперёд"),
                breathingPattern = "Выдох вниз → вдох вверх"
            ),
            ExerciseTechnique(
                id = "tricep_dips",
                name = "Отжимания на брусьях (трицепс)",
                muscleGroup = MuscleGroup.TRICEPS,
                targetMuscles = listOf("Трицепс"),
                secondaryMuscles = listOf("Грудные", "Передняя дельта"),
                imageResId = R.drawable.exercise_tricep_dips,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "Брусья",
                steps = listOf(
                    TechniqueStep(1, "Упор", "Упор на прямых руках, корпус вертикально.", "🧍"),
                    TechniqueStep(2, "Опускание", "Опуститесь, локти назад, до 90°.", "⬇️"),
                    TechniqueStep(3, "Подъём", "Выжмите себя вверх.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Корпус", "Вертикально", "Акцент на трицепс"), KeyAngle("Локти", "90°", "Внизу")),
                commonMistakes = listOf("❌ Локти в стороны", "❌ Слишком глубоко"),
                proTips = listOf("💡 Узкие брусья — больше трицепс", "💡 Добавьте вес поясом"),
                breathingPattern = "Вдох вниз → выдох вверх"
            ),
            ExerciseTechnique(
                id = "overhead_extension",
                name = "Разгибания гантели из-за головы",
                muscleGroup = MuscleGroup.TRICEPS,
                targetMuscles = listOf("Трицепс (длинная головка)"),
                secondaryMuscles = listOf(),
                imageResId = R.drawable.exercise_overhead_ext,
                femaleImageResId = R.drawable.exercise_tricep_female,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Гантель",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Гантель двумя руками над головой.", "🧍"),
                    TechniqueStep(2, "Опускание", "Опустите гантель за голову, локти вверх.", "⬇️"),
                    TechniqueStep(3, "Разгибание", "Выпрямите руки.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Локти", "Направлены вверх", "Не разводите")),
                commonMistakes = listOf("❌ Локти в стороны", "❌ Прогиб в пояснице"),
                proTips = listOf("💡 Держите пресс напряжённым", "💡 Отличное растяжение длинной головки"),
                breathingPattern = "Вдох вниз → выдох вверх"
            ),
            ExerciseTechnique(
                id = "rope_pushdown",
                name = "Разгибания с канатом на блоке",
                muscleGroup = MuscleGroup.TRICEPS,
                targetMuscles = listOf("Трицепс"),
                secondaryMuscles = listOf(),
                imageResId = R.drawable.exercise_rope_pushdown,
                femaleImageResId = R.drawable.exercise_tricep_female,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Верхний блок, канат",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Канат в руках, локти у корпуса.", "🧍"),
                    TechniqueStep(2, "Разгибание", "Разогните руки, разводя концы каната внизу.", "⬇️"),
                    TechniqueStep(3, "Возврат", "Верните до 90° в локтях.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Локти", "У корпуса", "Неподвижны")),
                commonMistakes = listOf("❌ Локти уходят", "❌ Раскачка"),
                proTips = listOf("💡 Разводите канат в стороны внизу", "💡 Пауза в нижней точке"),
                breathingPattern = "Выдох вниз → вдох вверх"
            ),
            ExerciseTechnique(
                id = "french_press_ez",
                name = "Французский жим с EZ-штангой стоя",
                muscleGroup = MuscleGroup.TRICEPS,
                targetMuscles = listOf("Трицепс (длинная головка)"),
                secondaryMuscles = listOf(),
                imageResId = R.drawable.exercise_french_press,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "EZ-гриф",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Стоя, EZ-гриф над головой на прямых руках.", "🧍"),
                    TechniqueStep(2, "Опускание", "Опустите гриф за голову, локти вверх.", "⬇️"),
                    TechniqueStep(3, "Разгибание", "Выпрямите руки.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Локти", "Вверх", "Узко")),
                commonMistakes = listOf("❌ Прогиб в пояснице", "❌ Локти разъезжаются"),
                proTips = listOf("💡 Напрягите ягодицы и пресс", "💡 Можно сидя со спинкой"),
                breathingPattern = "Вдох вниз → выдох вверх"
            ),
            ExerciseTechnique(
                id = "seated_db_extension",
                name = "Французский жим с гантелей сидя",
                muscleGroup = MuscleGroup.TRICEPS,
                targetMuscles = listOf("Трицепс (длинная головка)"),
                secondaryMuscles = listOf(),
                imageResId = R.drawable.exercise_seated_extension,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Гантель, скамья со спинкой",
                steps = listOf(
                    TechniqueStep(1, "Положение", "Сидя со спинкой, гантель над головой.", "🪑"),
                    TechniqueStep(2, "Опускание", "Опустите гантель за голову.", "⬇️"),
                    TechniqueStep(3, "Разгибание", "Выпрямите руки.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Локти", "Вверх", "Неподвижны")),
                commonMistakes = listOf("❌ Локти в стороны", "❌ Отрыв спины"),
                proTips = listOf("💡 Держите гантель за верхний диск", "💡 Медленное опускание"),
                breathingPattern = "Вдох вниз → выдох вверх"
            ),
            ExerciseTechnique(
                id = "kickback",
                name = "Кикбэк с гантелей",
                muscleGroup = MuscleGroup.TRICEPS,
                targetMuscles = listOf("Трицепс"),
                secondaryMuscles = listOf(),
                imageResId = R.drawable.exercise_kickback,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Гантель, скамья",
                steps = listOf(
                    TechniqueStep(1, "Наклон", "Упор рукой и коленом в скамью, плечо параллельно полу.", "📐"),
                    TechniqueStep(2, "Разгибание", "Выпрямите руку назад.", "⬅️"),
                    TechniqueStep(3, "Возврат", "Согните до 90°.", "↩️")
                ),
                keyAngles = listOf(KeyAngle("Плечо", "Параллельно полу", "Неподвижно")),
                commonMistakes = listOf("❌ Плечо опускается", "❌ Махи гантелью"),
                proTips = listOf("💡 Лёгкий вес, пауза в разгибании", "💡 Хорошо для добивки"),
                breathingPattern = "Выдох при разгибании → вдох при сгибании"
            ),
            ExerciseTechnique(
                id = "reverse_pushdown",
                name = "Разгибания на блоке обратным хватом",
                muscleGroup = MuscleGroup.TRICEPS,
                targetMuscles = listOf("Трицепс (медиальная головка)"),
                secondaryMuscles = listOf("Предплечья"),
                imageResId = R.drawable.exercise_reverse_pushdown,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Верхний блок, прямая рукоять",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Хват снизу, локти у корпуса.", "🧍"),
                    TechniqueStep(2, "Разгибание", "Разогните руки вниз.", "⬇️"),
                    TechniqueStep(3, "Возврат", "Медленно согните.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Локти", "У корпуса", "Неподвижны")),
                commonMistakes = listOf("❌ Слишком большой вес", "❌ Запястья сгибаются"),
                proTips = listOf("💡 Вес меньше, чем прямым хватом", "💡 Кисти прямые"),
                breathingPattern = "Выдох вниз → вдох вверх"
            ),
            ExerciseTechnique(
                id = "bench_dips",
                name = "Отжимания от скамьи (обратные)",
                muscleGroup = MuscleGroup.TRICEPS,
                targetMuscles = listOf("Трицепс"),
                secondaryMuscles = listOf("Передняя дельта", "Грудные"),
                imageResId = R.drawable.exercise_bench_dips,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Скамья",
                steps = listOf(
                    TechniqueStep(1, "Упор", "Руки на краю скамьи сзади, ноги вытянуты.", "🪑"),
                    TechniqueStep(2, "Опускание", "Опуститесь, сгибая локти до 90°.", "⬇️"),
                    TechniqueStep(3, "Подъём", "Выпрямите руки.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Локти", "90°", "Не глубже")),
                commonMistakes = listOf("❌ Слишком глубоко — нагрузка на плечи", "❌ Таз далеко от скамьи"),
                proTips = listOf("💡 Согните ноги, чтобы облегчить", "💡 Спина близко к скамье"),
                breathingPattern = "Вдох вниз → выдох вверх"
            ),
            ExerciseTechnique(
                id = "close_grip_bench_press",
                name = "Жим лёжа узким хватом",
                muscleGroup = MuscleGroup.TRICEPS,
                targetMuscles = listOf("Трицепс"),
                secondaryMuscles = listOf("Грудные", "Передняя дельта"),
                imageResId = R.drawable.exercise_close_grip_press,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "Штанга, скамья",
                steps = listOf(
                    TechniqueStep(1, "Положение", "Лёжа, хват на ширине плеч.", "🛏️"),
                    TechniqueStep(2, "Опускание", "Опустите гриф на низ груди, локти вдоль корпуса.", "⬇️"),
                    TechniqueStep(3, "Жим", "Выжмите вверх.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Локти", "Вдоль корпуса", "Не разводите")),
                commonMistakes = listOf("❌ Слишком узкий хват — боль в запястьях", "❌ Локти в стороны"),
                proTips = listOf("💡 Хват на ширине плеч достаточно узкий", "💡 Базовое упражнение на трицепс"),
                breathingPattern = "Вдох вниз → выдох вверх"
            )
        )
    }
}
