/*
 * Drives the lab results route through App.start. It covers manual entry sent for analysis, a
 * follow-up question against the daily limit, deleting and clearing, and files read into the input
 * dialog. The test checks both the screen text and the rows the screen wrote, reading labResultDao
 * and chatMessageDao directly with runBlocking. pick answers the activity-for-result request with
 * a file's Uri, as a picker's result would.
 */
package com.example.perfectbody.feature.labresults.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.App
import com.example.perfectbody.MainActivity
import com.example.perfectbody.clickText
import com.example.perfectbody.feature.ai.data.ChatType
import com.example.perfectbody.feature.ai.ui.FreshFreeDay
import com.example.perfectbody.feature.ai.ui.scrollToText
import com.example.perfectbody.feature.labresults.data.LabResultSource
import com.example.perfectbody.waitForText
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Route "lab_results" through the app's start, against the chat stand-in, on a FREE day (1 analysis). */
@RunWith(RobolectricTestRunner::class)
class LabResultsScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val freeDay = FreshFreeDay()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * This is the same database the app opens, so rows written by the screen are read here.
     */
    private val db = App.database

    private fun start(): ActivityScenario<MainActivity> {
        return App.start("lab_results")
    }

    @Test
    fun typedValuesAreAnalysedAndSavedAFollowUpOverTheDailyLimitIsRefusedThenDeletedAndCleared() {
        start()
        compose.waitForText("Пока нет анализов")
        compose.clickText("✍️ Вручную")
        compose.onNodeWithText("Название").performTextInput("Биохимия")
        compose.onNodeWithText("Показатели").performTextInput("Гемоглобин 140 г/л, ферритин 15 нг/мл")
        compose.onNodeWithText("Анализировать").performClick()
        // Waits for the doctor's conclusion before reading the database, so the result row and
        // both chat messages are already stored.
        compose.waitForText("Заключение доктора")
        val saved = runBlocking { db.labResultDao().getAllResults().first() }.single()
        // A typed entry is saved under the typed title with the MANUAL source.
        assertEquals(listOf("Биохимия", LabResultSource.MANUAL), listOf(saved.title, saved.source))
        assertTrue(saved.analysis.contains("референсными значениями"))
        // The question and then the answer go to the LAB_DOCTOR chat.
        assertEquals(listOf("user", "assistant"), runBlocking { db.chatMessageDao().getMessagesList(ChatType.LAB_DOCTOR) }.map { it.role })

        // The follow-up shares LAB_RESULTS: FREE's one analysis a day is spent.
        compose.scrollToText("Уточняющий вопрос...")
        compose.onNodeWithText("Уточняющий вопрос...").performTextInput("Что значит низкий ферритин?")
        compose.onNodeWithContentDescription("Отправить").performClick()
        compose.scrollToText("Лимит анализов исчерпан (1/1 в день)")
        // The refused question is neither stored nor answered, so the chat still holds only the
        // first two messages.
        assertEquals(2, runBlocking { db.chatMessageDao().getMessagesList(ChatType.LAB_DOCTOR) }.size)

        compose.scrollToText("✍️ Биохимия")
        compose.onAllNodesWithText("✍️ Биохимия").onFirst().performClick()
        compose.onNodeWithText("Удалить").performClick()
        // Deletion is confirmed by polling for up to 10 s until the result list is empty; clearing
        // the dialog then empties the LAB_DOCTOR messages.
        compose.waitUntil(10_000) { runBlocking { db.labResultDao().getAllResults().first() }.isEmpty() }
        compose.onNodeWithContentDescription("Очистить диалог").performClick()
        compose.waitUntil(10_000) { runBlocking { db.chatMessageDao().getMessagesList(ChatType.LAB_DOCTOR) }.isEmpty() }
        // With both gone, the screen is back to its empty state.
        compose.waitForText("Пока нет анализов")
    }

    private fun pick(scenario: ActivityScenario<MainActivity>, button: String, file: File) {
        compose.clickText(button)
        scenario.onActivity {
            val request = shadowOf(it).nextStartedActivityForResult
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
    }

    @Test
    fun aTxtAndADocxAreReadIntoTheDialogAndAPdfShowsTheFileError() {
        val scenario = start()
        compose.waitForText("Пока нет анализов")
        val dir = context.cacheDir
        // The file name without .txt is shown in the dialog, and the lines keep their comma
        // decimals.
        val txt = File(dir, "Общий анализ.txt").apply { writeText("Гемоглобин 140 г/л\nЛейкоциты 6,1") }
        pick(scenario, "📄 Файл", txt)
        compose.waitForText("Лейкоциты 6,1")
        compose.onNodeWithText("Общий анализ").assertExists()
        compose.onNodeWithText("Отмена").performClick()

        val docx = File(dir, "Липиды.docx")
        // A minimal .docx: a zip holding only word/document.xml. The runs of one paragraph are
        // joined, and the preserved leading space keeps "Холестерин 5,2" apart. Paragraphs become
        // separate lines, and the &lt; and &amp; entities are read as < and &.
        ZipOutputStream(docx.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("word/document.xml"))
            zip.write(("<w:document><w:body><w:p><w:pPr/><w:r><w:t>Холестерин</w:t></w:r><w:r><w:t xml:space=\"preserve\"> 5,2</w:t></w:r></w:p>" +
                "<w:p w:rsidR=\"1\"><w:r><w:t>ЛПНП &lt; 3,0 &amp; ЛПВП 1,4</w:t></w:r></w:p></w:body></w:document>").toByteArray())
        }
        pick(scenario, "📄 Файл", docx)
        compose.waitForText("Холестерин 5,2\nЛПНП < 3,0 & ЛПВП 1,4")
        compose.onNodeWithText("Отмена").performClick()

        // A file with a .pdf name is refused with the format message, which names the file.
        pick(scenario, "📄 Файл", File(dir, "скан.pdf").apply { writeBytes(byteArrayOf(37, 80, 68, 70)) })
        compose.waitForText("Формат файла «скан.pdf» не поддерживается")
    }
}
