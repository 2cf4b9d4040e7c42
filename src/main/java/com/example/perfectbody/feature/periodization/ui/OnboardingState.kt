/*
 * Immutable state for a ten-step onboarding questionnaire that gathers training goals, body data,
 * experience and schedule. `step` selects the current question, and `canProceed` checks only that
 * step's answer. `progress`, `stepTitle` and `stepDescription` derive the progress bar value and
 * the Russian texts from the same index. Any change means building a new instance.
 */
package com.example.perfectbody.feature.periodization.ui

import com.example.perfectbody.feature.periodization.data.CardioPreference
import com.example.perfectbody.feature.periodization.data.Lifestyle
import com.example.perfectbody.feature.periodization.data.MuscleGroup
import com.example.perfectbody.feature.periodization.data.Somatotype
import com.example.perfectbody.feature.periodization.data.TrainingExperience
import com.example.perfectbody.feature.periodization.data.TrainingGoal
import com.example.perfectbody.feature.periodization.data.WeekDay
import com.example.perfectbody.feature.periodization.data.WorkoutSplit
import com.example.perfectbody.feature.profile.data.Gender

/**
 * The defaults preselect every muscle group and Monday, Wednesday and Friday, so steps 6 and 8 can
 * pass without any input.
 */
data class OnboardingState(
    val step: Int = 0,
    val selectedGoal: TrainingGoal? = null,
    val selectedGender: Gender? = null,
    // Step 2: Body parameters
    val heightCm: Int = 175,
    val weightKg: Float = 75f,
    val age: Int = 25,
    // Step 3: Lifestyle
    val selectedLifestyle: Lifestyle? = null,
    val selectedSomatotype: Somatotype? = null,
    val selectedExperience: TrainingExperience? = null,
    val selectedMuscleGroups: Set<MuscleGroup> = MuscleGroup.values().toSet(),
    val selectedSplit: WorkoutSplit? = null,
    val selectedDays: Set<WeekDay> = setOf(WeekDay.MONDAY, WeekDay.WEDNESDAY, WeekDay.FRIDAY),
    val sessionDurationMinutes: Int = 60,
    // Additional info
    val selectedCardio: CardioPreference = CardioPreference.MODERATE,
    val hasInjuries: Boolean = false,
    val injuryNotes: String = "",
    val trainingDays: Int = 3
) {
    /**
     * As a body property rather than a constructor parameter, this stays out of `equals` and
     * `copy`. It must equal the number of `when` branches below.
     */
    val totalSteps: Int = 10
    /**
     * Counts the current step as done: step 0 gives 1/10 = 0.1 and step 9 gives 1.0. A step beyond
     * 9 would exceed 1.
     */
    val progress: Float get() = (step + 1).toFloat() / totalSteps

    /**
     * Any step outside 0..9 returns false.
     */
    val canProceed: Boolean get() = when (step) {
        0 -> selectedGoal != null
        1 -> selectedGender != null
        // All three ranges are inclusive: age 14 passes, weight 29.9 fails.
        2 -> heightCm in 100..250 && weightKg in 30f..300f && age in 14..99
        3 -> selectedLifestyle != null
        4 -> selectedSomatotype != null
        5 -> selectedExperience != null
        6 -> selectedMuscleGroups.isNotEmpty()
        7 -> selectedSplit != null
        8 -> selectedDays.isNotEmpty()
        // Cardio has a default and the injury fields are optional, so the last step never blocks.
        9 -> true
        else -> false
    }

    /**
     * Returns an empty string for steps outside 0..9.
     */
    val stepTitle: String get() = when (step) {
        0 -> "Ваша цель"
        1 -> "Ваш пол"
        2 -> "Ваши параметры"
        3 -> "Образ жизни"
        4 -> "Тип телосложения"
        5 -> "Опыт тренировок"
        6 -> "Целевые мышцы"
        7 -> "Тип программы"
        8 -> "Расписание тренировок"
        9 -> "Дополнительно"
        else -> ""
    }

    val stepDescription: String get() = when (step) {
        0 -> "Выберите основную цель ваших тренировок"
        1 -> "Укажите ваш пол для адаптации упражнений и нагрузки"
        2 -> "Укажите ваши физические параметры для персонализации программы"
        3 -> "Расскажите о вашем уровне активности в повседневной жизни"
        4 -> "Определите ваш тип телосложения для оптимальной программы"
        5 -> "Укажите ваш стаж тренировок"
        6 -> "Выберите группы мышц, на которые хотите сделать акцент"
        7 -> "Выберите предпочтительный тип тренировочного сплита"
        8 -> "Выберите дни тренировок и длительность занятия"
        9 -> "Кардионагрузка и информация о травмах"
        else -> ""
    }
}
