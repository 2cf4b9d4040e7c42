/*
 * Tests the Room database exactly as DatabaseModule.provideAppDatabase builds it from the
 * application context: a fresh file, one write-and-read round trip per feature DAO, and an upgrade
 * from a hand-made version-2 file. Each test deletes perfect_body.db first, so nothing carries
 * over between tests, and each closes the database before the next open. Counts and the version
 * number are read through the open helper's SQLite handle, so they check the file itself rather
 * than what a DAO returns. The migration test builds its old file from the current schema, then
 * removes with raw SQLite what later migrations add.
 */
package com.example.perfectbody.core.data

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.feature.ai.data.ChatMessageEntity
import com.example.perfectbody.feature.ai.data.ChatType
import com.example.perfectbody.feature.ai.data.WorkoutSessionEntity
import com.example.perfectbody.feature.challenges.data.UserChallengeEntity
import com.example.perfectbody.feature.labresults.data.LabResultEntity
import com.example.perfectbody.feature.mealplan.data.MealPlanEntity
import com.example.perfectbody.feature.mealplan.data.MealPlanItemEntity
import com.example.perfectbody.feature.nutrition.data.DailyLogEntity
import com.example.perfectbody.feature.nutrition.data.MealType
import com.example.perfectbody.feature.periodization.data.MasterPlanEntity
import com.example.perfectbody.feature.periodization.data.MesocycleEntity
import com.example.perfectbody.feature.periodization.data.MesocycleType
import com.example.perfectbody.feature.profile.data.ActivityLevel
import com.example.perfectbody.feature.profile.data.BodyMeasurementEntity
import com.example.perfectbody.feature.profile.data.Gender
import com.example.perfectbody.feature.profile.data.Goal
import com.example.perfectbody.feature.profile.data.UserEntity
import com.example.perfectbody.feature.progress.data.PhotoCategory
import com.example.perfectbody.feature.progress.data.ProgressPhotoEntity
import com.example.perfectbody.feature.social.data.GroupMembership
import com.example.perfectbody.feature.social.data.UserProfile
import com.example.perfectbody.feature.workout.data.ExerciseSetRecord
import com.example.perfectbody.feature.workout.data.WorkoutDayEntity
import com.example.perfectbody.feature.workout.data.WorkoutExerciseRef
import com.example.perfectbody.feature.workout.data.WorkoutPlanEntity
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The database as the app builds it: DatabaseModule.provideAppDatabase with the application context. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseModuleTest {
    /**
     * The application context is used for the database, for deleting its file and for locating its
     * path.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * One fixed date is used both for writing rows and for the queries that read them back by
     * date.
     */
    private val today = LocalDate.of(2026, 3, 2)

    @Before
    fun clean() {
        // Without this delete, provideAppDatabase would reopen a file an earlier test left behind
        // instead of creating, seeding or migrating it from scratch.
        context.deleteDatabase("perfect_body.db")
    }

    /**
     * The table name is spliced straight into the SQL, so only known table names belong here.
     * moveToFirst must run before getInt(0) can read the single count.
     */
    private fun AppDatabase.count(table: String): Int =
        openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun freshDatabaseOpensAtTheMigrationsVersionAndIsSeeded() {
        val db = DatabaseModule.provideAppDatabase(context)
        // A fresh file is expected to open at schema version 24.
        assertEquals(24, db.openHelper.readableDatabase.version)
        // Seeding runs when the file is created. The lower bounds prove that the seed ran without
        // pinning the exact size of each catalogue.
        assertTrue(db.count("exercises") >= 100)
        assertTrue(db.count("food_products") >= 50)
        assertTrue(runBlocking { DatabaseModule.provideRecipeDao(db).getRecipeCount() } > 0)
        db.close()
    }

    @Test
    fun eachFeatureDaoReadsBackWhatWasWritten() = runBlocking {
        val db = DatabaseModule.provideAppDatabase(context)
        // profile
        val userId = db.userDao().insertUser(UserEntity(gender = Gender.MALE, heightCm = 180, currentWeightKg = 80f,
            birthDate = LocalDate.of(1990, 1, 1), activityLevel = ActivityLevel.SEDENTARY, goal = Goal.LOSE_WEIGHT))
        db.measurementDao().insertMeasurement(BodyMeasurementEntity(userId = userId, date = today, waistCm = 85f, weightSnapshot = 80f))
        assertEquals(85f, db.measurementDao().getMeasurements(userId).first().single().waistCm)
        // workouts
        val planId = db.workoutDao().insertPlan(WorkoutPlanEntity(name = "PPL", description = ""))
        val dayId = db.workoutDao().insertDay(WorkoutDayEntity(planId = planId, name = "Push", orderIndex = 0))
        // The exercise comes from the seed data. If the seed no longer holds this name, the !!
        // throws.
        val bench = db.workoutDao().getExerciseByName("Жим штанги лёжа")!!
        db.workoutDao().insertExerciseRef(WorkoutExerciseRef(dayId = dayId, exerciseId = bench.id, targetSets = 3, targetReps = 8, targetWeight = 60f))
        // The day-with-exercises relation must resolve the reference row to the seeded exercise.
        assertEquals(bench.name, db.workoutDao().getDayWithExercises(dayId).first()!!.exercises.single().exercise.name)
        db.exerciseSetDao().insertSet(ExerciseSetRecord(exerciseId = bench.id, exerciseName = bench.name, date = today, setNumber = 1, weight = 60.0, reps = 8))
        assertEquals(60.0, db.exerciseSetDao().getMaxWeight(bench.id)!!, 0.0)
        // nutrition
        val product = db.nutritionDao().searchProducts("Креатин").first().first()
        db.nutritionDao().insertLog(DailyLogEntity(date = today, mealType = MealType.LUNCH, productId = product.id, amountGrams = 5))
        assertEquals(product.name, db.nutritionDao().getLogsWithProductsForDate(today).first().single().product.name)
        // meal plans
        val recipe = db.recipeDao().getAllRecipes().first().first()
        val mealPlanId = db.mealPlanDao().insertPlan(MealPlanEntity(date = today, targetCalories = 2000, targetProteins = 150f, targetFats = 70f, targetCarbs = 200f))
        db.mealPlanDao().insertPlanItem(MealPlanItemEntity(mealPlanId = mealPlanId, recipeId = recipe.id, mealType = MealType.LUNCH))
        assertEquals(recipe.name, db.mealPlanDao().getPlanWithItemsByDate(today)!!.items.single().recipe.name)
        // progress, lab results, chat
        db.progressDao().insertPhoto(ProgressPhotoEntity(photoUri = "file:///p.jpg", date = today, category = PhotoCategory.values().first()))
        assertEquals(1, db.progressDao().getPhotosCount())
        db.labResultDao().insertResult(LabResultEntity(date = today, title = "ОАК", rawText = "Hb 140"))
        assertEquals(listOf("Hb 140"), db.labResultDao().getRecentResultsText())
        db.chatMessageDao().insertMessage(ChatMessageEntity(chatType = ChatType.LAB_DOCTOR, role = "user", content = "Привет"))
        assertEquals("Привет", db.chatMessageDao().getMessagesList(ChatType.LAB_DOCTOR).single().content)
        // challenges, AI trainer, social
        val challengeId = db.challengeDao().insertChallenge(UserChallengeEntity(templateId = "t", name = "Планка", description = "", emoji = "",
            type = "DAILY", difficulty = "EASY", startDate = today, endDate = today.plusDays(30), dailyTarget = 1, totalTarget = 30, xpReward = 100))
        // On a freshly inserted challenge, adding 2 reads back as a progress of 2.
        db.challengeDao().addProgress(challengeId, 2)
        assertEquals(2, db.challengeDao().getActiveChallenges().first().single().currentProgress)
        db.aiTrainerDao().insertSession(WorkoutSessionEntity(workoutPlanId = planId, workoutDayId = dayId, workoutName = "Push",
            startTime = LocalDateTime.of(2026, 3, 2, 10, 0), durationMinutes = 50, wasCompleted = true))
        // With a single 50-minute session, the average duration is 50.
        assertEquals(50f, db.aiTrainerDao().getAverageSessionDuration()!!, 0f)
        db.socialDao().upsertProfile(UserProfile(oduid = "me", displayName = "Я"))
        db.socialDao().addXp("me", 120)
        db.socialDao().joinGroup(GroupMembership(groupId = "runners_club", oduid = "me"))
        // Reading back 120 after one addXp of 120 shows the profile started with no XP.
        assertEquals(120, db.socialDao().getMyProfile().first()!!.totalXp)
        assertEquals("runners_club", db.socialDao().getMyGroups("me").first().single().groupId)
        // periodization
        val masterId = db.periodizationDao().insertMasterPlan(MasterPlanEntity(userId = userId, name = "Масса", goal = Goal.LOSE_WEIGHT, totalWeeks = 12))
        db.periodizationDao().insertMesocycle(MesocycleEntity(masterPlanId = masterId, orderIndex = 0, type = MesocycleType.HYPERTROPHY,
            durationWeeks = 4, targetIntensityMin = 0.6f, targetIntensityMax = 0.75f, targetRepsMin = 8, targetRepsMax = 12,
            targetSets = 3, restSecondsMin = 60, restSecondsMax = 90))
        // The master plan just inserted comes back as the user's active plan, and it carries its
        // one mesocycle with it.
        assertEquals(1, db.periodizationDao().observeActiveMasterPlanWithMesocycles(userId).first()!!.mesocycles.size)
        db.close()
    }

    @Test
    fun databaseFromVersion2MigratesToTheCurrentOneKeepingItsRows() {
        // A version-2 file: today's schema less what MIGRATION_2_3 … MIGRATION_23_24 add.
        DatabaseModule.provideAppDatabase(context).apply {
            runBlocking {
                val userId = userDao().insertUser(UserEntity(gender = Gender.MALE, heightCm = 170, currentWeightKg = 70f,
                    birthDate = LocalDate.of(1995, 5, 5), activityLevel = ActivityLevel.SEDENTARY, goal = Goal.LOSE_WEIGHT))
                measurementDao().insertMeasurement(BodyMeasurementEntity(userId = userId, date = today, waistCm = 80f, weightSnapshot = 70f))
            }
            close()
        }
        // The path is read after Room has closed the file, so the file can be edited below without
        // Room.
        val path = context.getDatabasePath("perfect_body.db").path
        val foods: Int
        // Plain SQLiteDatabase is used outside Room, so the schema can be cut back by hand.
        SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE).use { raw ->
            listOf("workout_schedule", "progress_photos", "meal_plan_items", "meal_plans", "recipes", "workout_completions", "exercise_sets", "user_challenges", "challenge_daily_progress", "achievements", "workout_sessions",
                "ai_recommendations", "user_profiles", "global_challenge_participation", "group_memberships",
                "periodized_workout_logs", "periodized_exercises", "periodized_workout_days", "microcycles", "mesocycles",
                "master_plans", "training_profiles", "lab_results", "chat_messages").forEach { raw.execSQL("DROP TABLE `$it`") }
            raw.execSQL("DROP INDEX index_food_products_name")
            // Each pair is a column removed from its table, with one ALTER TABLE statement per
            // pair.
            listOf("food_products" to "defaultServingGrams", "food_products" to "barcode", "user_profile" to "name",
                "body_measurements" to "thighCm", "body_measurements" to "shouldersCm", "body_measurements" to "calvesCm")
                .forEach { (table, column) -> raw.execSQL("ALTER TABLE $table DROP COLUMN $column") }
            // The product count is taken after the cut so the upgraded file can be checked to hold
            // at least as many products.
            foods = raw.rawQuery("SELECT COUNT(*) FROM food_products", null).use { it.moveToFirst(); it.getInt(0) }
            // Setting the user version to 2 makes the next Room open run every migration from 2
            // upward, instead of treating the file as current.
            raw.version = 2
        }

        // Reopening through the module upgrades the edited file.
        val db = DatabaseModule.provideAppDatabase(context)
        assertEquals(24, db.openHelper.readableDatabase.version)
        // Exactly one user row and one measurement row show that the rows written before the cut
        // survived the upgrade.
        assertEquals(1, db.count("user_profile"))
        assertEquals(1, db.count("body_measurements"))
        // recipes was dropped above, so a non-zero count means the upgrade recreated and filled
        // the table.
        assertTrue(db.count("recipes") > 0)
        assertTrue(db.count("food_products") >= foods)
        runBlocking {
            // The searched product's servingGrams must read 100 after the upgrade, even though the
            // serving column was dropped from the old file.
            assertEquals(100, db.nutritionDao().searchProducts("Гречка").first().first().servingGrams)
            // chat_messages was dropped too. Inserting one message and counting one row shows the
            // upgrade left a working table.
            db.chatMessageDao().insertMessage(ChatMessageEntity(chatType = ChatType.LAB_DOCTOR, role = "user", content = "ok"))
        }
        assertEquals(1, db.count("chat_messages"))
        db.close()
    }
}
