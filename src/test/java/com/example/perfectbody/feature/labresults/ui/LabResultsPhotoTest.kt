/*
 * Draws black text on a white PNG in the cache directory and hands it to the lab results screen as
 * a picker's result. It then waits for the recognised text to appear in the input dialog. A blank
 * PNG must end in the error text and a toast. GraphicsMode NATIVE makes Robolectric draw real
 * pixels, so the canvas text is present in the compressed file.
 */
package com.example.perfectbody.feature.labresults.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.App
import com.example.perfectbody.clickText
import com.example.perfectbody.feature.ai.ui.dumpOnFailure
import com.example.perfectbody.waitForText
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** A photo of a lab form is recognised into the input dialog (Tesseract behind ML Kit's stand-in); a blank one is not. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LabResultsPhotoTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * The height grows with the line count, at 100 + 90 px per line. Two lines give a 1000 × 280
     * bitmap with baselines at y = 110 and 200; with no lines it is a plain white 1000 × 100
     * image.
     */
    private fun png(name: String, vararg lines: String) = File(context.cacheDir, name).apply {
        val bitmap = Bitmap.createBitmap(1000, 100 + 90 * lines.size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap).apply { drawColor(Color.WHITE) }
        val paint = Paint().apply { color = Color.BLACK; textSize = 56f; isAntiAlias = true }
        lines.forEachIndexed { i, line -> canvas.drawText(line, 40f, 110f + 90 * i, paint) }
        // The bitmap is written at PNG quality 100, and apply returns the same File.
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun printedTextIsRecognisedIntoTheDialogAndABlankImageShowsTheError() {
        val scenario = App.start("lab_results")
        // Clicks the photo button, then answers the activity-for-result request it started with
        // RESULT_OK and the file's Uri.
        fun pick(file: File) {
            compose.clickText("📷 Фото")
            scenario.onActivity {
                val request = shadowOf(it).nextStartedActivityForResult
                shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            }
        }
        compose.waitForText("Пока нет анализов")
        pick(png("form.png", "Гемоглобин 140 г/л", "Глюкоза 5.1 ммоль/л"))
        // Tesseract takes a few seconds (more on a busy machine).
        compose.dumpOnFailure { compose.waitUntil(60_000) { compose.onAllNodesWithText("Гемоглобин 140", substring = true).fetchSemanticsNodes().isNotEmpty() } }
        compose.waitForText("Глюкоза 5.1")
        compose.onNodeWithText("Фото анализа").assertExists()
        // Closing the dialog returns the screen to its list, so the second pick starts from the
        // same place as the first.
        compose.onNodeWithText("Отмена").performClick()

        pick(png("blank.png"))
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Не удалось распознать текст", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // Besides the error text on screen, a toast carries its own message.
        assertEquals("Текст на фото не распознан", ShadowToast.getTextOfLatestToast())
    }
}
