package com.example.perfectbody.feature.ai.ui

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.core.data.DatabaseModule
import com.example.perfectbody.core.di.FirebaseModule_ProvideFirebaseSocialRepositoryFactory
import com.example.perfectbody.feature.ai.data.ChatType
import com.example.perfectbody.feature.ai.data.DeepSeekModule
import com.example.perfectbody.feature.ai.data.TrainerProRepository
import com.example.perfectbody.feature.challenges.data.ChallengeRepository
import com.example.perfectbody.feature.periodization.data.ProgramPdfGenerator
import com.example.perfectbody.feature.subscription.data.SubscriptionManager
import com.example.perfectbody.stubs.DeepSeekStandInServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The expert chat against the chat stand-in, on a FREE day (3 messages). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrainerProViewModelTest {
    private val server = DeepSeekStandInServer.start()

    @After
    fun stop() {
        System.clearProperty("perfectbody.deepseek.baseUrl")
        server.stop()
    }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun messagesAreAnsweredKeptAndThePlanAppliedUntilTheDailyLimit() {
        System.setProperty("perfectbody.deepseek.baseUrl", server.baseUrl())
        val context = ApplicationProvider.getApplicationContext<Application>()
        val db = DatabaseModule.provideAppDatabase(context)
        val subscriptions = SubscriptionManager(context)
        runBlocking { subscriptions.resetSubscription() }
        val repository = TrainerProRepository(
            context, DeepSeekModule.provideDeepSeekApiService(), db.userDao(), db.aiTrainerDao(), db.workoutDao(),
            db.nutritionDao(), db.measurementDao(),
            ChallengeRepository(db.challengeDao(), FirebaseSocialRepositoryFactory(context)),
            db.labResultDao(), db.chatMessageDao(), ProgramPdfGenerator(context), subscriptions
        )
        val vm = TrainerProViewModel(repository)

        // A plan request is answered with a plan the chat recognises and can apply.
        vm.sendMessage("Составь план тренировок на 3 дня в неделю")
        await { vm.messages.value.size == 2 && !vm.uiState.value.isLoading }
        val plan = vm.messages.value[1].workoutPlanJson
        assertNotNull(plan)
        vm.applyWorkoutPlan(plan!!, 1)
        await { vm.uiState.value.planApplyStatus == PlanApplyStatus.SUCCESS }
        assertTrue(vm.messages.value[1].isApplied)
        val saved = runBlocking { db.workoutDao().getAllPlans().first() }
        assertEquals(1, saved.size)
        assertEquals(3, runBlocking { db.workoutDao().getPlanDaysWithExercises(saved[0].id).first() }.size)

        // Questions are answered and both turns kept in chat_messages.
        vm.sendMessage("Сколько отдыхать между подходами?")
        await { vm.messages.value.size == 4 && !vm.uiState.value.isLoading }
        assertTrue(vm.messages.value[3].content.contains("Сколько отдыхать между подходами?"))
        vm.sendMessage("А сколько спать?")
        await { vm.messages.value.size == 6 && !vm.uiState.value.isLoading }
        val stored = runBlocking { db.chatMessageDao().getMessagesList(ChatType.TRAINER_PRO) }
        assertEquals(listOf("user", "assistant", "user", "assistant", "user", "assistant"), stored.map { it.role })

        // The fourth message of the day gets the limit message and reaches neither the API nor the history.
        vm.sendMessage("И ещё вопрос")
        await { vm.messages.value.size == 8 && !vm.uiState.value.isLoading }
        assertTrue(vm.messages.value[7].content.startsWith("Лимит сообщений фитнес-эксперту исчерпан (3/3"))
        assertEquals(6, runBlocking { db.chatMessageDao().getMessagesList(ChatType.TRAINER_PRO) }.size)
    }

    private fun FirebaseSocialRepositoryFactory(context: Application) =
        FirebaseModule_ProvideFirebaseSocialRepositoryFactory.provideFirebaseSocialRepository(context)
}
