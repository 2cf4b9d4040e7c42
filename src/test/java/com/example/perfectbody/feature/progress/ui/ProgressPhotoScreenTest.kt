/*
 * Compose tests of the "progress_photos" route under Robolectric. The first test adds a photo
 * through the document picker, answers the picker's request through the activity's shadow with a
 * real PNG file, saves the photo with a weight and a note, filters it out by another category, and
 * deletes it. The second test stores a photo row directly, opens it, and shares it to the
 * Firestore "feed" collection. The test checks the stored state through the progress DAO of
 * App.database.
 */
package com.example.perfectbody.feature.progress.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.App
import com.example.perfectbody.feature.progress.data.PhotoCategory
import com.example.perfectbody.feature.progress.data.ProgressPhotoEntity
import com.example.perfectbody.waitForText
import com.google.firebase.firestore.FirebaseFirestore
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProgressPhotoScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    // the app's database file, which the screen reads
    private val db by lazy { App.database }
    /**
     * A getter, so each use asks the database for its progress DAO.
     */
    private val photos get() = db.progressDao()
    /**
     * Runs the node's OnClick semantics action directly instead of injecting a touch.
     */
    private fun click(text: String) = compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)
    private fun start() = App.start("progress_photos")

    @Test
    fun aPickedPhotoIsListedFilteredOutByAnotherCategoryAndDeleted() {
        // The scenario is kept to reach the activity and answer its picker request.
        val scenario = start()
        compose.waitForText("Нет фото")
        compose.onNodeWithContentDescription("Добавить фото").performClick()
        click("Выбрать фото")
        val file = File(ApplicationProvider.getApplicationContext<Application>().cacheDir, "front.png")
        // A real 4×4 PNG, so the picked URI points to an image that can be decoded.
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The picker's pending request is answered with RESULT_OK and the file's URI as data, as a
        // picked document would be.
        scenario.onActivity { activity ->
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action) // its grant can be kept past a restart
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        compose.waitForText("Фото выбрано")
        compose.onNodeWithText("Вес (кг)").performTextInput("72.5")
        compose.onNodeWithText("Заметки").performTextInput("Утро")
        click("Сохранить")
        compose.waitForText("• 72.5 кг")
        compose.waitForText("Всего фото: 1")
        // single(): exactly one photo row must exist after the save.
        val saved = runBlocking { photos.getAllPhotos().first() }.single()
        // No category was clicked, so the photo is stored as FRONT, with the file URI, the weight
        // and the note as entered.
        assertEquals(listOf(Uri.fromFile(file).toString(), PhotoCategory.FRONT, 72.5f, "Утро"), listOf(saved.photoUri, saved.category, saved.weightKg, saved.notes))

        // The back filter hides the front photo; "Все" shows it again.
        click("Сзади")
        compose.waitForText("Нет фото")
        click("Все")
        compose.waitForText("• 72.5 кг")
        compose.onNodeWithText("• 72.5 кг", substring = true).performClick()
        click("Удалить")
        click("Да, удалить")
        // The delete finishes asynchronously, so the DAO count is polled for up to 10 seconds
        // until it reaches 0.
        compose.waitUntil(10_000) { runBlocking { photos.getPhotosCount() } == 0 }
    }

    @Test
    fun aSharedPhotoReachesTheCommunityFeed() {
        // The row points to a file that doesn't exist; it is still listed by its weight and can be
        // shared.
        runBlocking { photos.insertPhoto(ProgressPhotoEntity(photoUri = "file:///missing.png", date = LocalDate.now(), category = PhotoCategory.SIDE, weightKg = 70f)) }
        start()
        compose.waitForText("• 70.0 кг")
        compose.onNodeWithText("• 70.0 кг", substring = true).performClick()
        click("В ленту")
        // The document is matched by type and by a title that names the photo's side category.
        compose.waitUntil(10_000) {
            compose.waitForIdle() // the view model's post runs on the main looper
            runBlocking { FirebaseFirestore.getInstance().collection("feed").get().await() }.documents
                .any { it.getString("type") == "PHOTO_SHARED" && it.getString("title") == "📸 Добавил фото прогресса (сбоку)" }
        }
    }
}
