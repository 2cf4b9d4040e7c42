// Stand-in for Health Connect's ReadRecordsRequest (androidx.health.connect:connect-client): the health
// store is a device service that can't run here (see HealthConnectClient.kt). Record type and time range only.
package androidx.health.connect.client.request

import androidx.health.connect.client.records.Record
import androidx.health.connect.client.time.TimeRangeFilter
import kotlin.reflect.KClass

class ReadRecordsRequest<T : Record>(
    val recordType: KClass<T>,
    val timeRangeFilter: TimeRangeFilter
)
