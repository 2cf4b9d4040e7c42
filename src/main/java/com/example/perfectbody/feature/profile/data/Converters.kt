/*
 * Translates between Room column values and app types: java.time dates and times become ISO-8601
 * text, and enums from several features are stored by constant name. Each type has a reader from
 * String and a writer to String, and both map null to null. Readers use parse or valueOf, so a
 * stored string that does not match throws instead of returning null.
 */
package com.example.perfectbody.feature.profile.data

import androidx.room.TypeConverter
import com.example.perfectbody.feature.ai.data.ActionType
import com.example.perfectbody.feature.ai.data.ChatType
import com.example.perfectbody.feature.ai.data.EnergyLevel
import com.example.perfectbody.feature.ai.data.RecommendationCategory
import com.example.perfectbody.feature.ai.data.RecommendationPriority
import com.example.perfectbody.feature.ai.data.RecommendationType
import com.example.perfectbody.feature.ai.data.SleepQuality
import com.example.perfectbody.feature.ai.data.UserMood
import com.example.perfectbody.feature.labresults.data.LabResultSource
import com.example.perfectbody.feature.mealplan.data.Difficulty
import com.example.perfectbody.feature.mealplan.data.MealCategory
import com.example.perfectbody.feature.nutrition.data.MealType
import com.example.perfectbody.feature.periodization.data.CardioPreference
import com.example.perfectbody.feature.periodization.data.Lifestyle
import com.example.perfectbody.feature.periodization.data.MesocycleStatus
import com.example.perfectbody.feature.periodization.data.MesocycleType
import com.example.perfectbody.feature.periodization.data.Somatotype
import com.example.perfectbody.feature.periodization.data.TrainingExperience
import com.example.perfectbody.feature.periodization.data.TrainingGoal
import com.example.perfectbody.feature.periodization.data.WorkoutSplit
import com.example.perfectbody.feature.progress.data.PhotoCategory

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * Room uses these annotated methods when this class is set as a database's converters; it holds no
 * state, so call order does not matter.
 */
class Converters {
    @TypeConverter
    fun fromTimestamp(value: String?): LocalDate? = value?.let { LocalDate.parse(it) }

    /**
     * toString yields that same form, so dates round-trip, and for four-digit years text order
     * equals date order, which keeps MeasurementDao's ORDER BY date chronological.
     */
    @TypeConverter
    fun dateToTimestamp(date: LocalDate?): String? = date?.toString()

    /**
     * Reads the ISO form written below; parse accepts it with or without seconds, matching
     * toString, which drops seconds when they and the fraction are zero.
     */
    @TypeConverter
    fun fromLocalDateTime(value: String?): LocalDateTime? = value?.let { LocalDateTime.parse(it) }

    @TypeConverter
    fun localDateTimeToString(dateTime: LocalDateTime?): String? = dateTime?.toString()

    /**
     * Times of day follow the same pattern as HH:mm or HH:mm:ss text, again shortened by toString
     * when seconds are zero.
     */
    @TypeConverter
    fun fromTimeString(value: String?): LocalTime? = value?.let { LocalTime.parse(it) }

    @TypeConverter
    fun timeToString(time: LocalTime?): String? = time?.toString()

    /**
     * Every enum reader from here on uses valueOf, which is case-sensitive and throws
     * IllegalArgumentException for a name the enum lacks.
     */
    @TypeConverter
    fun fromMealType(value: String?): MealType? = value?.let { MealType.valueOf(it) }

    /**
     * Writers store name rather than ordinal, so reordering constants keeps old rows readable,
     * while renaming one makes those rows fail in the matching reader.
     */
    @TypeConverter
    fun mealTypeToString(type: MealType?): String? = type?.name

    @TypeConverter
    fun fromPhotoCategory(value: String?): PhotoCategory? = value?.let { PhotoCategory.valueOf(it) }

    @TypeConverter
    fun photoCategoryToString(category: PhotoCategory?): String? = category?.name

    @TypeConverter
    fun fromMealCategory(value: String?): MealCategory? = value?.let { MealCategory.valueOf(it) }

    @TypeConverter
    fun mealCategoryToString(category: MealCategory?): String? = category?.name

    @TypeConverter
    fun fromDifficulty(value: String?): Difficulty? = value?.let { Difficulty.valueOf(it) }

    @TypeConverter
    fun difficultyToString(difficulty: Difficulty?): String? = difficulty?.name

    @TypeConverter
    fun fromUserMood(value: String?): UserMood? = value?.let { UserMood.valueOf(it) }

    @TypeConverter
    fun userMoodToString(mood: UserMood?): String? = mood?.name

    @TypeConverter
    fun fromEnergyLevel(value: String?): EnergyLevel? = value?.let { EnergyLevel.valueOf(it) }

    @TypeConverter
    fun energyLevelToString(level: EnergyLevel?): String? = level?.name

    @TypeConverter
    fun fromSleepQuality(value: String?): SleepQuality? = value?.let { SleepQuality.valueOf(it) }

    @TypeConverter
    fun sleepQualityToString(quality: SleepQuality?): String? = quality?.name

    @TypeConverter
    fun fromRecommendationType(value: String?): RecommendationType? = value?.let { RecommendationType.valueOf(it) }

    @TypeConverter
    fun recommendationTypeToString(type: RecommendationType?): String? = type?.name

    @TypeConverter
    fun fromRecommendationPriority(value: String?): RecommendationPriority? = value?.let { RecommendationPriority.valueOf(it) }

    @TypeConverter
    fun recommendationPriorityToString(priority: RecommendationPriority?): String? = priority?.name

    @TypeConverter
    fun fromRecommendationCategory(value: String?): RecommendationCategory? = value?.let { RecommendationCategory.valueOf(it) }

    @TypeConverter
    fun recommendationCategoryToString(category: RecommendationCategory?): String? = category?.name

    @TypeConverter
    fun fromActionType(value: String?): ActionType? = value?.let { ActionType.valueOf(it) }

    @TypeConverter
    fun actionTypeToString(type: ActionType?): String? = type?.name

    @TypeConverter
    fun fromSomatotype(value: String?): Somatotype? = value?.let { Somatotype.valueOf(it) }

    @TypeConverter
    fun somatotypeToString(type: Somatotype?): String? = type?.name

    @TypeConverter
    fun fromTrainingExperience(value: String?): TrainingExperience? = value?.let { TrainingExperience.valueOf(it) }

    @TypeConverter
    fun trainingExperienceToString(exp: TrainingExperience?): String? = exp?.name

    @TypeConverter
    fun fromWorkoutSplit(value: String?): WorkoutSplit? = value?.let { WorkoutSplit.valueOf(it) }

    @TypeConverter
    fun workoutSplitToString(split: WorkoutSplit?): String? = split?.name

    @TypeConverter
    fun fromCardioPreference(value: String?): CardioPreference? = value?.let { CardioPreference.valueOf(it) }

    @TypeConverter
    fun cardioPreferenceToString(pref: CardioPreference?): String? = pref?.name

    // Periodization Enums Converters
    @TypeConverter
    fun fromMesocycleType(value: String?): MesocycleType? = value?.let { MesocycleType.valueOf(it) }

    @TypeConverter
    fun mesocycleTypeToString(type: MesocycleType?): String? = type?.name

    @TypeConverter
    fun fromMesocycleStatus(value: String?): MesocycleStatus? = value?.let { MesocycleStatus.valueOf(it) }

    @TypeConverter
    fun mesocycleStatusToString(status: MesocycleStatus?): String? = status?.name

    /**
     * Goal comes from this same package, hence no import; its column holds LOSE_WEIGHT, MAINTAIN
     * or GAIN_MUSCLE.
     */
    @TypeConverter
    fun fromGoal(value: String?): Goal? = value?.let { Goal.valueOf(it) }

    @TypeConverter
    fun goalToString(goal: Goal?): String? = goal?.name

    @TypeConverter
    fun fromLifestyle(value: String?): Lifestyle? = value?.let { Lifestyle.valueOf(it) }

    @TypeConverter
    fun lifestyleToString(lifestyle: Lifestyle?): String? = lifestyle?.name

    /**
     * TrainingGoal is a separate enum from Goal with its own pair; Room picks the pair by the
     * field's declared type.
     */
    @TypeConverter
    fun fromTrainingGoal(value: String?): TrainingGoal? = value?.let { TrainingGoal.valueOf(it) }

    @TypeConverter
    fun trainingGoalToString(goal: TrainingGoal?): String? = goal?.name

    /**
     * Lab result sources use the same name mapping; a null source stays null instead of falling
     * back to a default constant.
     */
    @TypeConverter
    fun fromLabResultSource(value: String?): LabResultSource? = value?.let { LabResultSource.valueOf(it) }

    @TypeConverter
    fun labResultSourceToString(source: LabResultSource?): String? = source?.name

    // AI Chat Converters
    @TypeConverter
    fun fromChatType(value: String?): ChatType? = value?.let { ChatType.valueOf(it) }

    /**
     * As with every writer here, a null ChatType becomes SQL NULL, and fromChatType returns null
     * for it rather than calling valueOf.
     */
    @TypeConverter
    fun chatTypeToString(type: ChatType?): String? = type?.name
}
