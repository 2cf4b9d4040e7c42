/*
 * Checks the daily calorie result of CalculateDailyCaloriesUseCase for one 30-year-old user who is
 * 180 cm tall and weighs 80 kg, across five combinations of gender, activity level and goal.
 */
package com.example.perfectbody.feature.profile.domain

import com.example.perfectbody.feature.profile.data.ActivityLevel
import com.example.perfectbody.feature.profile.data.Gender
import com.example.perfectbody.feature.profile.data.Goal
import com.example.perfectbody.feature.profile.data.UserEntity
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

/** Mifflin–St Jeor (male +5, female −161) × activity × goal, the fraction dropped. */
class CalculateDailyCaloriesUseCaseTest {
    /**
     * The birth date is exactly 30 years back, so the age is 30 on any run date. Only gender,
     * activity and goal vary between calls.
     */
    private fun calories(gender: Gender, activity: ActivityLevel, goal: Goal) = CalculateDailyCaloriesUseCase()(
        UserEntity(name = "", gender = gender, heightCm = 180, currentWeightKg = 80f,
            birthDate = LocalDate.now().minusYears(30), activityLevel = activity, goal = goal))

    @Test
    fun genderActivityAndGoalEachScaleTheBaseRate() {
        // 800 + 1125 − 150 = 1775: 1780 for a man, 1614 for a woman
        assertEquals(2759, calories(Gender.MALE, ActivityLevel.MODERATE, Goal.MAINTAIN)) // 1780 × 1.55
        // 1614 × 1.2 = 1936.8, and × 0.85 = 1646.28, which gives 1646.
        assertEquals(1646, calories(Gender.FEMALE, ActivityLevel.SEDENTARY, Goal.LOSE_WEIGHT)) // 1614 × 1.2 × 0.85
        // 1614 × 1.375 = 2219.25, which gives 2219.
        assertEquals(2219, calories(Gender.FEMALE, ActivityLevel.LIGHT, Goal.MAINTAIN)) // 1614 × 1.375
        // 1780 × 1.725 = 3070.5. Rounding would give 3071, so 3070 shows that the fraction is cut
        // off.
        assertEquals(3070, calories(Gender.MALE, ActivityLevel.ACTIVE, Goal.MAINTAIN)) // 1780 × 1.725
        // 1780 × 1.9 = 3382, and × 1.15 = 3889.3, which gives 3889.
        assertEquals(3889, calories(Gender.MALE, ActivityLevel.VERY_ACTIVE, Goal.GAIN_MUSCLE)) // 1780 × 1.9 × 1.15
    }
}
