// Stand-in for Health Connect's HealthPermission (androidx.health.connect:connect-client): the health store
// is a device service that can't run here (see HealthConnectClient.kt). Only getReadPermission, for the
// record types PerfectBody reads, under the same permission names as its manifest.
package androidx.health.connect.client.permission

import androidx.health.connect.client.records.ActiveCaloriesBurnedRecord
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.records.WeightRecord
import kotlin.reflect.KClass

class HealthPermission private constructor() {
    companion object {
        private val readNames: Map<KClass<out Record>, String> = mapOf(
            StepsRecord::class to "STEPS",
            TotalCaloriesBurnedRecord::class to "TOTAL_CALORIES_BURNED",
            ActiveCaloriesBurnedRecord::class to "ACTIVE_CALORIES_BURNED",
            DistanceRecord::class to "DISTANCE",
            SleepSessionRecord::class to "SLEEP",
            WeightRecord::class to "WEIGHT",
            HeartRateRecord::class to "HEART_RATE",
            ExerciseSessionRecord::class to "EXERCISE"
        )

        @JvmStatic
        fun getReadPermission(recordType: KClass<out Record>): String =
            "android.permission.health.READ_" + readNames.getValue(recordType)
    }
}
