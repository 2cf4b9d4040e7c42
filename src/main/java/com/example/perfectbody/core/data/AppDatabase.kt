package com.example.perfectbody.core.data

import androidx.room.Database
import androidx.room.RoomDatabase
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
    entities = [User::class, UserMeasurement::class, UserLabResult::class, Exercise::class, Workout::class,
        WorkoutExercise::class, ExerciseSet::class, Achievement::class, UserAchievement::class,
        NutritionLog::class, FoodProduct::class, Challenge::class, UserChallenge::class, Recipe::class,
        MealPlan::class, ChatMessage::class, AITrainer::class],
    version = 8,
    exportSchema = false
)
/**
 * Room generates this class's implementation. The entity list, version 8 and the DAO getters must
 * change together: altering a table without raising the version makes Room fail when an existing
 * database is opened. With exportSchema off, no schema file records earlier versions.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room implements each getter below. The DAO types come from feature packages, while the
     * entities live in this package.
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
    abstract fun aiTrainerDao(): AITrainerDao
}
