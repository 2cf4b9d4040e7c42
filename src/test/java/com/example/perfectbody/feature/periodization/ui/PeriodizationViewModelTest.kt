package com.example.perfectbody.feature.periodization.ui

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.core.data.AppDatabase
import com.example.perfectbody.core.data.DatabaseModule
import com.example.perfectbody.feature.ai.data.DeepSeekApiService
import com.example.perfectbody.feature.periodization.data.Lifestyle
import com.example.perfectbody.feature.periodization.data.MuscleGroup
import com.example.perfectbody.feature.periodization.data.PeriodizationEngine
import com.example.perfectbody.feature.periodization.data.PeriodizationRepository
import com.example.perfectbody.feature.periodization.data.PeriodizedWorkoutLogEntity
import com.example.perfectbody.feature.periodization.data.PlanUpdateResult
import com.example.perfectbody.feature.periodization.data.ProgramPdfGenerator
import com.example.perfectbody.feature.periodization.data.Somatotype
import com.example.perfectbody.feature.periodization.data.TrainingExperience
import com.example.perfectbody.feature.periodization.data.TrainingGoal
import com.example.perfectbody.feature.periodization.data.WeekDay
import com.example.perfectbody.feature.periodization.data.WorkoutSplit
import com.example.perfectbody.feature.profile.data.ActivityLevel
import com.example.perfectbody.feature.profile.data.Gender
import com.example.perfectbody.feature.profile.data.Goal
import com.example.perfectbody.feature.profile.data.UserEntity
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** The periodization onboarding through the view model, and the progress check on logged weights. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PeriodizationViewModelTest {
    private lateinit var db: AppDatabase
    private lateinit var vm: PeriodizationViewModel
    private var userId = 0L

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        db = DatabaseModule.provideAppDatabase(context)
        userId = runBlocking { db.userDao().insertUser(UserEntity(name = "Ира", gender = Gender.FEMALE, heightCm = 168,
            currentWeightKg = 60f, birthDate = LocalDate.of(1996, 5, 1), activityLevel = ActivityLevel.MODERATE, goal = Goal.GAIN_MUSCLE)) }
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(DeepSeekApiService::class.java)
        val repo = PeriodizationRepository(context, db.periodizationDao(), db.userDao(), db.workoutDao(), db.exerciseSetDao(),
            PeriodizationEngine(), ProgramPdfGenerator(context), api)
        vm = PeriodizationViewModel(repo, db.userDao())
        await { vm.uiState.value.showOnboarding }
    }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out: ${vm.uiState.value}")
    }

    private fun completeOnboarding() {
        assertEquals(Gender.FEMALE, vm.onboardingState.value.selectedGender) // prefilled from the user
        vm.selectGoal(TrainingGoal.MUSCLE_GAIN); vm.selectLifestyle(Lifestyle.ACTIVE); vm.selectSomatotype(Somatotype.MESOMORPH)
        vm.selectExperience(TrainingExperience.INTERMEDIATE); vm.selectSplit(WorkoutSplit.UPPER_LOWER)
        vm.toggleDay(WeekDay.THURSDAY); vm.toggleMuscleGroup(MuscleGroup.ABS)
        vm.completeOnboarding()
        await { vm.uiState.value.hasPlan && !vm.uiState.value.isGenerating }
    }

    @Test
    fun completingOnboardingStoresTheProfileAndAPlan() = runBlocking {
        completeOnboarding()
        val dao = db.periodizationDao()
        val profile = dao.getTrainingProfile(userId)!!
        assertEquals(TrainingExperience.INTERMEDIATE, profile.trainingExperience)
        assertEquals(WorkoutSplit.UPPER_LOWER, profile.preferredSplit)
        assertEquals("1,3,4,5", profile.selectedDays)
        assertEquals(4, profile.trainingDaysPerWeek)
        val plan = dao.getActiveMasterPlan(userId)!!
        val mesocycles = dao.getMesocyclesList(plan.id)
        assertTrue(mesocycles.size >= 3)
        assertEquals(plan.totalWeeks, mesocycles.sumOf { it.durationWeeks })
        val week = dao.getMicrocyclesList(mesocycles.first().id).first()
        val days = dao.getWorkoutDaysList(week.id)
        assertEquals(listOf("Верх", "Низ", "Верх 2", "Низ 2"), days.map { it.name })
        assertTrue(days.all { dao.getExercisesForDayList(it.id).count { e -> !e.isWarmup } >= 2 })
        assertEquals(profile, vm.uiState.value.profile)
    }

    @Test
    fun flatLoggedWeightsInsertADeloadWeek() = runBlocking {
        completeOnboarding()
        val dao = db.periodizationDao()
        val meso = dao.getActiveMesocycle(dao.getActiveMasterPlan(userId)!!.id)!!
        val week = dao.getCurrentMicrocycle(meso.id)!!
        val ex = dao.getExercisesForDayList(dao.getWorkoutDaysList(week.id).first().id).first { !it.isWarmup }
        dao.insertWorkoutLogs((0..2).map { i -> PeriodizedWorkoutLogEntity(periodizedExerciseId = ex.id, microcycleId = week.id,
            exerciseId = ex.exerciseId, date = meso.startDate!!.plusDays(i * 2L), setNumber = 1, actualWeight = 40f, actualReps = 8) })
        vm.evaluateProgress()
        await { vm.uiState.value.evaluationResult != null }
        assertEquals(PlanUpdateResult.DELOAD_INSERTED, vm.uiState.value.evaluationResult)
        assertTrue(dao.getCurrentMicrocycle(meso.id)!!.isDeload)
        assertEquals(1, dao.getMesocycleById(meso.id)!!.deloadCounter)
    }
}
