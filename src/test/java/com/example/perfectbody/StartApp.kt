package com.example.perfectbody

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README): `mvn -B test -Dtest=StartApp [-Droute=workout_list]`. Runs MainActivity
 * under Robolectric through the app's own component, with the stand-in servers, opens the route given
 * (as a notification's navigate_to would) and saves the screen as target/start-<route>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h820dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        StandIns
        val route = System.getProperty("route")?.takeIf { it.isNotBlank() }
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        route?.let { intent.putExtra("navigate_to", it) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        val view = activity.window.decorView.rootView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/start-${route ?: "app"}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
    }
}
