/*
 * Compose UI tests that launch the app at the paywall route with App.start and check both the
 * screen and the HTTP requests logged by StandIns.subscription. That log accumulates across tests,
 * so start() records its size and newRequests() looks only past that point. Requests are compared
 * as "METHOD path" strings. The stored tier is read back through a separate SubscriptionManager
 * via offMain. Activities are finished after each test.
 */
package com.example.perfectbody.feature.subscription.ui

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.App
import com.example.perfectbody.finishActivities
import com.example.perfectbody.offMain
import com.example.perfectbody.StandIns
import com.example.perfectbody.clickText
import com.example.perfectbody.feature.subscription.data.SubscriptionManager
import com.example.perfectbody.feature.subscription.data.SubscriptionTier
import com.example.perfectbody.stubs.SubscriptionStandInServer
import com.example.perfectbody.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The paywall from the app's start, against the subscription stand-in (which answers unpaid). */
@RunWith(RobolectricTestRunner::class)
class SubscriptionScreenTest {
    /**
     * The rule starts no activity of its own, because App.start launches the app.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @After fun finish() = finishActivities()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val manager = SubscriptionManager(app)
    /**
     * As a getter, this reads StandIns.subscription again on every access instead of capturing it
     * when the instance is built.
     */
    private val server get() = StandIns.subscription
    private var before = 0

    /** Opens the paywall as a FREE user; [before] is the stand-in's request count until then. */
    private fun start() {
        // The count must be taken before App.start. Otherwise the register and status requests
        // made on launch would be skipped by newRequests().
        before = server.requests().size
        App.start("subscription_paywall")
        compose.waitForText("Ваш тариф: Бесплатный")
    }

    /**
     * drop(before) leaves only the requests sent since start(), in the order they were logged.
     */
    private fun newRequests() = server.requests().drop(before)

    @Test
    fun paywallShowsTheFreeTierItsLimitsSyncsTheStatusAndTheDeviceAndRefusesAPromoCode() {
        start()
        compose.waitForText("Сообщения AI-тренеру: ") // today's remaining uses (other tests may have used some)
        // performScrollTo fails when no node has the text, so this also checks that every plan
        // card exists.
        listOf("PRO", "PRO+", "MAX").forEach { compose.onNodeWithText(it).performScrollTo() }
        compose.onNodeWithText("390 ₽/мес").performScrollTo()
        // This polls for up to 10 s, letting Compose go idle before each read of the log.
        // containsAll does not care about the order of the two requests.
        compose.waitUntil(10_000) { compose.waitForIdle(); newRequests().containsAll(listOf("POST /api/pb/register", "GET /v1/pb/subscription/status")) }

        // a promo code: a blank one sends no request, another is refused with the stand-in's message
        compose.onNodeWithText("Введите промокод").performScrollTo().performTextInput("   ")
        // The code field holds only spaces at this point.
        compose.clickText("Активировать")
        compose.waitForIdle()
        // No promo request may follow a whitespace-only code.
        assertTrue(newRequests().none { it.startsWith("POST /v1/pb/promo") })
        // Replacing the text, rather than adding to it, drops the spaces typed before.
        compose.onNodeWithText("Введите промокод").performTextReplacement("PB-ULTIMATE-2026")
        compose.clickText("Активировать")
        // The refusal shown on screen is the server's own text, held in the PROMO_REFUSED
        // constant.
        compose.waitForText(SubscriptionStandInServer.PROMO_REFUSED)
        // The refusal leaves the stored tier at FREE.
        assertEquals(SubscriptionTier.FREE, offMain { manager.getCurrentTierSync() })
    }

    @Test
    fun buyingAPlanOpensTheStandInsPaymentPageAndTheTierStaysFree() {
        start()
        compose.clickText("Оформить PRO+")
        var payment: Intent? = null
        // nextStartedActivity takes the next started intent from Robolectric's shadow application.
        // The loop polls it until the purchase launches one.
        compose.waitUntil(10_000) { compose.waitForIdle(); payment = shadowOf(app).nextStartedActivity; payment != null }
        assertEquals(Intent.ACTION_VIEW, payment!!.action)
        // Buying "PRO+" must open the server's pay URL for pb_advanced.
        assertTrue(payment!!.dataString!!.startsWith(server.baseUrl() + "pay/pb_advanced"))
        // Opening the payment page alone does not change the tier.
        assertEquals(SubscriptionTier.FREE, offMain { manager.getCurrentTierSync() })
    }
}
