/*
 * Pins packaged resources to fixed numeric IDs and checks that they still load. Running under a
 * plain Application keeps the app's own start-up code out of this test.
 */
package com.example.perfectbody

import android.app.Application
import android.graphics.drawable.BitmapDrawable
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun packagedResourcesLoadAtTheCommittedIds() {
        // Fails as soon as the app_name ID differs from the committed number, even if the string
        // still loads.
        assertEquals(2131689500, R.string.app_name)
        assertEquals("PerfectBody", context.getString(R.string.app_name))
        val banner = context.getDrawable(R.drawable.banner_ai_trainer) as BitmapDrawable
        assertTrue(banner.bitmap.width > 0 && banner.bitmap.height > 0)
        // getResourceName returns "package:type/name", and dropping everything before ':' leaves
        // only the type and name.
        assertEquals("drawable/banner_ai_trainer", context.resources.getResourceName(2131165268).substringAfter(':'))
    }
}
