/*
 * Supplies a fixed catalogue of nineteen leg and glute exercise techniques as literal
 * ExerciseTechnique values, all tagged MuscleGroup.LEGS. Each entry combines display text with
 * drawable references, a difficulty, ordered steps, key angles and lists of mistakes and tips.
 * getAll is the single entry point; it keeps no state and builds a new list on each call. Many
 * entries also name a female variant image, and several of them point at the same drawable.
 */
package com.example.perfectbody.feature.technique.data

import com.example.perfectbody.R

/**
 * Техника упражнений на ноги и ягодицы.
 */
object LegExercises {
    /**
     * Returns the leg catalogue in declaration order, from barbell_squat to hip_abduction.
     * Difficulty spans three levels here: front_squat is the only ADVANCED entry, and the rest are
     * BEGINNER or INTERMEDIATE. leg_extension passes an empty secondaryMuscles list, so code that
     * renders secondary muscles has to cope with zero items.
     */
    fun getAll(): List<ExerciseTechnique> {
        // Thirteen of the nineteen entries set femaleImageResId, and the values are shared.
        // exercise_squat_female serves barbell_squat, front_squat, hack_squat, sumo_squat and
        // smith_squat. exercise_lunge_female serves dumbbell_lunge, barbell_lunge and
        // walking_lunge. hip_abduction uses exercise_glute_bridge_female. Editing one of those
        // drawables therefore changes the female picture of every entry that names it. Steps are
        // numbered from 1 in list order; barbell_squat has four steps and every other entry has
        // three. Ids do not collide with the chest or home lists, as barbell_squat against
        // home_squat shows.
        return listOf(
            ExerciseTechnique(
                id = "barbell_squat",
                name = "Приседания со штангой",
                muscleGroup = MuscleGroup.LEGS,
                targetMuscles = listOf("Квадрицепс", "Ягодичные"),
                secondaryMuscles = listOf("Приводящие", "Разгибатели спины", "Кор"),
                imageResId = R.drawable.exercise_squat,
                femaleImageResId = R.drawable.exercise_squat_female,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "Штанга, стойки",
                steps = listOf(
                    TechniqueStep(1, "Снятие", "Гриф на трапециях, стопы на ширине плеч, носки слегка врозь.", "🏋️"),
                    TechniqueStep(2, "Присед", "Таз назад и вниз, колени по направлению носков, спина прямая.", "⬇️"),
                    TechniqueStep(3, "Глубина", "Бёдра параллельно полу или чуть ниже.", "📐"),
                    TechniqueStep(4, "Подъём", "Встаньте, давя всей стопой в пол.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Колени", "По линии носков", "Не заваливаются внутрь"), KeyAngle("Бедро внизу", "Параллель", "Или ниже при хорошей мобильности")),
                commonMistakes = listOf("❌ Колени внутрь", "❌ Округление поясницы внизу", "❌ Пятки отрываются"),
                proTips = listOf("💡 Смотрите вперёд, грудь раскрыта", "💡 Работайте со страховочными упорами"),
                breathingPattern = "Вдох и задержка перед приседом → выдох после прохождения трудной точки"
            ),
            ExerciseTechnique(
                id = "leg_press",
                name = "Жим ногами",
                muscleGroup = MuscleGroup.LEGS,
                targetMuscles = listOf("Квадрицепс", "Ягодичные"),
                secondaryMuscles = listOf("Бицепс бедра", "Приводящие"),
                imageResId = R.drawable.exercise_leg_press,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Тренажёр для жима ногами",
                steps = listOf(
                    TechniqueStep(1, "Положение", "Спина и таз прижаты, стопы на платформе на ширине плеч.", "🪑"),
                    TechniqueStep(2, "Опускание", "Сгибайте колени до 90°, таз не отрывается.", "⬇️"),
                    TechniqueStep(3, "Жим", "Выжмите платформу, не выпрямляя колени до замка.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Колени внизу", "90°", "Глубже — таз отрывается")),
                commonMistakes = listOf("❌ Полное выпрямление коленей", "❌ Отрыв таза от спинки"),
                proTips = listOf("💡 Выше стопы — больше ягодицы", "💡 Ниже стопы — больше квадрицепс"),
                breathingPattern = "Вдох при опускании → выдох при жиме"
            ),
            ExerciseTechnique(
                id = "dumbbell_lunge",
                name = "Выпады с гантелями",
                muscleGroup = MuscleGroup.LEGS,
                targetMuscles = listOf("Квадрицепс", "Ягодичные"),
                secondaryMuscles = listOf("Бицепс бедра", "Икры", "Кор"),
                imageResId = R.drawable.exercise_lunge,
                femaleImageResId = R.drawable.exercise_lunge_female,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Гантели",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Стоя, гантели в опущенных руках.", "🧍"),
                    TechniqueStep(2, "Шаг", "Шаг вперёд, опуститесь до 90° в обоих коленях.", "🦵"),
                    TechniqueStep(3, "Возврат", "Оттолкнитесь передней ногой и вернитесь.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Колени", "90°", "Оба колена внизу")),
                commonMistakes = listOf("❌ Колено выходит далеко за носок", "❌ Короткий шаг"),
                proTips = listOf("💡 Корпус вертикально", "💡 Вес на пятке передней ноги"),
                breathingPattern = "Вдох при шаге вниз → выдох при подъёме"
            ),
            ExerciseTechnique(
                id = "romanian_deadlift",
                name = "Румынская тяга",
                muscleGroup = MuscleGroup.LEGS,
                targetMuscles = listOf("Бицепс бедра", "Ягодичные"),
                secondaryMuscles = listOf("Разгибатели спины", "Предплечья"),
                imageResId = R.drawable.exercise_romanian_dl,
                femaleImageResId = R.drawable.exercise_romanian_dl_female,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "Штанга или гантели",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Стоя со штангой, колени слегка согнуты.", "🧍"),
                    TechniqueStep(2, "Наклон", "Отводите таз назад, гриф скользит по бёдрам до середины голени.", "⬇️"),
                    TechniqueStep(3, "Подъём", "Подайте таз вперёд и выпрямитесь.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Колени", "15-20°", "Неизменный сгиб"), KeyAngle("Спина", "Нейтральная", "Без округления")),
                commonMistakes = listOf("❌ Округление спины", "❌ Приседание вместо наклона"),
                proTips = listOf("💡 Опускайтесь до растяжения задней поверхности бедра", "💡 Гриф всё время у ног"),
                breathingPattern = "Вдох при наклоне → выдох при подъёме"
            ),
            ExerciseTechnique(
                id = "leg_extension",
                name = "Разгибания ног в тренажёре",
                muscleGroup = MuscleGroup.LEGS,
                targetMuscles = listOf("Квадрицепс"),
                secondaryMuscles = listOf(),
                imageResId = R.drawable.exercise_leg_extension,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Тренажёр для разгибаний",
                steps = listOf(
                    TechniqueStep(1, "Настройка", "Ось тренажёра напротив колена, валик над стопой.", "🪑"),
                    TechniqueStep(2, "Разгибание", "Выпрямите ноги до почти прямых.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Медленно опустите.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Колени вверху", "170-180°", "Пауза с напряжением")),
                commonMistakes = listOf("❌ Рывки весом", "❌ Отрыв таза"),
                proTips = listOf("💡 Задержка на секунду вверху", "💡 Хорошо для разминки коленей"),
                breathingPattern = "Выдох при разгибании → вдох при опускании"
            ),
            ExerciseTechnique(
                id = "leg_curl",
                name = "Сгибания ног лёжа",
                muscleGroup = MuscleGroup.LEGS,
                targetMuscles = listOf("Бицепс бедра"),
                secondaryMuscles = listOf("Икры"),
                imageResId = R.drawable.exercise_leg_curl,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Тренажёр для сгибаний",
                steps = listOf(
                    TechniqueStep(1, "Положение", "Лягте на живот, валик над пятками, колени за краем скамьи.", "🛏️"),
                    TechniqueStep(2, "Сгибание", "Согните ноги, подтягивая пятки к ягодицам.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Медленно выпрямите.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Колени вверху", "Около 45°", "Полное сокращение")),
                commonMistakes = listOf("❌ Отрыв таза от скамьи", "❌ Бросание веса"),
                proTips = listOf("💡 Медленная негативная фаза", "💡 Носки на себя"),
                breathingPattern = "Выдох при сгибании → вдох при опускании"
            ),
            ExerciseTechnique(
                id = "front_squat",
                name = "Приседания фронтальные",
                muscleGroup = MuscleGroup.LEGS,
                targetMuscles = listOf("Квадрицепс"),
                secondaryMuscles = listOf("Ягодичные", "Кор", "Верх спины"),
                imageResId = R.drawable.exercise_front_squat,
                femaleImageResId = R.drawable.exercise_squat_female,
                difficulty = Difficulty.ADVANCED,
                equipmentNeeded = "Штанга, стойки",
                steps = listOf(
                    TechniqueStep(1, "Гриф", "Гриф на передних дельтах, локти высоко вперёд.", "🏋️"),
                    TechniqueStep(2, "Присед", "Присядьте вертикально вниз, корпус прямой.", "⬇️"),
                    TechniqueStep(3, "Подъём", "Встаньте, удерживая локти высоко.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Корпус", "Почти вертикально", "Локти параллельно полу")),
                commonMistakes = listOf("❌ Локти падают — штанга катится вперёд", "❌ Округление верха спины"),
                proTips = listOf("💡 Если неудобно держать — скрёстный хват", "💡 Подходит людям с длинными бёдрами"),
                breathingPattern = "Вдох и задержка вниз → выдох вверху"
            ),
            ExerciseTechnique(
                id = "bulgarian_split_squat",
                name = "Болгарские выпады",
                muscleGroup = MuscleGroup.LEGS,
                targetMuscles = listOf("Квадрицепс", "Ягодичные"),
                secondaryMuscles = listOf("Приводящие", "Кор"),
                imageResId = R.drawable.exercise_bulgarian_split,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "Скамья, гантели",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Задняя нога носком на скамье, передняя в шаге впереди.", "🧍"),
                    TechniqueStep(2, "Опускание", "Опуститесь до 90° в переднем колене.", "⬇️"),
                    TechniqueStep(3, "Подъём", "Поднимитесь, давя пяткой передней ноги.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Переднее колено", "90°", "Над стопой")),
                commonMistakes = listOf("❌ Слишком близко к скамье", "❌ Потеря равновесия и завал колена"),
                proTips = listOf("💡 Наклон корпуса вперёд — больше ягодицы", "💡 Начните без веса"),
                breathingPattern = "Вдох вниз → выдох вверх"
            ),
            ExerciseTechnique(
                id = "hack_squat",
                name = "Гакк-приседания",
                muscleGroup = MuscleGroup.LEGS,
                targetMuscles = listOf("Квадрицепс"),
                secondaryMuscles = listOf("Ягодичные", "Приводящие"),
                imageResId = R.drawable.exercise_hack_squat,
                femaleImageResId = R.drawable.exercise_squat_female,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "Гакк-машина",
                steps = listOf(
                    TechniqueStep(1, "Положение", "Спина на спинке, плечи под упорами, стопы на ширине плеч.", "🪑"),
                    TechniqueStep(2, "Присед", "Опуститесь до 90° и ниже.", "⬇️"),
                    TechniqueStep(3, "Подъём", "Выжмите платформу вверх.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Колени", "90° и ниже", "Без отрыва пяток")),
                commonMistakes = listOf("❌ Отрыв пяток", "❌ Колени внутрь"),
                proTips = listOf("💡 Ниже стопы — больше квадрицепс", "💡 Не блокируйте колени вверху"),
                breathingPattern = "Вдох вниз → выдох вверх"
            ),
            ExerciseTechnique(
                id = "standing_calf_raise",
                name = "Подъём на носки стоя",
                muscleGroup = MuscleGroup.LEGS,
                targetMuscles = listOf("Икроножные"),
                secondaryMuscles = listOf("Камбаловидные"),
                imageResId = R.drawable.exercise_calf_raise,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Тренажёр или ступенька",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Носки на краю платформы, пятки опущены.", "🧍"),
                    TechniqueStep(2, "Подъём", "Поднимитесь максимально на носки.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Опустите пятки ниже платформы.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Колени", "Прямые", "Акцент на икроножную")),
                commonMistakes = listOf("❌ Пружинящие короткие повторы", "❌ Сгибание коленей"),
                proTips = listOf("💡 Пауза вверху и внизу", "💡 Икры любят много повторов"),
                breathingPattern = "Выдох при подъёме → вдох при опускании"
            ),
            ExerciseTechnique(
                id = "hip_thrust",
                name = "Ягодичный мостик со штангой",
                muscleGroup = MuscleGroup.LEGS,
                targetMuscles = listOf("Ягодичные"),
                secondaryMuscles = listOf("Бицепс бедра", "Квадрицепс"),
                imageResId = R.drawable.exercise_hip_thrust,
                femaleImageResId = R.drawable.exercise_hip_thrust_female,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "Штанга, скамья",
                steps = listOf(
                    TechniqueStep(1, "Положение", "Лопатки на скамье, штанга на тазу, стопы на ширине плеч.", "🛏️"),
                    TechniqueStep(2, "Подъём", "Поднимите таз до линии корпуса, сожмите ягодицы.", "⬆️"),
                    TechniqueStep(3, "Опускание", "Опустите таз под контролем.", "⬇️")
                ),
                keyAngles = listOf(KeyAngle("Колени вверху", "90°", "Голени вертикальны"), KeyAngle("Корпус", "Параллельно полу", "Без прогиба")),
                commonMistakes = listOf("❌ Прогиб в пояснице вверху", "❌ Стопы слишком далеко"),
                proTips = listOf("💡 Подбородок к груди", "💡 Подложите мягкую накладку под гриф"),
                breathingPattern = "Выдох при подъёме → вдох при опускании"
            ),
            ExerciseTechnique(
                id = "sumo_squat",
                name = "Сумо приседания с гантелей",
                muscleGroup = MuscleGroup.LEGS,
                targetMuscles = listOf("Приводящие", "Ягодичные"),
                secondaryMuscles = listOf("Квадрицепс"),
                imageResId = R.drawable.exercise_sumo_squat,
                femaleImageResId = R.drawable.exercise_squat_female,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Гантель или гиря",
                steps = listOf(
                    TechniqueStep(1, "Стойка", "Стопы широко, носки наружу, гантель в опущенных руках.", "🧍"),
                    TechniqueStep(2, "Присед", "Опуститесь, колени по линии носков.", "⬇️"),
                    TechniqueStep(3, "Подъём", "Встаньте, сжимая ягодицы.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Носки", "30-45°", "Наружу")),
                commonMistakes = listOf("❌ Колени внутрь", "❌ Наклон корпуса вперёд"),
                proTips = listOf("💡 Корпус вертикально", "💡 Встаньте на блины для глубины"),
                breathingPattern = "Вдох вниз → выдох вверх"
            ),
            ExerciseTechnique(
                id = "smith_squat",
                name = "Приседания в Смите",
                muscleGroup = MuscleGroup.LEGS,
                targetMuscles = listOf("Квадрицепс", "Ягодичные"),
                secondaryMuscles = listOf("Приводящие"),
                imageResId = R.drawable.exercise_smith_squat,
                femaleImageResId = R.drawable.exercise_squat_female,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Тренажёр Смита",
                steps = listOf(
                    TechniqueStep(1, "Положение", "Гриф на трапециях, стопы чуть впереди.", "🏋️"),
                    TechniqueStep(2, "Присед", "Опуститесь до параллели.", "⬇️"),
                    TechniqueStep(3, "Подъём", "Встаньте, давя в пол.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Бедро внизу", "Параллель", "Спина прямая")),
                commonMistakes = listOf("❌ Стопы под грифом — нагрузка на колени", "❌ Округление спины"),
                proTips = listOf("💡 Выставьте стопы вперёд для акцента на ягодицы", "💡 Ставьте стопоры"),
                breathingPattern = "Вдох вниз → выдох вверх"
            ),
            ExerciseTechnique(
                id = "barbell_lunge",
                name = "Выпады со штангой",
                muscleGroup = MuscleGroup.LEGS,
                targetMuscles = listOf("Квадрицепс", "Ягодичные"),
                secondaryMuscles = listOf("Бицепс бедра", "Кор"),
                imageResId = R.drawable.exercise_barbell_lunge,
                femaleImageResId = R.drawable.exercise_lunge_female,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "Штанга",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Штанга на трапециях, стоя ровно.", "🏋️"),
                    TechniqueStep(2, "Выпад", "Шаг вперёд, опуститесь до 90° в коленях.", "🦵"),
                    TechniqueStep(3, "Возврат", "Оттолкнитесь и вернитесь в стойку.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Колени", "90°", "Заднее колено почти у пола")),
                commonMistakes = listOf("❌ Узкая постановка — потеря равновесия", "❌ Наклон вперёд"),
                proTips = listOf("💡 Ставьте стопы на ширине бёдер, как по рельсам", "💡 Начинайте с лёгкого веса"),
                breathingPattern = "Вдох вниз → выдох вверх"
            ),
            ExerciseTechnique(
                id = "walking_lunge",
                name = "Шагающие выпады",
                muscleGroup = MuscleGroup.LEGS,
                targetMuscles = listOf("Квадрицепс", "Ягодичные"),
                secondaryMuscles = listOf("Бицепс бедра", "Икры"),
                imageResId = R.drawable.exercise_walking_lunge,
                femaleImageResId = R.drawable.exercise_lunge_female,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "Гантели или без веса",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Стоя, гантели в руках.", "🧍"),
                    TechniqueStep(2, "Шаг", "Шаг вперёд в выпад до 90°.", "🦵"),
                    TechniqueStep(3, "Следующий шаг", "Поднимитесь и шагните другой ногой вперёд.", "➡️")
                ),
                keyAngles = listOf(KeyAngle("Колени", "90°", "В каждом шаге")),
                commonMistakes = listOf("❌ Короткие шаги", "❌ Падение корпуса вперёд"),
                proTips = listOf("💡 Длинный шаг — больше ягодицы", "💡 Смотрите вперёд"),
                breathingPattern = "Вдох при шаге → выдох при подъёме"
            ),
            ExerciseTechnique(
                id = "stiff_leg_deadlift",
                name = "Мёртвая тяга на прямых ногах",
                muscleGroup = MuscleGroup.LEGS,
                targetMuscles = listOf("Бицепс бедра"),
                secondaryMuscles = listOf("Ягодичные", "Разгибатели спины"),
                imageResId = R.drawable.exercise_stiff_leg_dl,
                femaleImageResId = R.drawable.exercise_deadlift_female,
                difficulty = Difficulty.INTERMEDIATE,
                equipmentNeeded = "Штанга",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Стоя, штанга в руках, ноги почти прямые.", "🧍"),
                    TechniqueStep(2, "Наклон", "Наклонитесь с прямой спиной до растяжения бёдер.", "⬇️"),
                    TechniqueStep(3, "Подъём", "Выпрямитесь за счёт таза.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Колени", "Почти прямые", "Не в замке")),
                commonMistakes = listOf("❌ Округление спины", "❌ Слишком тяжёлый вес"),
                proTips = listOf("💡 Амплитуда по гибкости, а не до пола", "💡 Гриф близко к ногам"),
                breathingPattern = "Вдох при наклоне → выдох при подъёме"
            ),
            ExerciseTechnique(
                id = "seated_leg_curl",
                name = "Сгибания ног сидя",
                muscleGroup = MuscleGroup.LEGS,
                targetMuscles = listOf("Бицепс бедра"),
                secondaryMuscles = listOf("Икры"),
                imageResId = R.drawable.exercise_seated_leg_curl,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Тренажёр для сгибаний сидя",
                steps = listOf(
                    TechniqueStep(1, "Настройка", "Ось напротив колена, валик над бёдрами прижат.", "🪑"),
                    TechniqueStep(2, "Сгибание", "Согните ноги, уводя пятки под сиденье.", "⬇️"),
                    TechniqueStep(3, "Возврат", "Медленно выпрямите.", "⬆️")
                ),
                keyAngles = listOf(KeyAngle("Колени", "Около 45°", "В конечной точке")),
                commonMistakes = listOf("❌ Рывки", "❌ Отрыв бёдер от сиденья"),
                proTips = listOf("💡 Наклон корпуса вперёд усиливает растяжение", "💡 Медленная негативная фаза"),
                breathingPattern = "Выдох при сгибании → вдох при возврате"
            ),
            ExerciseTechnique(
                id = "cable_kickback_leg",
                name = "Отведение ноги назад в кроссовере",
                muscleGroup = MuscleGroup.LEGS,
                targetMuscles = listOf("Ягодичные"),
                secondaryMuscles = listOf("Бицепс бедра"),
                imageResId = R.drawable.exercise_cable_kickback,
                femaleImageResId = R.drawable.exercise_cable_kickback_female,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Нижний блок, манжета",
                steps = listOf(
                    TechniqueStep(1, "Старт", "Манжета на лодыжке, лицом к блоку, лёгкий наклон.", "🧍"),
                    TechniqueStep(2, "Отведение", "Отведите прямую ногу назад.", "⬅️"),
                    TechniqueStep(3, "Возврат", "Медленно верните ногу.", "↩️")
                ),
                keyAngles = listOf(KeyAngle("Поясница", "Нейтральная", "Без прогиба")),
                commonMistakes = listOf("❌ Прогиб в пояснице", "❌ Раскачка корпусом"),
                proTips = listOf("💡 Сожмите ягодицу в конце", "💡 Держитесь за стойку"),
                breathingPattern = "Выдох при отведении → вдох при возврате"
            ),
            ExerciseTechnique(
                id = "hip_abduction",
                name = "Разведение ног в тренажёре",
                muscleGroup = MuscleGroup.LEGS,
                targetMuscles = listOf("Средняя ягодичная"),
                secondaryMuscles = listOf("Малая ягодичная"),
                imageResId = R.drawable.exercise_hip_abduction,
                femaleImageResId = R.drawable.exercise_glute_bridge_female,
                difficulty = Difficulty.BEGINNER,
                equipmentNeeded = "Тренажёр для разведения ног",
                steps = listOf(
                    TechniqueStep(1, "Положение", "Сядьте, бёдра внутри подушек, спина прижата.", "🪑"),
                    TechniqueStep(2, "Разведение", "Разведите ноги в стороны.", "↔️"),
                    TechniqueStep(3, "Возврат", "Медленно сведите.", "↩️")
                ),
                keyAngles = listOf(KeyAngle("Корпус", "Лёгкий наклон вперёд", "Больше ягодиц")),
                commonMistakes = listOf("❌ Бросание веса", "❌ Короткая амплитуда"),
                proTips = listOf("💡 Пауза в крайней точке", "💡 Много повторов"),
                breathingPattern = "Выдох при разведении → вдох при сведении"
            )
        )
    }
}
