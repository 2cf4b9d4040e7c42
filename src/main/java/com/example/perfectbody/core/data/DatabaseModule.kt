/*
 * Builds the app's Room database through Hilt and keeps its SQLite schema upgradeable from version
 * 2 onward. A chain of Migration objects, each covering one version step, is registered in
 * provideAppDatabase along with destructive fallbacks for paths the chain does not cover. Each
 * time a writable database opens, a callback ensures a unique index on food product names and
 * inserts fixed lists of foods and supplements, relying on INSERT OR IGNORE against that index so
 * reopening adds no duplicates. The DAO providers take their accessors from the singleton
 * database, and two internal helpers insert default exercises and recipes into a database the
 * caller passes in.
 */
package com.example.perfectbody.core.data

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.example.perfectbody.feature.ai.data.AITrainerDao
import com.example.perfectbody.feature.ai.data.ChatMessageDao
import com.example.perfectbody.feature.challenges.data.ChallengeDao
import com.example.perfectbody.feature.labresults.data.LabResultDao
import com.example.perfectbody.feature.mealplan.data.MealPlanDao
import com.example.perfectbody.feature.mealplan.data.RecipeDao
import com.example.perfectbody.feature.mealplan.data.RecipeSeeder
import com.example.perfectbody.feature.nutrition.data.NutritionDao
import com.example.perfectbody.feature.periodization.data.PeriodizationDao
import com.example.perfectbody.feature.profile.data.MeasurementDao
import com.example.perfectbody.feature.profile.data.UserDao
import com.example.perfectbody.feature.progress.data.ProgressDao
import com.example.perfectbody.feature.social.data.SocialDao
import com.example.perfectbody.feature.workout.data.ExerciseSetDao
import com.example.perfectbody.feature.workout.data.WorkoutDao
import com.google.gson.Gson

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * Hilt installs this object in SingletonComponent, so its providers resolve in the
 * application-wide graph. The migrations below are private vals, and Room chains them by their
 * from and to numbers: a database at version 20, for example, runs 20→21, 21→22, 22→23 and 23→24
 * in that order before it is handed out.
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    /**
     * Each migration must leave tables whose columns, types, nullability, keys and indexes match
     * what Room expects from the entities, because Room checks the schema after migrating and
     * refuses to open a mismatched database. SQLite only accepts ALTER TABLE ADD COLUMN for a NOT
     * NULL column when a default is given, which is why each such column added in this object
     * carries one.
     */
    private val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Every profile row that exists before the upgrade receives the default name string.
            // Rows inserted later get it only when the insert leaves the column out.
            database.execSQL("ALTER TABLE user_profile ADD COLUMN name TEXT NOT NULL DEFAULT 'Пользователь'")
        }
    }

    /**
     * The primary key on dayOfWeek allows at most one scheduled workout per day of the week, so
     * inserting a second row for a day that already has one conflicts with the existing row.
     */
    private val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The foreign key ties each schedule entry to a workout_days row, and with SQLite
            // foreign-key enforcement on, deleting that workout day also removes its schedule
            // entry. planId has no foreign key, so no other table checks its value.
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `workout_schedule` (
                    `dayOfWeek` INTEGER NOT NULL, 
                    `workoutDayId` INTEGER NOT NULL, 
                    `planId` INTEGER NOT NULL, 
                    PRIMARY KEY(`dayOfWeek`), 
                    FOREIGN KEY(`workoutDayId`) REFERENCES `workout_days`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE 
                )
            """
            )
        }
    }

    private val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite's ALTER TABLE adds one column per statement, hence three statements. The new
            // columns are nullable REAL with no default, so every measurement recorded before this
            // version reads back NULL for thigh, shoulders and calves.
            database.execSQL("ALTER TABLE body_measurements ADD COLUMN thighCm REAL")
            database.execSQL("ALTER TABLE body_measurements ADD COLUMN shouldersCm REAL")
            database.execSQL("ALTER TABLE body_measurements ADD COLUMN calvesCm REAL")
        }
    }

    private val MIGRATION_5_6 = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // barcode is nullable and has no unique index, so existing products stay without a
            // barcode and nothing stops two products from sharing one.
            database.execSQL("ALTER TABLE food_products ADD COLUMN barcode TEXT")
        }
    }

    /**
     * Creates the progress photo table from scratch, and no existing data moves into it. The photo
     * is stored as a URI string rather than image bytes. date is TEXT while createdAt is INTEGER,
     * and weightKg and notes are the only nullable columns.
     */
    private val MIGRATION_6_7 = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `progress_photos` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `photoUri` TEXT NOT NULL,
                    `date` TEXT NOT NULL,
                    `category` TEXT NOT NULL,
                    `weightKg` REAL,
                    `notes` TEXT,
                    `createdAt` INTEGER NOT NULL
                )
            """
            )
        }
    }

    /**
     * Creates the three meal-planning tables in parent-first order: recipes and meal_plans, then
     * meal_plan_items, whose two foreign keys reference both. The column named order is quoted
     * with backticks because ORDER is an SQL keyword, and any query that names it must quote it
     * the same way.
     */
    private val MIGRATION_7_8 = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 🍽️ Создаем таблицу рецептов
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `recipes` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `name` TEXT NOT NULL,
                    `category` TEXT NOT NULL,
                    `description` TEXT NOT NULL,
                    `calories` INTEGER NOT NULL,
                    `protein` REAL NOT NULL,
                    `fats` REAL NOT NULL,
                    `carbs` REAL NOT NULL,
                    `cookingTime` INTEGER NOT NULL,
                    `difficulty` TEXT NOT NULL,
                    `servings` INTEGER NOT NULL,
                    `ingredients` TEXT NOT NULL,
                    `instructions` TEXT NOT NULL,
                    `imageUrl` TEXT,
                    `tags` TEXT NOT NULL,
                    `createdAt` INTEGER NOT NULL,
                    `isFavorite` INTEGER NOT NULL
                )
            """
            )

            // 🍽️ Создаем таблицу планов питания
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `meal_plans` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `date` TEXT NOT NULL,
                    `targetCalories` INTEGER NOT NULL,
                    `targetProtein` REAL NOT NULL,
                    `targetFats` REAL NOT NULL,
                    `targetCarbs` REAL NOT NULL,
                    `isGenerated` INTEGER NOT NULL,
                    `createdAt` INTEGER NOT NULL
                )
            """
            )

            // 🍽️ Создаем таблицу связи планов с рецептами
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `meal_plan_items` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `planId` INTEGER NOT NULL,
                    `recipeId` INTEGER NOT NULL,
                    `mealType` TEXT NOT NULL,
                    `servings` REAL NOT NULL,
                    `order` INTEGER NOT NULL,
                    FOREIGN KEY(`planId`) REFERENCES `meal_plans`(`id`) ON DELETE CASCADE,
                    FOREIGN KEY(`recipeId`) REFERENCES `recipes`(`id`) ON DELETE CASCADE
                )
            """
            )

            // Создаем индексы
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_meal_plan_items_planId` ON `meal_plan_items` (`planId`)")
            // Each foreign-key column of meal_plan_items gets its own index, named in the
            // index_table_column pattern that Room derives for entity indices. Item lookups by
            // plan or by recipe, and the cascade work done when a plan or recipe is deleted, can
            // then use an index instead of scanning the table.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_meal_plan_items_recipeId` ON `meal_plan_items` (`recipeId`)")
        }
    }

    /**
     * Empties only the recipes table, so the next seeding of recipes starts from zero rows. If
     * foreign-key enforcement is on, the ON DELETE CASCADE on meal_plan_items.recipeId also
     * removes every plan item that pointed at a deleted recipe.
     */
    private val MIGRATION_8_9 = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 🧹 Очищаем таблицу рецептов
            database.execSQL("DELETE FROM recipes")
        }
    }

    /**
     * Clears all meal-planning data in one step: plan items, plans and recipes. Nothing is copied
     * elsewhere first, so any plans saved before this version are gone after the upgrade.
     */
    private val MIGRATION_9_10 = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 🧹 Очищаем все данные питания
            database.execSQL("DELETE FROM meal_plan_items")
            // Items are deleted before their parents. By the time plans and recipes are removed,
            // no item row references them, so no cascade or foreign-key check has anything to act
            // on.
            database.execSQL("DELETE FROM meal_plans")
            database.execSQL("DELETE FROM recipes")
        }
    }

    /**
     * Adds the log of completed workouts. workoutDayId and workoutDayName are nullable and have no
     * foreign key, so a completion row stays valid when no workout day is given or when the
     * referenced day no longer exists. The day's name is stored in the same row as its id.
     */
    private val MIGRATION_10_11 = object : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Создаем таблицу workout_completions для хранения завершённых тренировок
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `workout_completions` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `date` TEXT NOT NULL,
                    `workoutDayId` INTEGER,
                    `workoutDayName` TEXT,
                    `durationMinutes` INTEGER NOT NULL,
                    `completedAt` INTEGER NOT NULL
                )
            """
            )
        }
    }

    /**
     * Adds notification settings to the weekly schedule entries created in MIGRATION_3_4.
     */
    private val MIGRATION_11_12 = object : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // DEFAULT 0 leaves notifications off for every schedule entry that existed before the
            // upgrade. notificationDate and notificationTime are nullable TEXT and start as NULL.
            database.execSQL("ALTER TABLE workout_schedule ADD COLUMN notificationEnabled INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE workout_schedule ADD COLUMN notificationDate TEXT")
            database.execSQL("ALTER TABLE workout_schedule ADD COLUMN notificationTime TEXT")
        }
    }

    /**
     * Creates four independent tables in one step, none of which declares a foreign key, so
     * challenge_daily_progress rows are not removed automatically when their challenge is deleted.
     * The composite key (challengeId, date) allows one progress row per challenge per date, and a
     * second insert for the same pair conflicts with the existing row.
     */
    private val MIGRATION_12_13 = object : Migration(12, 13) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 1. Таблица exercise_sets
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS `exercise_sets` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `exerciseId` INTEGER NOT NULL,
                    `exerciseName` TEXT NOT NULL,
                    `date` TEXT NOT NULL,
                    `setNumber` INTEGER NOT NULL,
                    `weight` REAL NOT NULL,
                    `reps` INTEGER NOT NULL,
                    `rpe` INTEGER,
                    `notes` TEXT,
                    `createdAt` TEXT NOT NULL
                )
            """)
            // The indexes on exerciseId and date cover lookups of logged sets per exercise and per
            // day. In this table createdAt is TEXT, unlike the INTEGER createdAt columns of tables
            // created earlier, so code that reads it gets a string.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_exercise_sets_exerciseId` ON `exercise_sets` (`exerciseId`)")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_exercise_sets_date` ON `exercise_sets` (`date`)")

            // 2. Таблица user_challenges для Challenges
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS `user_challenges` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `templateId` TEXT NOT NULL,
                    `name` TEXT NOT NULL,
                    `description` TEXT NOT NULL,
                    `emoji` TEXT NOT NULL,
                    `type` TEXT NOT NULL,
                    `difficulty` TEXT NOT NULL,
                    `startDate` TEXT NOT NULL,
                    `endDate` TEXT NOT NULL,
                    `dailyTarget` INTEGER NOT NULL,
                    `totalTarget` INTEGER NOT NULL,
                    `currentProgress` INTEGER NOT NULL DEFAULT 0,
                    `currentStreak` INTEGER NOT NULL DEFAULT 0,
                    `bestStreak` INTEGER NOT NULL DEFAULT 0,
                    `isCompleted` INTEGER NOT NULL DEFAULT 0,
                    `isActive` INTEGER NOT NULL DEFAULT 1,
                    `xpReward` INTEGER NOT NULL,
                    `completedDate` TEXT
                )
            """)

            // 3. Таблица challenge_daily_progress
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS `challenge_daily_progress` (
                    `challengeId` INTEGER NOT NULL,
                    `date` TEXT NOT NULL,
                    `progress` INTEGER NOT NULL,
                    `targetReached` INTEGER NOT NULL,
                    PRIMARY KEY(`challengeId`, `date`)
                )
            """)

            // 4. Таблица achievements
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS `achievements` (
                    `id` TEXT PRIMARY KEY NOT NULL,
                    `name` TEXT NOT NULL,
                    `description` TEXT NOT NULL,
                    `emoji` TEXT NOT NULL,
                    `category` TEXT NOT NULL,
                    `xpReward` INTEGER NOT NULL,
                    `unlockedDate` TEXT,
                    `isUnlocked` INTEGER NOT NULL DEFAULT 0
                )
            """)
        }
    }

    /**
     * Rebuilds workout_sessions and ai_recommendations from scratch, and any rows already in them
     * are discarded. Dropping first matters: CREATE TABLE IF NOT EXISTS on its own would keep an
     * older table of the same name with its old columns, and Room's schema check would then fail.
     */
    private val MIGRATION_13_14 = object : Migration(13, 14) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Удаляем старые таблицы если существуют
            database.execSQL("DROP TABLE IF EXISTS `workout_sessions`")
            database.execSQL("DROP TABLE IF EXISTS `ai_recommendations`")

            // Таблица workout_sessions
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `workout_sessions` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `workoutPlanId` INTEGER NOT NULL,
                    `workoutDayId` INTEGER NOT NULL,
                    `workoutName` TEXT NOT NULL,
                    `startTime` TEXT NOT NULL,
                    `endTime` TEXT,
                    `durationMinutes` INTEGER NOT NULL,
                    `exercisesCompleted` INTEGER NOT NULL,
                    `totalExercises` INTEGER NOT NULL,
                    `totalSets` INTEGER NOT NULL,
                    `totalReps` INTEGER NOT NULL,
                    `estimatedCalories` INTEGER NOT NULL,
                    `userMood` TEXT NOT NULL,
                    `energyLevel` TEXT NOT NULL,
                    `sleepQuality` TEXT,
                    `wasCompleted` INTEGER NOT NULL,
                    `wasSkipped` INTEGER NOT NULL,
                    `skipReason` TEXT
                )
            """
            )

            // Таблица ai_recommendations
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `ai_recommendations` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `type` TEXT NOT NULL,
                    `title` TEXT NOT NULL,
                    `message` TEXT NOT NULL,
                    `priority` TEXT NOT NULL,
                    `category` TEXT NOT NULL,
                    `createdAt` TEXT NOT NULL,
                    `expiresAt` TEXT,
                    `isRead` INTEGER NOT NULL,
                    `isDismissed` INTEGER NOT NULL,
                    `actionType` TEXT,
                    `actionData` TEXT
                )
            """
            )
        }
    }

    /**
     * Adds three tables keyed by the text column oduid. global_challenge_participation and
     * group_memberships use composite primary keys, so a given oduid appears at most once per
     * challenge and once per group, and a repeated join for the same pair conflicts with the
     * existing row. None of the three declares a foreign key.
     */
    private val MIGRATION_14_15 = object : Migration(14, 15) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Таблица user_profiles
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `user_profiles` (
                    `oduid` TEXT PRIMARY KEY NOT NULL,
                    `displayName` TEXT NOT NULL,
                    `avatarEmoji` TEXT NOT NULL,
                    `bio` TEXT NOT NULL,
                    `level` INTEGER NOT NULL,
                    `totalXp` INTEGER NOT NULL,
                    `totalWorkouts` INTEGER NOT NULL,
                    `currentStreak` INTEGER NOT NULL,
                    `bestStreak` INTEGER NOT NULL,
                    `joinDate` TEXT NOT NULL,
                    `isPublic` INTEGER NOT NULL,
                    `lastActiveDate` TEXT NOT NULL,
                    `weeklyXp` INTEGER NOT NULL,
                    `monthlyXp` INTEGER NOT NULL,
                    `weeklyWorkouts` INTEGER NOT NULL,
                    `monthlyWorkouts` INTEGER NOT NULL
                )
            """
            )

            // Таблица global_challenge_participation для глобальных челленджей
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `global_challenge_participation` (
                    `challengeId` TEXT NOT NULL,
                    `oduid` TEXT NOT NULL,
                    `joinedDate` TEXT NOT NULL,
                    `currentProgress` INTEGER NOT NULL,
                    `rank` INTEGER NOT NULL,
                    `lastUpdated` TEXT NOT NULL,
                    PRIMARY KEY(`challengeId`, `oduid`)
                )
            """
            )

            // Таблица group_memberships для групп
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `group_memberships` (
                    `groupId` TEXT NOT NULL,
                    `oduid` TEXT NOT NULL,
                    `joinedDate` TEXT NOT NULL,
                    `role` TEXT NOT NULL,
                    PRIMARY KEY(`groupId`, `oduid`)
                )
            """
            )
        }
    }

    /**
     * Creates the periodization schema as a chain of cascading foreign keys: master_plans →
     * mesocycles → microcycles → periodized_workout_days → periodized_exercises. With enforcement
     * on, deleting a master plan removes its whole tree. The tables are created parent first, each
     * followed by the index on its parent column.
     */
    private val MIGRATION_15_16 = object : Migration(15, 16) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Система периодизации тренировок - 7 новых таблиц

            // 1. Таблица профиля тренировок
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `training_profiles` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `somatotype` TEXT NOT NULL,
                    `trainingExperience` TEXT NOT NULL,
                    `trainingDaysPerWeek` INTEGER NOT NULL DEFAULT 3,
                    `sessionDurationMinutes` INTEGER NOT NULL DEFAULT 60,
                    `hasInjuries` INTEGER NOT NULL DEFAULT 0,
                    `injuryNotes` TEXT,
                    `preferredSplit` TEXT NOT NULL DEFAULT 'PUSH_PULL_LEGS',
                    `cardioPreference` TEXT NOT NULL DEFAULT 'MODERATE',
                    `availableEquipment` TEXT NOT NULL DEFAULT '[]',
                    `createdAt` TEXT NOT NULL,
                    `updatedAt` TEXT NOT NULL,
                    FOREIGN KEY(`userId`) REFERENCES `user_profile`(`id`) ON DELETE CASCADE
                )
            """
            )
            // training_profiles references user_profile, the table altered in MIGRATION_2_3, and
            // not the user_profiles table from MIGRATION_14_15. This index and every index below
            // follow the index_table_column naming that Room derives for entity indices, and
            // Room's post-migration check compares indices by name.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_training_profiles_userId` ON `training_profiles`(`userId`)")

            // 2. Таблица главного плана
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `master_plans` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `name` TEXT NOT NULL,
                    `goal` TEXT NOT NULL,
                    `totalWeeks` INTEGER NOT NULL,
                    `currentMesocycleIndex` INTEGER NOT NULL DEFAULT 0,
                    `currentWeek` INTEGER NOT NULL DEFAULT 1,
                    `isActive` INTEGER NOT NULL DEFAULT 1,
                    `startDate` TEXT NOT NULL,
                    `estimatedEndDate` TEXT NOT NULL,
                    `createdAt` TEXT NOT NULL
                )
            """
            )
            // master_plans.userId is indexed but has no foreign key, so, unlike training_profiles,
            // a plan is not deleted along with the user_profile row it points to.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_master_plans_userId` ON `master_plans`(`userId`)")

            // 3. Таблица мезоциклов
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `mesocycles` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `masterPlanId` INTEGER NOT NULL,
                    `orderIndex` INTEGER NOT NULL,
                    `type` TEXT NOT NULL,
                    `durationWeeks` INTEGER NOT NULL,
                    `targetIntensityMin` REAL NOT NULL,
                    `targetIntensityMax` REAL NOT NULL,
                    `targetRepsMin` INTEGER NOT NULL,
                    `targetRepsMax` INTEGER NOT NULL,
                    `targetSets` INTEGER NOT NULL,
                    `restSecondsMin` INTEGER NOT NULL,
                    `restSecondsMax` INTEGER NOT NULL,
                    `weeklyVolumeIncrease` REAL NOT NULL DEFAULT 0.025,
                    `deloadCounter` INTEGER NOT NULL DEFAULT 0,
                    `progressionStallWeeks` INTEGER NOT NULL DEFAULT 0,
                    `status` TEXT NOT NULL DEFAULT 'PENDING',
                    `startDate` TEXT,
                    `endDate` TEXT,
                    FOREIGN KEY(`masterPlanId`) REFERENCES `master_plans`(`id`) ON DELETE CASCADE
                )
            """
            )
            // Deleting a master plan cascades to its mesocycles and from there to everything below
            // them. status is 'PENDING' for rows that leave it out, and startDate and endDate stay
            // NULL until they are set.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_mesocycles_masterPlanId` ON `mesocycles`(`masterPlanId`)")

            // 4. Таблица микроциклов
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `microcycles` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `mesocycleId` INTEGER NOT NULL,
                    `weekNumber` INTEGER NOT NULL,
                    `intensityMultiplier` REAL NOT NULL DEFAULT 1.0,
                    `volumeMultiplier` REAL NOT NULL DEFAULT 1.0,
                    `isDeload` INTEGER NOT NULL DEFAULT 0,
                    `isComplete` INTEGER NOT NULL DEFAULT 0,
                    `startDate` TEXT,
                    `endDate` TEXT,
                    `notes` TEXT,
                    FOREIGN KEY(`mesocycleId`) REFERENCES `mesocycles`(`id`) ON DELETE CASCADE
                )
            """
            )
            // microcycles hangs under mesocycles. When an insert leaves them out, both multipliers
            // default to 1.0 and both flags to 0.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_microcycles_mesocycleId` ON `microcycles`(`mesocycleId`)")

            // 5. Таблица тренировочных дней
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `periodized_workout_days` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `microcycleId` INTEGER NOT NULL,
                    `dayOfWeek` INTEGER NOT NULL,
                    `name` TEXT NOT NULL,
                    `focusMuscleGroups` TEXT NOT NULL DEFAULT '[]',
                    `estimatedDurationMin` INTEGER NOT NULL DEFAULT 60,
                    `orderIndex` INTEGER NOT NULL,
                    `isRestDay` INTEGER NOT NULL DEFAULT 0,
                    `isCompleted` INTEGER NOT NULL DEFAULT 0,
                    `completedAt` TEXT,
                    FOREIGN KEY(`microcycleId`) REFERENCES `microcycles`(`id`) ON DELETE CASCADE
                )
            """
            )
            // focusMuscleGroups defaults to the text '[]', as availableEquipment does in
            // training_profiles, so rows that leave it out hold that string rather than NULL.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_periodized_workout_days_microcycleId` ON `periodized_workout_days`(`microcycleId`)")

            // 6. Таблица периодизированных упражнений
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `periodized_exercises` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `workoutDayId` INTEGER NOT NULL,
                    `exerciseId` INTEGER NOT NULL,
                    `exerciseName` TEXT NOT NULL,
                    `muscleGroup` TEXT NOT NULL,
                    `orderIndex` INTEGER NOT NULL,
                    `targetSets` INTEGER NOT NULL,
                    `targetRepsMin` INTEGER NOT NULL,
                    `targetRepsMax` INTEGER NOT NULL,
                    `targetWeight` REAL,
                    `targetRpe` INTEGER,
                    `restSeconds` INTEGER NOT NULL DEFAULT 90,
                    `supersetGroup` INTEGER,
                    `notes` TEXT,
                    `substituteExerciseIds` TEXT,
                    FOREIGN KEY(`workoutDayId`) REFERENCES `periodized_workout_days`(`id`) ON DELETE CASCADE
                )
            """
            )
            // periodized_exercises is the bottom of the cascading chain. substituteExerciseIds is
            // nullable TEXT, and exerciseId has no foreign key.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_periodized_exercises_workoutDayId` ON `periodized_exercises`(`workoutDayId`)")

            // 7. Таблица логов периодизированных тренировок
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `periodized_workout_logs` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `periodizedExerciseId` INTEGER NOT NULL,
                    `microcycleId` INTEGER NOT NULL,
                    `exerciseId` INTEGER NOT NULL,
                    `date` TEXT NOT NULL,
                    `setNumber` INTEGER NOT NULL,
                    `actualWeight` REAL NOT NULL,
                    `actualReps` INTEGER NOT NULL,
                    `rpe` INTEGER,
                    `wasTargetMet` INTEGER NOT NULL DEFAULT 0,
                    `estimated1RM` REAL NOT NULL DEFAULT 0,
                    `notes` TEXT,
                    `completedAt` TEXT NOT NULL
                )
            """
            )
            // periodized_workout_logs declares no foreign keys, so logged sets stay when the
            // exercise, microcycle or plan they point to is deleted. Three separate indexes cover
            // lookups by microcycle, by exercise and by date.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_periodized_workout_logs_microcycleId` ON `periodized_workout_logs`(`microcycleId`)")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_periodized_workout_logs_exerciseId` ON `periodized_workout_logs`(`exerciseId`)")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_periodized_workout_logs_date` ON `periodized_workout_logs`(`date`)")
        }
    }

    /**
     * Adds body data and day selection to training profiles. Every existing row takes the defaults
     * shown, so an upgraded profile reads height 175, weight 75 and age 25, with lifestyle
     * 'MODERATE' and goal 'MUSCLE_GAIN', until it is edited.
     */
    private val MIGRATION_16_17 = object : Migration(16, 17) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // TrainingProfile: расширяем новыми полями
            database.execSQL("ALTER TABLE training_profiles ADD COLUMN heightCm INTEGER NOT NULL DEFAULT 175")
            database.execSQL("ALTER TABLE training_profiles ADD COLUMN weightKg REAL NOT NULL DEFAULT 75")
            database.execSQL("ALTER TABLE training_profiles ADD COLUMN age INTEGER NOT NULL DEFAULT 25")
            database.execSQL("ALTER TABLE training_profiles ADD COLUMN lifestyle TEXT NOT NULL DEFAULT 'MODERATE'")
            database.execSQL("ALTER TABLE training_profiles ADD COLUMN trainingGoal TEXT NOT NULL DEFAULT 'MUSCLE_GAIN'")
            // selectedDays is stored as a comma-separated string, and existing profiles receive
            // '1,3,5'. The next two statements extend the periodized day and exercise tables.
            // isWarmup starts at 0 for every exercise already stored, and warmupDescription starts
            // as NULL.
            database.execSQL("ALTER TABLE training_profiles ADD COLUMN selectedDays TEXT NOT NULL DEFAULT '1,3,5'")

            // PeriodizedWorkoutDayEntity: добавляем разминку
            database.execSQL("ALTER TABLE periodized_workout_days ADD COLUMN warmupDescription TEXT")

            // PeriodizedExerciseEntity: добавляем isWarmup
            database.execSQL("ALTER TABLE periodized_exercises ADD COLUMN isWarmup INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * targetMuscleGroups defaults to an empty string rather than NULL, so existing profiles hold
     * an empty string. warmupWeight is nullable REAL and stays NULL for exercises already stored.
     */
    private val MIGRATION_17_18 = object : Migration(17, 18) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // TrainingProfile: добавляем выбор целевых групп мышц
            database.execSQL("ALTER TABLE training_profiles ADD COLUMN targetMuscleGroups TEXT NOT NULL DEFAULT ''")
            // PeriodizedExercise: добавляем вес для разминки
            database.execSQL("ALTER TABLE periodized_exercises ADD COLUMN warmupWeight REAL")
        }
    }

    /**
     * Every training profile that exists before this version receives gender 'MALE' through the
     * column default.
     */
    private val MIGRATION_18_19 = object : Migration(18, 19) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // TrainingProfile: добавляем поле пола
            database.execSQL("ALTER TABLE training_profiles ADD COLUMN gender TEXT NOT NULL DEFAULT 'MALE'")
        }
    }

    // 🛑 МИГРАЦИЯ ДЛЯ УНИКАЛЬНОСТИ ПРОДУКТОВ
    private val MIGRATION_19_20 = object : Migration(19, 20) {
        // Makes food product names unique. Duplicates have to go first, because CREATE UNIQUE
        // INDEX fails while the table still holds two rows with the same name.
        override fun migrate(database: SupportSQLiteDatabase) {
            // For each name, the row with the smallest id survives and every other copy is
            // deleted: three rows sharing a name with ids 4, 9 and 12 leave only id 4. Names are
            // compared with SQLite's default binary collation, so names that differ only in letter
            // case stay as separate products.
            database.execSQL("""
                DELETE FROM food_products 
                WHERE id NOT IN (
                    SELECT MIN(id) FROM food_products GROUP BY name
                )
            """.trimIndent())

            // From here on this index makes INSERT OR IGNORE skip any product whose name already
            // exists, and both MIGRATION_23_24 and the onOpen seeding depend on that.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_food_products_name ON food_products (name)")
        }
    }

    /**
     * Creates lab_results. For inserts that leave them out, aiAnalysis defaults to an empty string
     * and source to 'MANUAL'.
     */
    private val MIGRATION_20_21 = object : Migration(20, 21) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 🧪 Таблица лабораторных анализов
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS `lab_results` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `date` TEXT NOT NULL,
                    `title` TEXT NOT NULL,
                    `rawText` TEXT NOT NULL,
                    `aiAnalysis` TEXT NOT NULL DEFAULT '',
                    `source` TEXT NOT NULL DEFAULT 'MANUAL',
                    `createdAt` INTEGER NOT NULL
                )
            """)
        }
    }

    /**
     * Creates chat_messages. Rows of every chatType share this one table, and it has no index on
     * chatType or timestamp.
     */
    private val MIGRATION_21_22 = object : Migration(21, 22) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 💬 Таблица истории чата
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS `chat_messages` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `chatType` TEXT NOT NULL,
                    `role` TEXT NOT NULL,
                    `content` TEXT NOT NULL,
                    `timestamp` INTEGER NOT NULL
                )
            """)
        }
    }

    /**
     * Repeats the CREATE statements of MIGRATION_20_21 and MIGRATION_21_22 with IF NOT EXISTS. On
     * a database that already went through those steps both statements do nothing, and on one that
     * reached version 22 without the tables they create them here. The column lists must stay
     * identical to the earlier ones, or Room's check would see different schemas depending on the
     * upgrade path.
     */
    private val MIGRATION_22_23 = object : Migration(22, 23) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 🧪 lab_results, если таблицы ещё нет
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS `lab_results` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `date` TEXT NOT NULL,
                    `title` TEXT NOT NULL,
                    `rawText` TEXT NOT NULL,
                    `aiAnalysis` TEXT NOT NULL DEFAULT '',
                    `source` TEXT NOT NULL DEFAULT 'MANUAL',
                    `createdAt` INTEGER NOT NULL
                )
            """)

            // 💬 chat_messages, если таблицы ещё нет
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS `chat_messages` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `chatType` TEXT NOT NULL,
                    `role` TEXT NOT NULL,
                    `content` TEXT NOT NULL,
                    `timestamp` INTEGER NOT NULL
                )
            """)
        }
    }

    // 🛑 МИГРАЦИЯ ДЛЯ ДОБАВЛЕНИЯ БАЗОВЫХ ВИТАМИНОВ И ДОБАВОК
    private val MIGRATION_23_24 = object : Migration(23, 24) {
        // Adds defaultServingGrams and then inserts the supplement list. The ALTER has to come
        // first because the inserts name that column. Products that already exist get 100 from the
        // column default.
        override fun migrate(database: SupportSQLiteDatabase) {
            // 1. Добавление колонки defaultServingGrams
            database.execSQL("ALTER TABLE food_products ADD COLUMN defaultServingGrams INTEGER NOT NULL DEFAULT 100")

            // 2. Вставка данных о добавках и БАДах
            val insertQueries = listOf(
                "('Протеин сывороточный (Whey)', 400, 80.0, 6.0, 8.0, NULL, 30)",
                "('Протеин казеиновый', 370, 75.0, 4.0, 10.0, NULL, 30)",
                "('Протеин соевый', 380, 80.0, 3.0, 5.0, NULL, 30)",
                "('Протеин яичный', 400, 82.0, 5.0, 5.0, NULL, 30)",
                "('Протеин мультикомпонентный', 390, 78.0, 5.0, 8.0, NULL, 30)",
                "('Изолят сывороточного протеина', 380, 90.0, 1.0, 2.0, NULL, 30)",
                "('Гейнер (масс)', 400, 20.0, 5.0, 70.0, NULL, 50)",
                "('Гейнер высокобелковый', 380, 35.0, 4.0, 55.0, NULL, 50)",
                "('Креатин моногидрат', 0, 0.0, 0.0, 0.0, NULL, 5)",
                "('BCAA (порошок)', 400, 98.0, 0.0, 0.0, NULL, 5)",
                "('L-Глютамин', 400, 100.0, 0.0, 0.0, NULL, 5)",
                "('L-Карнитин (жидкий, на 100мл)', 25, 0.0, 0.0, 5.0, NULL, 30)",
                "('Аргинин', 400, 100.0, 0.0, 0.0, NULL, 5)",
                "('Бета-аланин', 400, 100.0, 0.0, 0.0, NULL, 3)",
                "('Цитруллин', 0, 0.0, 0.0, 0.0, NULL, 6)",
                "('Протеиновый батончик', 350, 30.0, 12.0, 40.0, NULL, 60)",
                "('Протеиновое печенье', 400, 25.0, 15.0, 45.0, NULL, 75)",
                "('Витамин D3 (1 капсула)', 0, 0.0, 0.0, 0.0, NULL, 1)",
                "('Омега-3 рыбий жир (1 капсула)', 9, 0.0, 1.0, 0.0, NULL, 1)",
                "('Мультивитамины (1 таблетка)', 0, 0.0, 0.0, 0.0, NULL, 1)",
                "('Магний (1 таблетка)', 0, 0.0, 0.0, 0.0, NULL, 1)",
                "('Цинк (1 таблетка)', 0, 0.0, 0.0, 0.0, NULL, 1)",
                "('Витамин C (1 таблетка)', 0, 0.0, 0.0, 0.0, NULL, 1)",
                "('Витамин B12 (1 капсула)', 0, 0.0, 0.0, 0.0, NULL, 1)",
                "('Коллаген (порошок)', 340, 85.0, 0.0, 0.0, NULL, 10)",
                "('Предтренник (порошок)', 200, 0.0, 0.0, 50.0, NULL, 15)",
                "('Изотоник (порошок)', 380, 0.0, 0.0, 95.0, NULL, 30)",
                "('Электролиты (1 таблетка)', 5, 0.0, 0.0, 1.0, NULL, 1)"
            )

            // Each entry is a complete parenthesised tuple in the column order name, calories,
            // proteins, fats, carbs, barcode, defaultServingGrams. The second entry, for example,
            // stores calories 370, proteins 75.0, fats 4.0, carbs 10.0, a NULL barcode and 30. The
            // tuple is spliced into the SQL text, so a single quote inside a name would have to be
            // doubled.
            insertQueries.forEach { valuesStr ->
                try {
                    // INSERT OR IGNORE relies on the unique name index from MIGRATION_19_20: a
                    // supplement whose name already exists is skipped, and the stored row keeps
                    // its old values. Any other exception is caught per row, so one bad entry does
                    // not stop the rest.
                    database.execSQL("INSERT OR IGNORE INTO food_products (name, calories, proteins, fats, carbs, barcode, defaultServingGrams) VALUES $valuesStr")
                } catch (e: Exception) {
                    // Пропускаем строку, если вставка не удалась
                }
            }
        }
    }


    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase {
        // The file name decides which SQLite file is opened, and a different name would start an
        // empty database beside the old one. The migrations cover each step from 2 to 24. Where
        // Room finds no path, such as for a version-1 file, fallbackToDestructiveMigration drops
        // and recreates all tables, and fallbackToDestructiveMigrationOnDowngrade does the same
        // when the stored schema is newer than the app's. In both cases stored user data is lost.
        return Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            "perfect_body.db"
        )
            .addMigrations(
                MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7,
                MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12,
                MIGRATION_12_13, MIGRATION_13_14, MIGRATION_14_15, MIGRATION_15_16, MIGRATION_16_17,
                MIGRATION_17_18, MIGRATION_18_19,
                MIGRATION_19_20,
                MIGRATION_20_21, MIGRATION_21_22, MIGRATION_22_23,
                MIGRATION_23_24
            )
            .fallbackToDestructiveMigration()
            .fallbackToDestructiveMigrationOnDowngrade()
            .addCallback(AppDatabaseCallback())
            .addCallback(
                object : RoomDatabase.Callback() {
                    // Adds nothing beyond the base callback. A freshly created database still gets
                    // its food rows, because Room calls onOpen after onCreate.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                    }

                    // Runs on every open of the database, not only the first, so everything inside
                    // must be repeatable. The index is created only if it is missing, and every
                    // insert is OR IGNORE against it, so a second open adds no rows.
                    override fun onOpen(db: SupportSQLiteDatabase) {
                        super.onOpen(db)
                        // A read-only database cannot take the index or the inserts, so seeding is
                        // skipped entirely in that case.
                        if (!db.isReadOnly) {
                            // All seeding runs in one transaction. setTransactionSuccessful is
                            // reached only if every statement succeeds, and endTransaction in
                            // finally commits in that case and rolls back otherwise, so a failure
                            // leaves no partial catalogue. The exception itself is not caught and
                            // propagates out of onOpen.
                            db.beginTransaction()
                            // The unique index is what turns INSERT OR IGNORE into deduplication;
                            // without it, each open would append another copy of every product. If
                            // duplicate names are already present, the index cannot be built, the
                            // statement throws, and the transaction is rolled back.
                            try {
                                // Обеспечиваем уникальность индекса
                                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_food_products_name ON food_products (name)")

                                // Вставляем продукты (стандартный блок)
                                val basicProducts = listOf(
                                    "('Гречка вареная', 110, 4.0, 1.0, 22.0)",
                                    "('Гречка сухая', 313, 12.0, 3.3, 62.0)",
                                    "('Рис отварной', 130, 2.7, 0.3, 28.0)",
                                    "('Рис бурый отварной', 123, 2.6, 0.9, 42.0)",
                                    "('Овсянка на воде', 102, 3.2, 1.7, 14.0)",
                                    "('Овсяные хлопья сухие', 342, 12.3, 5.7, 59.0)",
                                    "('Перловка вареная', 113, 3.1, 0.4, 22.0)",
                                    "('Пшено вареное', 90, 3.5, 0.7, 17.0)",
                                    "('Макароны отварные', 112, 3.4, 0.5, 23.0)",
                                    "('Макароны твердых сортов сухие', 335, 10.4, 1.2, 70.0)",
                                    "('Хлеб белый', 242, 7.5, 0.9, 49.0)",
                                    "('Хлеб ржаной', 210, 6.5, 1.2, 43.0)",
                                    "('Картофель вареный', 82, 2.0, 0.4, 17.0)",
                                    "('Картофель жареный', 192, 2.6, 11.8, 18.8)",
                                    "('Киноа вареная', 120, 4.4, 1.9, 21.3)",
                                    "('Чечевица вареная', 116, 9.0, 0.4, 20.1)",
                                    "('Нут вареный', 164, 8.9, 2.6, 27.4)",
                                    "('Курица grудка вареная (без кожи)', 113, 23.6, 1.9, 0.4)",
                                    "('Куриное бедро', 180, 18.5, 11.0, 0.0)",
                                    "('Говядина вареная', 250, 26.0, 15.0, 0.0)",
                                    "('Говядина постная', 150, 26.2, 3.4, 0.0)",
                                    "('Свинина нежирная', 143, 19.5, 7.4, 0.0)",
                                    "('Индейка варена', 135, 29.2, 1.0, 0.0)",
                                    "('Скумбрия', 190, 18.0, 13.2, 0.0)",
                                    "('Тунец', 184, 29.9, 6.3, 0.0)",
                                    "('Сельдь', 192, 17.7, 12.5, 3.2)",
                                    "('Минтай', 72, 15.9, 1.0, 0.0)",
                                    "('Яйцо куриное', 157, 12.7, 10.9, 0.7)",
                                    "('Творог 5%', 121, 17.2, 5.0, 1.8)",
                                    "('Творог 9%', 159, 16.0, 9.0, 1.8)",
                                    "('Сыр голландский', 356, 24.0, 27.0, 0.0)",
                                    "('Сыр моцарелла', 280, 18.0, 22.1, 3.1)",
                                    "('Сыр фета', 264, 14.2, 21.3, 4.1)",
                                    "('Сыр bринза', 260, 17.9, 20.1, 0.0)",
                                    "('Молоко 2.5%', 52, 2.8, 2.5, 4.7)",
                                    "('Кефир 2.5%', 50, 2.8, 2.5, 4.0)",
                                    "('Ряженка', 54, 3.0, 3.2, 4.0)",
                                    "('Масло сливочное', 748, 0.5, 82.5, 0.0)",
                                    "('Сметана 15%', 162, 2.6, 15.0, 3.0)",
                                    "('Йогурт греческий 2%', 98, 9.0, 2.0, 4.0)",
                                    "('Йогурт натуральный 3.2%', 80, 2.8, 3.2, 4.2)",
                                    "('Орехи миндальные', 645, 19.0, 53.0, 9.7)",
                                    "('Орехи грецкие', 654, 15.2, 65.2, 6.1)",
                                    "('Фундук обжаренный', 654, 14.6, 64.7, 11.3)",
                                    "('Арахис обжаренный', 599, 24.0, 51.0, 10.0)",
                                    "('Кешью', 553, 18.2, 44.1, 30.2)",
                                    "('Авокадо', 160, 2.0, 15.0, 9.0)",
                                    "('Оливки', 115, 0.8, 10.7, 3.8)",
                                    "('Подсолнечное масло', 899, 0.0, 99.9, 0.0)",
                                    "('Оливковое масло', 898, 0.0, 99.8, 0.0)",
                                    "('Семена чиа', 486, 16.5, 30.7, 8.6)",
                                    "('Семена льна', 534, 18.3, 42.2, 1.9)",
                                    "('Тыквенные семечки', 559, 30.2, 49.1, 10.7)",
                                    "('Брокколи', 34, 2.8, 0.4, 6.6)",
                                    "('Цветная капуста', 30, 2.5, 0.3, 5.4)",
                                    "('Шпинат', 22, 2.9, 0.4, 2.0)",
                                    "('Помидор свежий', 20, 0.6, 0.2, 4.2)",
                                    "('Огурец свежий', 10, 0.8, 0.1, 2.8)",
                                    "('Перец болгарский', 32, 1.3, 0.0, 6.9)",
                                    "('Морковь сырая', 32, 1.3, 0.1, 7.0)",
                                    "('Кабачок', 24, 1.5, 0.3, 4.6)",
                                    "('Баклажан', 24, 1.2, 0.1, 4.5)",
                                    "('Лук репчатый', 40, 1.4, 0.0, 10.4)",
                                    "('Чеснок', 149, 6.5, 0.5, 33.0)",
                                    "('Яблоко', 47, 0.4, 0.4, 9.8)",
                                    "('Банан', 89, 1.5, 0.2, 21.8)",
                                    "('Клубника', 41, 0.8, 0.4, 7.5)",
                                    "('Апельсин', 43, 0.9, 0.2, 8.1)",
                                    "('Мандарин', 36, 0.8, 0.4, 7.5)",
                                    "('Голубика', 57, 1.0, 0.3, 12.0)",
                                    "('Виноград', 69, 0.6, 0.4, 16.8)",
                                    "('Груша', 42, 0.4, 0.3, 9.5)",
                                    "('Вода', 0.0, 0.0, 0.0, 0.0)",
                                    "('Черный кофе', 2, 0.3, 0.0, 0.0)",
                                    "('Зеленый чай', 2, 0.0, 0.0, 0.3)",
                                    "('Энергетический напиток', 45, 0.0, 0.0, 11.3)",
                                    "('Сок апельсиновый', 45, 0.7, 0.2, 9.2)"
                                )

                                // Basic products give only name, calories, proteins, fats and
                                // carbs, so barcode and defaultServingGrams take their column
                                // defaults, which on a database upgraded through MIGRATION_23_24
                                // are NULL and 100. The first tuple, for example, stores 110
                                // calories with 4.0, 1.0 and 22.0 for proteins, fats and carbs.
                                basicProducts.forEach { values ->
                                    db.execSQL("INSERT OR IGNORE INTO food_products (name, calories, proteins, fats, carbs) VALUES $values")
                                }

                                // БАДы / Добавки
                                val supplements = listOf(
                                    "('Протеин сывороточный (Whey)', 400, 80.0, 6.0, 8.0, NULL, 30)",
                                    "('Протеин казеиновый', 370, 75.0, 4.0, 10.0, NULL, 30)",
                                    "('Протеин соевый', 380, 80.0, 3.0, 5.0, NULL, 30)",
                                    "('Протеин яичный', 400, 82.0, 5.0, 5.0, NULL, 30)",
                                    "('Протеин мультикомпонентный', 390, 78.0, 5.0, 8.0, NULL, 30)",
                                    "('Изолят сывороточного протеина', 380, 90.0, 1.0, 2.0, NULL, 30)",
                                    "('Гейнер (масс)', 400, 20.0, 5.0, 70.0, NULL, 50)",
                                    "('Гейнер высокобелковый', 380, 35.0, 4.0, 55.0, NULL, 50)",
                                    "('Креатин моногидрат', 0, 0.0, 0.0, 0.0, NULL, 5)",
                                    "('BCAA (порошок)', 400, 98.0, 0.0, 0.0, NULL, 5)",
                                    "('L-Глютамин', 400, 100.0, 0.0, 0.0, NULL, 5)",
                                    "('L-Карнитин (жидкий, на 100мл)', 25, 0.0, 0.0, 5.0, NULL, 30)",
                                    "('Аргинин', 400, 100.0, 0.0, 0.0, NULL, 5)",
                                    "('Бета-аланин', 400, 100.0, 0.0, 0.0, NULL, 3)",
                                    "('Цитруллин', 0, 0.0, 0.0, 0.0, NULL, 6)",
                                    "('Протеиновый батончик', 350, 30.0, 12.0, 40.0, NULL, 60)",
                                    "('Протеиновое печенье', 400, 25.0, 15.0, 45.0, NULL, 75)",
                                    "('Витамин D3 (1 капсула)', 0, 0.0, 0.0, 0.0, NULL, 1)",
                                    "('Омега-3 рыбий жир (1 капсула)', 9, 0.0, 1.0, 0.0, NULL, 1)",
                                    "('Мультивитамины (1 таблетка)', 0, 0.0, 0.0, 0.0, NULL, 1)",
                                    "('Магний (1 таблетка)', 0, 0.0, 0.0, 0.0, NULL, 1)",
                                    "('Цинк (1 таблетка)', 0, 0.0, 0.0, 0.0, NULL, 1)",
                                    "('Витамин C (1 таблетка)', 0, 0.0, 0.0, 0.0, NULL, 1)",
                                    "('Витамин B12 (1 капсула)', 0, 0.0, 0.0, 0.0, NULL, 1)",
                                    "('Коллаген (порошок)', 340, 85.0, 0.0, 0.0, NULL, 10)",
                                    "('Предтренник (порошок)', 200, 0.0, 0.0, 50.0, NULL, 15)",
                                    "('Изотоник (порошок)', 380, 0.0, 0.0, 95.0, NULL, 30)",
                                    "('Электролиты (1 таблетка)', 5, 0.0, 0.0, 1.0, NULL, 1)"
                                )

                                // The supplement list holds the same tuples as the one in
                                // MIGRATION_23_24, so on an upgraded database every name already
                                // exists and these inserts are ignored, while a database without
                                // those rows gets them here. Changing a value in either list does
                                // not alter rows already stored, because OR IGNORE never updates.
                                supplements.forEach { values ->
                                    db.execSQL("INSERT OR IGNORE INTO food_products (name, calories, proteins, fats, carbs, barcode, defaultServingGrams) VALUES $values")
                                }

                                // Marks the transaction as successful. Without this call,
                                // endTransaction in finally would roll back the index and every
                                // insert.
                                db.setTransactionSuccessful()
                            } finally {
                                db.endTransaction()
                            }
                        }
                    }
                }
            )
            .build()
    }

    /**
     * Inserts the default exercise catalogue into the given database, one statement per exercise.
     * Each tuple is (name, muscleGroup, type, isCustom). type is 'REPS' for every entry except
     * three in the last group, which use 'TIME', and isCustom is 0 for all of them.
     */
    internal fun insertDefaultExercises(db: SupportSQLiteDatabase) {
        // Базовый список упражнений
        val exercises = listOf<String>(
            "('Жим штанги лёжа', 'Грудь', 'REPS', 0)",
            "('Жим гантелей лёжа', 'Грудь', 'REPS', 0)",
            "('Жим штанги на наклонной скамье', 'Грудь', 'REPS', 0)",
            "('Жим гантелей на наклонной скамье', 'Грудь', 'REPS', 0)",
            "('Разводка гантелей лёжа', 'Грудь', 'REPS', 0)",
            "('Отжимания от пола', 'Грудь', 'REPS', 0)",
            "('Сведение рук в кроссовере', 'Грудь', 'REPS', 0)",
            "('Жим в тренажёре Хаммер', 'Грудь', 'REPS', 0)",
            "('Отжимания на брусьях (грудь)', 'Грудь', 'REPS', 0)",
            "('Жим на обратно-наклонной скамье', 'Грудь', 'REPS', 0)",
            "('Сведение рук в Peck-Deck', 'Грудь', 'REPS', 0)",
            "('Пуловер с гантелей', 'Грудь', 'REPS', 0)",
            "('Отжимания с наклоном', 'Грудь', 'REPS', 0)",
            "('Жим в Смите лёжа', 'Грудь', 'REPS', 0)",
            "('Разводка в кроссовере снизу вверх', 'Грудь', 'REPS', 0)",

            "('Подтягивания широким хватом', 'Спина', 'REPS', 0)",
            "('Становая тяга', 'Спина', 'REPS', 0)",
            "('Тяга штанги в наклоне', 'Спина', 'REPS', 0)",
            "('Тяга гантели в наклоне', 'Спина', 'REPS', 0)",
            "('Тяга верхнего блока к груди', 'Спина', 'REPS', 0)",
            "('Тяга нижнего блока к поясу', 'Спина', 'REPS', 0)",
            "('Гиперэкстензия', 'Спина', 'REPS', 0)",
            "('Тяга Т-грифа', 'Спина', 'REPS', 0)",
            "('Подтягивания обратным хватом', 'Спина', 'REPS', 0)",
            "('Тяга верхнего блока за голову', 'Спина', 'REPS', 0)",
            "('Тяга верхнего блока узким хватом', 'Спина', 'REPS', 0)",
            "('Подтягивания нейтральным хватом', 'Спина', 'REPS', 0)",
            "('Горизонтальная тяга в Хаммере', 'Спина', 'REPS', 0)",
            "('Тяга штанги обратным хватом', 'Спина', 'REPS', 0)",
            "('Пуловер на верхнем блоке', 'Спина', 'REPS', 0)",

            "('Приседания со штангой', 'Ноги', 'REPS', 0)",
            "('Жим ногами', 'Ноги', 'REPS', 0)",
            "('Выпады с гантелями', 'Ноги', 'REPS', 0)",
            "('Румынская тяга', 'Ноги', 'REPS', 0)",
            "('Разгибания ног в тренажёре', 'Ноги', 'REPS', 0)",
            "('Сгибания ног лёжа', 'Ноги', 'REPS', 0)",
            "('Приседания фронтальные', 'Ноги', 'REPS', 0)",
            "('Болгарские выпады', 'Ноги', 'REPS', 0)",
            "('Гакк-приседания', 'Ноги', 'REPS', 0)",
            "('Подъём на носки стоя', 'Ноги', 'REPS', 0)",
            "('Подъём на носки сидя', 'Ноги', 'REPS', 0)",
            "('Ягодичный мостик со штангой', 'Ноги', 'REPS', 0)",
            "('Сумо приседания с гантелей', 'Ноги', 'REPS', 0)",
            "('Приседания в Смите', 'Ноги', 'REPS', 0)",
            "('Выпады со штангой', 'Ноги', 'REPS', 0)",
            "('Шагающие выпады', 'Ноги', 'REPS', 0)",
            "('Мёртвая тяга на прямых ногах', 'Ноги', 'REPS', 0)",
            "('Сгибания ног сидя', 'Ноги', 'REPS', 0)",
            "('Отведение ноги назад в кроссовере', 'Ноги', 'REPS', 0)",
            "('Разведение ног в тренажёре', 'Ноги', 'REPS', 0)",

            "('Армейский жим штанги', 'Плечи', 'REPS', 0)",
            "('Жим гантелей сидя', 'Плечи', 'REPS', 0)",
            "('Махи гантелями в стороны', 'Плечи', 'REPS', 0)",
            "('Махи гантелями перед собой', 'Плечи', 'REPS', 0)",
            "('Махи в наклоне (задняя дельта)', 'Плечи', 'REPS', 0)",
            "('Тяга штанги к подбородку', 'Плечи', 'REPS', 0)",
            "('Жим Арнольда', 'Плечи', 'REPS', 0)",
            "('Разведение в тренажёре (задняя дельта)', 'Плечи', 'REPS', 0)",
            "('Жим в Смите сидя', 'Плечи', 'REPS', 0)",
            "('Отведение руки в сторону на блоке', 'Плечи', 'REPS', 0)",
            "('Шраги с гантелями', 'Плечи', 'REPS', 0)",
            "('Шраги со штангой', 'Плечи', 'REPS', 0)",
            "('Тяга гантелей к подбородку', 'Плечи', 'REPS', 0)",
            "('Жим штанги из-за головы сидя', 'Плечи', 'REPS', 0)",
            "('Подъём штанги на бицепс', 'Бицепс', 'REPS', 0)",
            "('Подъём гантелей на бицепс сидя', 'Бицепс', 'REPS', 0)",
            "('Молотки с гантелями', 'Бицепс', 'REPS', 0)",
            "('Концентрированный подъём на бицепс', 'Бицепс', 'REPS', 0)",
            "('Подъём на бицепс на скамье Скотта', 'Бицепс', 'REPS', 0)",
            "('Сгибания на нижнем блоке', 'Бицепс', 'REPS', 0)",
            "('Подъём EZ-штанги на бицепс', 'Бицепс', 'REPS', 0)",
            "('Подъём гантелей на бицепс стоя', 'Бицепс', 'REPS', 0)",
            "('Сгибания на верхнем блоке', 'Бицепс', 'REPS', 0)",
            "('Подъём на бицепс обратным хватом', 'Бицепс', 'REPS', 0)",
            "('Подъём на бицепс на наклонной скамье', 'Бицепс', 'REPS', 0)",
            "('Молотки на блоке с канатом', 'Бицепс', 'REPS', 0)",

            "('Французский жим лёжа', 'Трицепс', 'REPS', 0)",
            "('Разгибания рук на верхнем блоке', 'Трицепс', 'REPS', 0)",
            "('Отжимания на брусьях (трицепс)', 'Трицепс', 'REPS', 0)",
            "('Разгибания гантели из-за головы', 'Трицепс', 'REPS', 0)",
            "('Отжимания узким хватом', 'Трицепс', 'REPS', 0)",
            "('Разгибания с канатом на блоке', 'Трицепс', 'REPS', 0)",
            "('Французский жим с EZ-штангой стоя', 'Трицепс', 'REPS', 0)",
            "('Французский жим с гантелей сидя', 'Трицепс', 'REPS', 0)",
            "('Кикбэк с гантелей', 'Трицепс', 'REPS', 0)",
            "('Разгибания на блоке обратным хватом', 'Трицепс', 'REPS', 0)",
            "('Отжимания от скамьи (обратные)', 'Трицепс', 'REPS', 0)",
            "('Жим лёжа узким хватом', 'Трицепс', 'REPS', 0)",

            "('Скручивания', 'Пресс', 'REPS', 0)",
            "('Подъём ног в висе', 'Пресс', 'REPS', 0)",
            "('Планка', 'Пресс', 'TIME', 0)",
            "('Велосипед (пресс)', 'Пресс', 'REPS', 0)",
            "('Подъём ног лёжа', 'Пресс', 'REPS', 0)",
            "('Скручивания на наклонной скамье', 'Пресс', 'REPS', 0)",
            "('Русский твист', 'Пресс', 'REPS', 0)",
            "('Вакуум', 'Пресс', 'TIME', 0)",
            "('Скручивания на блоке (молитва)', 'Пресс', 'REPS', 0)",
            "('Боковая планка', 'Пресс', 'TIME', 0)",
            "('Подъём коленей в висе', 'Пресс', 'REPS', 0)",
            "('Скручивания с поворотом', 'Пресс', 'REPS', 0)"
        )

        // Each insert is attempted on its own, and an exception from one, such as a constraint
        // rejecting it, is swallowed before the loop moves on. The statement is a plain INSERT, so
        // whether a second call duplicates rows depends on the constraints of the exercises table,
        // not on this loop.
        exercises.forEach { values ->
            try {
                // The tuple is spliced into the SQL string, so quotes in names must stay balanced.
                // No name in this list contains a single quote.
                val query =
                    "INSERT INTO exercises (name, muscleGroup, type, isCustom) VALUES $values"
                db.execSQL(query)
            } catch (e: Exception) {
                // Игнорируем, если уже есть
            }
        }
    }

    // DAOs
    @Provides fun provideUserDao(database: AppDatabase) = database.userDao()
    /**
     * The DAO providers are unscoped, so Hilt calls the accessor on the singleton AppDatabase each
     * time a DAO is injected. The database, not these methods, is what is shared.
     */
    @Provides fun provideMeasurementDao(database: AppDatabase) = database.measurementDao()
    @Provides fun provideWorkoutDao(database: AppDatabase) = database.workoutDao()
    @Provides fun provideNutritionDao(database: AppDatabase) = database.nutritionDao()
    @Provides fun provideProgressDao(database: AppDatabase) = database.progressDao()

    @Provides fun provideRecipeDao(database: AppDatabase) = database.recipeDao()
    @Provides fun provideMealPlanDao(database: AppDatabase) = database.mealPlanDao()

    @Provides fun provideChallengeDao(database: AppDatabase) = database.challengeDao()
    @Provides fun provideExerciseSetDao(database: AppDatabase) = database.exerciseSetDao()

    @Provides fun provideAITrainerDao(database: AppDatabase) = database.aiTrainerDao()

    @Provides fun provideSocialDao(database: AppDatabase) = database.socialDao()

    @Provides fun providePeriodizationDao(database: AppDatabase) = database.periodizationDao()

    // 🧪 DAO для лабораторных анализов
    @Provides fun provideLabResultDao(database: AppDatabase) = database.labResultDao()

    // 💬 DAO для истории чата
    @Provides fun provideChatMessageDao(database: AppDatabase) = database.chatMessageDao()

    /**
     * Inserts each recipe returned by RecipeSeeder, binding values as arguments, so text
     * containing quotes needs no escaping, unlike the spliced tuples elsewhere in this object.
     * Each recipe is inserted separately, and a failure is printed and skipped. No id is given, so
     * SQLite assigns one, and on the recipes table created in MIGRATION_7_8, which has no unique
     * column besides id, a second call adds another copy of each recipe.
     */
    internal fun insertDefaultRecipes(db: SupportSQLiteDatabase) {
        val recipes = RecipeSeeder.getInitialRecipes()
        val gson = Gson()

        recipes.forEach { recipe ->
            try {
                // The sixteen placeholders bind in the listed column order. Enum fields are stored
                // as their constant names via .name, and isFavorite becomes 1 or 0 for the INTEGER
                // column.
                db.execSQL(
                    """
                    INSERT INTO recipes (
                        name, category, description, calories, protein, fats, carbs,
                        cookingTime, difficulty, servings, ingredients, instructions,
                        imageUrl, tags, createdAt, isFavorite
                    ) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
                """,
                    arrayOf<Any?>(
                        recipe.name,
                        recipe.category.name,
                        recipe.description,
                        recipe.calories,
                        recipe.protein,
                        recipe.fats,
                        recipe.carbs,
                        recipe.cookingTime,
                        recipe.difficulty.name,
                        recipe.servings,
                        recipe.ingredients,
                        recipe.instructions,
                        recipe.imageUrl,
                        recipe.tags,
                        recipe.createdAt,
                        if (recipe.isFavorite) 1 else 0
                    )
                )
            } catch (e: Exception) {
                // The failing recipe is only written to standard error, and the caller gets no
                // signal that it was skipped.
                e.printStackTrace()
            }
        }
    }
}
