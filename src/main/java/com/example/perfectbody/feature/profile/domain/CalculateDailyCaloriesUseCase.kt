package com.example.perfectbody.feature.profile.domain

import com.example.perfectbody.feature.profile.data.ActivityLevel
import com.example.perfectbody.feature.profile.data.Gender
import com.example.perfectbody.feature.profile.data.Goal
import com.example.perfectbody.feature.profile.data.UserEntity
import java.time.LocalDate
import java.time.Period
import javax.inject.Inject

/**
 * Use Case для расчета калорий.
 * Классический Use Case содержит только ОДИН публичный метод invoke().
 */
class CalculateDailyCaloriesUseCase @Inject constructor() {

    /**
     * Age counts whole years up to today, so the result changes on the birthday.
     */
    operator fun invoke(user: UserEntity): Int {
        // 1. Рассчитываем возраст
        val age = Period.between(user.birthDate, LocalDate.now()).years

        // 2. Базовый обмен веществ (BMR) по формуле Миффлина — Сан Жеора
        val baseBmr = (10 * user.currentWeightKg) + (6.25 * user.heightCm) - (5 * age)
        // Male example: 80 kg, 180 cm, age 30 gives 800 + 1125 - 150 = 1775, plus 5 = 1780.
        val bmr = if (user.gender == Gender.MALE) baseBmr + 5 else baseBmr - 161

        // 3. Множитель активности
        val activityMultiplier = when (user.activityLevel) {
            ActivityLevel.SEDENTARY -> 1.2
            ActivityLevel.LIGHT -> 1.375
            ActivityLevel.MODERATE -> 1.55
            ActivityLevel.ACTIVE -> 1.725
            ActivityLevel.VERY_ACTIVE -> 1.9
        }

        // 4. Множитель цели
        val goalMultiplier = when (user.goal) {
            Goal.LOSE_WEIGHT -> 0.85
            Goal.MAINTAIN -> 1.0
            Goal.GAIN_MUSCLE -> 1.15
        }

        // The fraction is dropped: 1780 × 1.55 (MODERATE) × 1.0 = 2759.
        return (bmr * activityMultiplier * goalMultiplier).toInt()
    }
}
