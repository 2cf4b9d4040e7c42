/*
 * Runs the camera barcode path of the food diary's add dialog under Robolectric. picture draws a
 * real EAN-13 with zxing, and shoot returns it as the result of the camera intent the screen
 * started. The app then decodes the picture, looks the barcode up, and saves the product and a
 * log. The test reads Room to confirm the stored product and the breakfast log, then checks that
 * an unknown barcode leads to a not-found message with a retry.
 */
package com.example.perfectbody.feature.nutrition.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.App
import com.example.perfectbody.MainActivity
import com.example.perfectbody.feature.nutrition.data.MealType
import com.example.perfectbody.waitForText
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.EAN13Writer
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The add dialog's scanner: the camera's picture is read with zxing and looked up in the food database stand-in. */
@RunWith(RobolectricTestRunner::class)
class BarcodeScanTest {
    /**
     * Starts no activity itself; the test assigns scenario through App.start before closeActivity
     * needs it.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var scenario: ActivityScenario<MainActivity>

    /** The activity goes with its test: a root left composed keeps the next test's Compose from idling. */
    @After fun closeActivity() = scenario.close()
    private val db by lazy { App.database }

    /** An EAN-13 as printed on a pack (the 13th digit is the check digit the writer adds). */
    private fun picture(first12: String): Bitmap {
        // Only 12 digits are passed so the writer computes the 13th; 400×160 is a minimum size,
        // and the matrix can come out wider.
        val bars = EAN13Writer().encode(first12, BarcodeFormat.EAN_13, 400, 160)
        // Row-major fill: index i is column i % width of row i / width. With width 400, i = 401 is
        // column 1 of row 1.
        val pixels = IntArray(bars.width * bars.height) { if (bars[it % bars.width, it / bars.width]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, bars.width, bars.height, Bitmap.Config.ARGB_8888)
    }

    /** Takes the picture: the camera's result (TakePicturePreview's "data") comes back to the activity. */
    private fun shoot(scenario: ActivityScenario<MainActivity>, picture: Bitmap) {
        // The click launches the camera intent. Robolectric records it instead of starting a
        // camera, so the test takes the intent from the shadow and answers it.
        compose.onNodeWithText("Сделать снимок").performClick()
        scenario.onActivity { activity ->
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals("android.media.action.IMAGE_CAPTURE", request.intent.action)
            // The bitmap goes under the "data" extra, the key an image-capture preview result is
            // read from.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("data", picture))
        }
    }

    private fun openScanner() {
        // The first "+" is the breakfast section's add button; it may be below the fold, hence the
        // scroll.
        compose.onAllNodesWithText("+", substring = false)[0].performScrollTo().performClick() // breakfast
        compose.onNodeWithText("Сканировать штрих-код").performClick()
        compose.waitForText("Сделать снимок")
    }

    @Test
    fun aScannedBarcodeOfTheFoodDatabaseIsSavedAndLoggedAndAnUnknownOneOffersARetry() {
        // Granted before the activity starts, so the screen runs with the camera permission
        // already held.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        scenario = App.start("calculator")
        compose.waitForText("Сводка за сегодня")

        openScanner()
        shoot(scenario, picture("301762042200")) // Nutella, 3017620422003
        // Idles the main looper so decoding, lookup and the database writes can run, and stops
        // once today has any log.
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            runBlocking { db.nutritionDao().getLogsForDate(LocalDate.now()).first() }.isNotEmpty()
        }
        // single fails if the barcode was stored no times or more than once.
        val product = runBlocking { db.nutritionDao().getAllProducts().first() }.single { it.barcode == "3017620422003" }
        assertEquals("Паста ореховая с добавлением какао Nutella" to 539, product.name to product.calories)
        val log = runBlocking { db.nutritionDao().getLogsForDate(LocalDate.now()).first() }.single()
        // The log points at the stored product with 100 g under breakfast, the section whose "+"
        // opened the dialog.
        assertEquals(Triple(product.id, 100, MealType.BREAKFAST), Triple(log.productId, log.amountGrams, log.mealType))

        // The dialog is still open after the first scan, so the scan button is clicked again
        // directly.
        compose.onNodeWithText("Сканировать штрих-код").performClick()
        compose.waitForText("Сделать снимок")
        shoot(scenario, picture("460000000000")) // not in the food database
        compose.waitForText("Продукт не найден")
        compose.onNodeWithText("Повторить").performClick()
        compose.waitForText("Сделать снимок")
    }
}
