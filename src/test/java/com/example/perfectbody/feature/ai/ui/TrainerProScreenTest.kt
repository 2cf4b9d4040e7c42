package com.example.perfectbody.feature.ai.ui

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.App
import com.example.perfectbody.core.data.DatabaseModule
import com.example.perfectbody.feature.ai.data.ChatType
import com.example.perfectbody.waitForText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Route "trainer_pro" through the app's start, against the chat stand-in, on a FREE day (3 messages):
 * a plan asked for is applied and listed in workout_list, questions are answered and kept, and the
 * fourth message gets the limit message.
 */
@RunWith(RobolectricTestRunner::class)
class TrainerProScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val freeDay = FreshFreeDay()
    private val db = DatabaseModule.provideAppDatabase(ApplicationProvider.getApplicationContext())

    private fun ask(question: String) {
        compose.onNodeWithText("Ваш вопрос эксперту...").performTextInput(question)
        compose.onNodeWithContentDescription("Отправить").performClick()
    }

    @Test
    fun aPlanIsAppliedQuestionsAreAnsweredAndKeptAndTheFourthMessageIsRefused() {
        runBlocking { db.userDao().insertUser(App.user) }
        val chat = App.start("trainer_pro", user = null)
        compose.onNodeWithText("🏋️ План тренировок").performScrollTo().performClick()
        compose.waitForText("Применить план")
        compose.onNodeWithText("Применить план").performScrollTo().performClick()
        compose.waitForText("✅ План добавлен")
        val plan = runBlocking { db.workoutDao().getAllPlans().first() }.single()
        assertEquals(3, runBlocking { db.workoutDao().getPlanDaysWithExercises(plan.id).first() }.size)

        ask("Сколько отдыхать между подходами?")
        compose.waitForText("Вы спрашиваете: «Сколько отдыхать между подходами?»")
        ask("А сколько спать?")
        compose.waitForText("Вы спрашиваете: «А сколько спать?»")
        ask("И ещё вопрос")
        compose.waitForText("Лимит сообщений фитнес-эксперту исчерпан (3/3 в день)")
        assertEquals(6, runBlocking { db.chatMessageDao().getMessagesList(ChatType.TRAINER_PRO) }.size)
        chat.close()

        // Back in the chat, the kept history shows again; the applied plan is in the workout list.
        App.start("trainer_pro", user = null).use {
            compose.waitForText("Вы спрашиваете: «А сколько спать?»")
        }
        App.start("workout_list", user = null)
        compose.waitForText(plan.name)
    }
}
