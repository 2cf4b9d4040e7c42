/*
 * Declares the app's single Room database: the @Database annotation lists the 32 entity classes
 * that become its tables, fixes the schema at version 24 and turns schema export off, while the
 * abstract class exposes one DAO accessor per feature area. Room generates the concrete subclass
 * at compile time, checking every DAO query against the listed tables. Any change to an entity's
 * columns needs a version bump, or Room refuses to open an existing on-device database whose
 * stored schema hash no longer matches. With exportSchema false no schema JSON is written, so
 * Room's generated auto-migrations cannot be declared here.
 */
package com.example.perfectbody.core.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.example.perfectbody.feature.ai.data.AIRecommendationEntity
import com.example.perfectbody.feature.ai.data.ChatMessageEntity
import com.example.perfectbody.feature.ai.data.WorkoutSessionEntity
import com.example.perfectbody.feature.challenges.data.AchievementEntity
import com.example.perfectbody.feature.challenges.data.ChallengeDailyProgress
import com.example.perfectbody.feature.challenges.data.UserChallengeEntity
import com.example.perfectbody.feature.labresults.data.LabResultEntity
import com.example.perfectbody.feature.mealplan.data.MealPlanEntity
import com.example.perfectbody.feature.mealplan.data.MealPlanItemEntity
import com.example.perfectbody.feature.mealplan.data.RecipeEntity
import com.example.perfectbody.feature.nutrition.data.DailyLogEntity
import com.example.perfectbody.feature.nutrition.data.FoodProductEntity
import com.example.perfectbody.feature.periodization.data.MasterPlanEntity
import com.example.perfectbody.feature.periodization.data.MesocycleEntity
import com.example.perfectbody.feature.periodization.data.MicrocycleEntity
import com.example.perfectbody.feature.periodization.data.PeriodizedExerciseEntity
import com.example.perfectbody.feature.periodization.data.PeriodizedWorkoutDayEntity
import com.example.perfectbody.feature.periodization.data.PeriodizedWorkoutLogEntity
import com.example.perfectbody.feature.periodization.data.TrainingProfileEntity
import com.example.perfectbody.feature.profile.data.BodyMeasurementEntity
import com.example.perfectbody.feature.profile.data.Converters
import com.example.perfectbody.feature.profile.data.UserEntity
import com.example.perfectbody.feature.progress.data.ProgressPhotoEntity
import com.example.perfectbody.feature.social.data.GlobalChallengeParticipation
import com.example.perfectbody.feature.social.data.GroupMembership
import com.example.perfectbody.feature.social.data.UserProfile
import com.example.perfectbody.feature.workout.data.ExerciseEntity
import com.example.perfectbody.feature.workout.data.ExerciseSetRecord
import com.example.perfectbody.feature.workout.data.WorkoutCompletionEntity
import com.example.perfectbody.feature.workout.data.WorkoutDayEntity
import com.example.perfectbody.feature.workout.data.WorkoutExerciseRef
import com.example.perfectbody.feature.workout.data.WorkoutPlanEntity
import com.example.perfectbody.feature.workout.data.WorkoutScheduleEntity
import com.example.perfectbody.feature.ai.data.AITrainerDao
import com.example.perfectbody.feature.ai.data.ChatMessageDao
import com.example.perfectbody.feature.challenges.data.ChallengeDao
import com.example.perfectbody.feature.labresults.data.LabResultDao
import com.example.perfectbody.feature.mealplan.data.MealPlanDao
import com.example.perfectbody.feature.mealplan.data.RecipeDao
import com.example.perfectbody.feature.nutrition.data.NutritionDao
import com.example.perfectbody.feature.periodization.data.PeriodizationDao
import com.example.perfectbody.feature.profile.data.MeasurementDao
import com.example.perfectbody.feature.profile.data.UserDao
import com.example.perfectbody.feature.progress.data.ProgressDao
import com.example.perfectbody.feature.social.data.SocialDao
import com.example.perfectbody.feature.workout.data.ExerciseSetDao
import com.example.perfectbody.feature.workout.data.WorkoutDao

/**
 * ОСНОВНОЙ КЛАСС БАЗЫ ДАННЫХ. Содержит все Entity и предоставляет доступ к DAO.
 */
@Database(
    entities = [UserEntity::class, BodyMeasurementEntity::class, LabResultEntity::class, ExerciseEntity::class,
        WorkoutPlanEntity::class, WorkoutDayEntity::class, WorkoutExerciseRef::class, WorkoutScheduleEntity::class,
        WorkoutCompletionEntity::class, ExerciseSetRecord::class, AchievementEntity::class, UserChallengeEntity::class,
        ChallengeDailyProgress::class, DailyLogEntity::class, FoodProductEntity::class, RecipeEntity::class,
        MealPlanEntity::class, MealPlanItemEntity::class, ProgressPhotoEntity::class, AIRecommendationEntity::class,
        WorkoutSessionEntity::class, ChatMessageEntity::class, UserProfile::class, GlobalChallengeParticipation::class,
        GroupMembership::class, TrainingProfileEntity::class, MasterPlanEntity::class, MesocycleEntity::class,
        MicrocycleEntity::class, PeriodizedWorkoutDayEntity::class, PeriodizedExerciseEntity::class,
        PeriodizedWorkoutLogEntity::class],
    version = 24,
    exportSchema = false
)
/**
 * Registering the converters at database level lets every listed entity and every DAO use them for
 * field types that SQLite cannot store directly, without repeating the annotation per class.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Each abstract accessor is implemented by the Room-generated subclass, which creates the DAO
     * lazily and returns the same instance on later calls, so callers reach a DAO through the
     * built database and never construct one themselves.
     */
    abstract fun userDao(): UserDao
    abstract fun measurementDao(): MeasurementDao
    abstract fun labResultDao(): LabResultDao
    abstract fun workoutDao(): WorkoutDao
    abstract fun exerciseSetDao(): ExerciseSetDao
    abstract fun progressDao(): ProgressDao
    abstract fun nutritionDao(): NutritionDao
    abstract fun challengeDao(): ChallengeDao
    abstract fun socialDao(): SocialDao
    abstract fun recipeDao(): RecipeDao
    abstract fun periodizationDao(): PeriodizationDao
    abstract fun mealPlanDao(): MealPlanDao
    abstract fun chatMessageDao(): ChatMessageDao
    /**
     * Adding a DAO needs only another abstract function here; if its queries name a table whose
     * entity is missing from the list above, the build fails rather than the app at runtime.
     */
    abstract fun aiTrainerDao(): AITrainerDao
}
