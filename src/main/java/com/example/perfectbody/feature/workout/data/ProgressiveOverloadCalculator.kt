/*
 * Turns an exercise's recent set records into a next-session weight and rep target, and rates
 * strength against bodyweight. getRecommendation picks the strongest set from the first record's
 * date using calculate1RM. It then chooses heavier load, more reps or a deload by comparing that
 * set's reps with targetReps, and roundWeight and formatWeight shape the suggested weight for the
 * message. calculate1RM and calculateWeightForReps apply one reps-based formula in opposite
 * directions. The object holds no state, so its functions can be called in any order.
 */
package com.example.perfectbody.feature.workout.data

object ProgressiveOverloadCalculator {

    /**
     * The session treated as current is the one dated like the first element of recentSets, so the
     * caller's ordering decides which workout counts.
     */
    fun getRecommendation(
        exerciseId: Long,
        exerciseName: String,
        recentSets: List<ExerciseSetRecord>,
        targetReps: Int = 8
    ): ProgressionRecommendation {
        if (recentSets.isEmpty()) {
            return ProgressionRecommendation(
                exerciseId = exerciseId,
                exerciseName = exerciseName,
                currentWeight = 0.0,
                currentReps = 0,
                recommendedWeight = 0.0,
                recommendedReps = targetReps,
                estimated1RM = 0.0,
                progressType = ProgressionType.NEW_EXERCISE,
                message = "Новое упражнение. Начните с комфортного веса."
            )
        }

        // Best set (by estimated 1RM) among the sets sharing the first record's date
        val latestDate = recentSets.first().date
        // Every set from that date competes, so a lighter set listed first cannot hide a heavier
        // working set from the same day.
        val latestSets = recentSets.filter { it.date == latestDate }
        // Sets are ranked by estimated 1RM rather than raw weight, so 100 kg × 5 (≈112.5) beats
        // 105 kg × 2 (≈108.0).
        val bestSet = latestSets.maxByOrNull { calculate1RM(it.weight, it.reps) }

        if (bestSet == null) {
            return ProgressionRecommendation(
                exerciseId = exerciseId,
                exerciseName = exerciseName,
                currentWeight = 0.0,
                currentReps = 0,
                recommendedWeight = 0.0,
                recommendedReps = targetReps,
                estimated1RM = 0.0,
                progressType = ProgressionType.NEW_EXERCISE,
                message = "Недостаточно данных для рекомендации."
            )
        }

        val currentWeight = bestSet.weight
        val currentReps = bestSet.reps
        val estimated1RM = calculate1RM(currentWeight, currentReps)

        // Branches are tested top-down and the first match wins. With targetReps 8, 10 or more
        // reps raises the weight by 5%, 8–9 reps adds 2.5 kg, 6–7 reps keeps the weight and chases
        // reps, and 5 or fewer deloads by 10%.
        return when {
            currentReps >= targetReps + 2 -> {
                // Example: 80 kg × 10 gives 84.0, which is floored to 82.5 kg. For light loads the
                // raise can round away, as in 20 kg × 1.05 = 21.0 → 20.0 kg.
                val newWeight = roundWeight(currentWeight * 1.05)
                ProgressionRecommendation(
                    exerciseId = exerciseId,
                    exerciseName = exerciseName,
                    currentWeight = currentWeight,
                    currentReps = currentReps,
                    recommendedWeight = newWeight,
                    recommendedReps = targetReps,
                    estimated1RM = estimated1RM,
                    progressType = ProgressionType.INCREASE_WEIGHT,
                    message = "Отлично! Увеличьте вес до ${formatWeight(newWeight)} кг"
                )
            }
            currentReps >= targetReps -> {
                // Adds one 2.5 kg step and roundWeight then floors it, so an off-grid 61 kg
                // becomes 63.5, which is 62.5 after the floor.
                val newWeight = roundWeight(currentWeight + 2.5)
                ProgressionRecommendation(
                    exerciseId = exerciseId,
                    exerciseName = exerciseName,
                    currentWeight = currentWeight,
                    currentReps = currentReps,
                    recommendedWeight = newWeight,
                    recommendedReps = targetReps,
                    estimated1RM = estimated1RM,
                    progressType = ProgressionType.INCREASE_WEIGHT,
                    message = "Попробуйте ${formatWeight(newWeight)} кг на следующей тренировке"
                )
            }
            // Up to two reps short keeps the weight, so 60 kg × 6 against a target of 8 stays at
            // 60 kg.
            currentReps < targetReps && currentReps >= targetReps - 2 -> {
                ProgressionRecommendation(
                    exerciseId = exerciseId,
                    exerciseName = exerciseName,
                    currentWeight = currentWeight,
                    currentReps = currentReps,
                    recommendedWeight = currentWeight,
                    recommendedReps = targetReps,
                    estimated1RM = estimated1RM,
                    progressType = ProgressionType.INCREASE_REPS,
                    message = "Работайте над $targetReps повторениями с ${formatWeight(currentWeight)} кг"
                )
            }
            else -> {
                // Three or more reps short drops about 10%, e.g. 70 kg × 4 → 63.0 → 62.5 kg.
                val newWeight = roundWeight(currentWeight * 0.9)
                ProgressionRecommendation(
                    exerciseId = exerciseId,
                    exerciseName = exerciseName,
                    currentWeight = currentWeight,
                    currentReps = currentReps,
                    recommendedWeight = newWeight,
                    recommendedReps = targetReps,
                    estimated1RM = estimated1RM,
                    progressType = ProgressionType.DELOAD,
                    message = "Рекомендуется снизить вес до ${formatWeight(newWeight)} кг"
                )
            }
        }
    }

    /**
     * Formula: 1RM ≈ weight × (36 / (37 - reps))
     */
    fun calculate1RM(weight: Double, reps: Int): Double {
        // Zero or negative input, or reps outside the formula's range, yields 0.0 rather than a
        // negative or meaningless estimate.
        if (reps <= 0 || reps >= 37 || weight <= 0.0) return 0.0
        // A single rep is the 1RM itself, and the formula would give the same result because 36/36
        // = 1.
        if (reps == 1) return weight
        // Example: 100 kg × 8 → 100 × 36/29 ≈ 124.1 kg.
        return weight * (36.0 / (37.0 - reps))
    }

    /**
     * Inverts calculate1RM to give the weight for targetReps from a 1RM, so 124.1 kg at 8 reps
     * gives about 100 kg. Non-positive inputs give 0.0.
     */
    fun calculateWeightForReps(oneRM: Double, targetReps: Int): Double {
        if (targetReps <= 0 || oneRM <= 0.0) return 0.0
        if (targetReps == 1) return oneRM
        return oneRM * ((37.0 - targetReps) / 36.0)
    }

    /**
     * @param oneRM Estimated 1RM in kg
     * @param bodyWeight Body weight in kg
     * @param exerciseType Type of exercise
     */
    fun getStrengthLevel(
        oneRM: Double,
        bodyWeight: Double,
        exerciseType: ExerciseType
    ): StrengthLevel {
        // Example: a 100 kg 1RM at 80 kg bodyweight gives a ratio of 1.25. A positive oneRM over a
        // bodyWeight of 0.0 gives an infinite ratio, and every < test then fails, so the result is
        // ELITE.
        val ratio = oneRM / bodyWeight

        // Each bound is exclusive, so a ratio exactly on a threshold moves up a level, e.g. a
        // squat ratio of 1.25 is INTERMEDIATE.
        return when (exerciseType) {
            ExerciseType.SQUAT -> {
                when {
                    ratio < 0.75 -> StrengthLevel.BEGINNER
                    ratio < 1.25 -> StrengthLevel.NOVICE
                    ratio < 1.75 -> StrengthLevel.INTERMEDIATE
                    ratio < 2.25 -> StrengthLevel.ADVANCED
                    else -> StrengthLevel.ELITE
                }
            }
            // Bench thresholds sit below squat ones, with ELITE starting at 1.6 × bodyweight.
            ExerciseType.BENCH_PRESS -> {
                when {
                    ratio < 0.5 -> StrengthLevel.BEGINNER
                    ratio < 0.85 -> StrengthLevel.NOVICE
                    ratio < 1.25 -> StrengthLevel.INTERMEDIATE
                    ratio < 1.6 -> StrengthLevel.ADVANCED
                    else -> StrengthLevel.ELITE
                }
            }
            // Deadlift thresholds are the highest, with BEGINNER covering anything under
            // bodyweight.
            ExerciseType.DEADLIFT -> {
                when {
                    ratio < 1.0 -> StrengthLevel.BEGINNER
                    ratio < 1.5 -> StrengthLevel.NOVICE
                    ratio < 2.0 -> StrengthLevel.INTERMEDIATE
                    ratio < 2.5 -> StrengthLevel.ADVANCED
                    else -> StrengthLevel.ELITE
                }
            }
            // OTHER uses evenly spaced 0.5 steps from 0.5 to 2.0.
            ExerciseType.OTHER -> {
                when {
                    ratio < 0.5 -> StrengthLevel.BEGINNER
                    ratio < 1.0 -> StrengthLevel.NOVICE
                    ratio < 1.5 -> StrengthLevel.INTERMEDIATE
                    ratio < 2.0 -> StrengthLevel.ADVANCED
                    else -> StrengthLevel.ELITE
                }
            }
        }
    }

    // Rounds down to a multiple of 2.5
    private fun roundWeight(weight: Double): Double {
        // toInt truncates, so positive weights floor to the 2.5 grid and never round up: 84.0 /
        // 2.5 = 33.6 → 33 → 82.5.
        return (weight / 2.5).toInt() * 2.5
    }

    private fun formatWeight(weight: Double): String {
        // Whole values print without decimals (85.0 → "85") and others with one decimal.
        // String.format uses the default locale, so the separator may be a comma.
        return if (weight == weight.toLong().toDouble()) {
            weight.toLong().toString()
        } else {
            String.format("%.1f", weight)
        }
    }
}
