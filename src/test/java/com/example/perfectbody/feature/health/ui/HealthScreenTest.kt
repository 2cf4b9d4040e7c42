/*
 * Opens the health route through App.start with HealthConnectStandIn either filled or empty. With
 * records and all permissions granted, today's steps and one bar per day of the week are shown.
 * With nothing granted, the screen offers access, and its button starts the permission request.
 * clearStore empties the store after each test.
 */
package com.example.perfectbody.feature.health.ui

import android.app.Application
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performScrollToNode
import androidx.health.connect.client.HealthConnectStandIn
import androidx.health.connect.client.records.StepsRecord
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.App
import com.example.perfectbody.clickText
import com.example.perfectbody.feature.health.data.HealthConnectManager
import com.example.perfectbody.waitForText
import java.time.LocalDate
import java.time.ZoneId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HealthScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun clearStore() = HealthConnectStandIn.clear()

    private fun start() = App.start("health")

    @Test
    fun showsTodaysStepsFromTheStoreAndSevenBarsForTheWeek() {
        // One record of 4321 steps at 01:00 today, so it counts for today only.
        val morning = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().plusSeconds(3600)
        HealthConnectStandIn.records += StepsRecord(morning, null, morning.plusSeconds(600), null, 4321)
        HealthConnectStandIn.grantedPermissions += HealthConnectManager(app).permissions
        start()
        compose.waitForText("4321 шагов")
        // The bars lie further down a scrollable screen; scrolling to one of them brings them into
        // the tree before they are counted.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasContentDescription("шагов", substring = true))
        // Seven nodes whose description contains the steps word, one per day of the week.
        compose.onAllNodesWithContentDescription("шагов", substring = true).assertCountEquals(7)
    }

    @Test
    fun withoutPermissionsAsksForThem() {
        start()
        compose.waitForText("Преимущества")
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Предоставить доступ"))
        compose.clickText("Предоставить доступ")
        // The request is an activity start recorded by the shadow application; only its action is
        // checked.
        assertEquals("androidx.health.ACTION_REQUEST_PERMISSIONS", shadowOf(app).nextStartedActivity.action)
    }
}
