/*
 * Walks the trainer_pro chat through App.start on a fresh FREE day set up by FreshFreeDay, against
 * the chat server the app's start provides. Asking for a plan and applying it writes a three-day
 * workout plan. The PDF button shares a generated file until the daily PDF limit is reached, and
 * questions are answered until the message limit is reached. The chat is then reopened to show the
 * kept history, and workout_list shows the applied plan. The test shares App.database with the
 * app, so its assertions read what the screens wrote.
 */
package com.example.perfectbody.feature.ai.ui

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.App
import com.example.perfectbody.feature.ai.data.ChatType
import com.example.perfectbody.waitForText
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Route "trainer_pro" through the app's start, against the chat stand-in, on a FREE day (3 messages,
 * 1 workout PDF): a plan asked for is applied and listed in workout_list, exported as PDF and shared
 * (a second PDF is refused), questions are answered and kept, and the fourth message gets the limit message.
 */
@RunWith(RobolectricTestRunner::class)
class TrainerProScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val freeDay = FreshFreeDay()
    private val db = App.database

    /**
     * Types the question into the input field, then presses send.
     */
    private fun ask(question: String) {
        compose.onNodeWithText("Ваш вопрос эксперту...").performTextInput(question)
        compose.onNodeWithContentDescription("Отправить").performClick()
    }

    @Test
    fun aPlanIsAppliedAndSharedAsPdfQuestionsAreAnsweredAndKeptAndTheFourthMessageIsRefused() {
        // The handle that App.start returns is closed before the chat is opened again below.
        val chat = App.start("trainer_pro")
        compose.onNodeWithText("🏋️ План тренировок").performScrollTo().performClick()
        compose.waitForText("Применить план")
        compose.onNodeWithText("Применить план").performScrollTo().performClick()
        compose.waitForText("✅ План добавлен")
        // single() requires that applying the plan wrote exactly one plan.
        val plan = runBlocking { db.workoutDao().getAllPlans().first() }.single()
        assertEquals(3, runBlocking { db.workoutDao().getPlanDaysWithExercises(plan.id).first() }.size)

        val app = ApplicationProvider.getApplicationContext<Application>()
        compose.onNodeWithText("PDF").performScrollTo().performClick()
        // The main looper is idled on each poll so the share activity can be started. The started
        // intent carries the SEND intent in EXTRA_INTENT.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); shadowOf(app).peekNextStartedActivity() != null }
        val send = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to "application/pdf", send.action to send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.example.perfectbody.fileprovider", uri.authority)
        // The shared file lives under cacheDir/pdf and must begin with the PDF signature.
        assertEquals("%PDF", File(app.cacheDir, "pdf/${uri.lastPathSegment}").readBytes().decodeToString(0, 4))
        // A second export on the same FREE day must be refused with the 1/1 limit message.
        compose.onNodeWithText("PDF").performScrollTo().performClick()
        compose.waitForText("Лимит PDF тренировок исчерпан (1/1 в день)")

        // The plan request was message 1, and these two questions use up the remaining two of the
        // three daily messages.
        ask("Сколько отдыхать между подходами?")
        compose.waitForText("Вы спрашиваете: «Сколько отдыхать между подходами?»")
        ask("А сколько спать?")
        compose.waitForText("Вы спрашиваете: «А сколько спать?»")
        ask("И ещё вопрос")
        compose.waitForText("Лимит сообщений фитнес-эксперту исчерпан (3/3 в день)")
        // The six stored messages are three requests and their three replies, and the refused
        // question adds none.
        assertEquals(6, runBlocking { db.chatMessageDao().getMessagesList(ChatType.TRAINER_PRO) }.size)
        chat.close()

        // Back in the chat, the kept history shows again, its plan still to apply; the applied plan is in the workout list.
        App.start("trainer_pro", user = null).use {
            compose.waitForText("Вы спрашиваете: «А сколько спать?»")
            // The matcher requires a vertical scroll range as well as a scroll action, so it picks
            // the vertical list. The plan card with its apply button must still be in that list.
            compose.onNode(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
                .performScrollToNode(hasText("Применить план"))
        }
        // The workout list must show the plan that was applied in the chat.
        App.start("workout_list", user = null)
        compose.waitForText(plan.name)
    }
}
