/*
 * Checks HealthConnectManager against the records and permissions held by HealthConnectStandIn.
 * Today's steps and calories must be summed only from records inside today, and a partial grant
 * must leave the manager in PermissionsNotGranted. Each test fills the store, grants permissions
 * and calls checkPermissions before reading. clearStore empties the store after every test, so
 * records and grants do not carry over.
 */
package com.example.perfectbody.feature.health.data

import androidx.health.connect.client.HealthConnectStandIn
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.units.Energy
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HealthConnectManagerTest {
    /**
     * A getter builds a new manager on every read, so each test keeps one instance in a local
     * variable and checks the state of the same object it called.
     */
    private val manager get() = HealthConnectManager(ApplicationProvider.getApplicationContext())

    @After
    fun clearStore() = HealthConnectStandIn.clear()

    @Test
    fun readsTodaysStepsAndCaloriesFromTheStore() = runBlocking {
        // This is 01:00 local time today. The yesterday record starts exactly 24 h earlier, so it
        // falls on the previous day.
        val morning = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().plusSeconds(3600)
        val yesterday = morning.minusSeconds(86_400)
        HealthConnectStandIn.records += listOf(
            StepsRecord(morning, null, morning.plusSeconds(600), null, 1200),
            StepsRecord(morning.plusSeconds(900), null, morning.plusSeconds(1800), null, 800),
            StepsRecord(yesterday, null, yesterday.plusSeconds(600), null, 5000),
            TotalCaloriesBurnedRecord(morning, null, morning.plusSeconds(1800), null, Energy.kilocalories(350.0))
        )
        val healthConnect = manager
        HealthConnectStandIn.grantedPermissions += healthConnect.permissions

        assertTrue(healthConnect.checkPermissions())
        val today = healthConnect.readTodayData()!!
        // 1200 + 800 from today's two step records; yesterday's 5000 are left out.
        assertEquals(2000L, today.steps)
        assertEquals(350.0, today.caloriesBurned, 0.001)
        assertEquals(HealthConnectState.Ready, healthConnect.state.value)
    }

    @Test
    fun reportsPermissionsNotGranted() = runBlocking {
        val healthConnect = manager
        // Only the first of the manager's permissions is granted, which is not enough.
        HealthConnectStandIn.grantedPermissions += healthConnect.permissions.first()

        assertFalse(healthConnect.checkPermissions())
        assertEquals(HealthConnectState.PermissionsNotGranted, healthConnect.state.value)
    }
}
