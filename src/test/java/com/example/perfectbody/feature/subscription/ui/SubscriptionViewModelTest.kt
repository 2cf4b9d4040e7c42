package com.example.perfectbody.feature.subscription.ui

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.feature.subscription.data.SubscriptionManager
import com.example.perfectbody.feature.subscription.data.SubscriptionTier
import com.example.perfectbody.stubs.SubscriptionStandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Buying a plan through the paywall's view model against the subscription stand-in, which answers unpaid (the promo code and the paywall itself: SubscriptionScreenTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionViewModelTest {
    private lateinit var server: SubscriptionStandInServer
    private lateinit var manager: SubscriptionManager
    private lateinit var vm: SubscriptionViewModel

    @Before
    fun start() {
        server = SubscriptionStandInServer.start()
        System.setProperty("perfectbody.subscription.apiBase", server.apiBase())
        System.setProperty("perfectbody.subscription.baseUrl", server.apiBase())
        manager = SubscriptionManager(ApplicationProvider.getApplicationContext())
        runBlocking { manager.resetSubscription() }
        vm = SubscriptionViewModel(manager)
        // The status check that starts with the view model is answered "free".
        await { "GET /v1/pb/subscription/status" in server.requests() && !vm.uiState.value.isCheckingStatus }
    }

    @After
    fun stop() {
        System.clearProperty("perfectbody.subscription.apiBase")
        System.clearProperty("perfectbody.subscription.baseUrl")
        server.stop()
    }

    /** Runs the main looper until the condition holds (the network work runs on Dispatchers.IO). */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun paymentRequestYieldsTheStandInsUrlAndTheTierStaysFree() {
        vm.createPayment("pb_advanced")
        await { vm.uiState.value.paymentUrl != null }
        assertTrue(vm.uiState.value.paymentUrl!!.startsWith(server.baseUrl() + "pay/pb_advanced"))
        assertEquals(false, vm.uiState.value.isLoading)
        assertEquals(SubscriptionTier.FREE, vm.uiState.value.tier)
        assertEquals(SubscriptionTier.FREE, runBlocking { manager.getCurrentTierSync() })
    }
}
