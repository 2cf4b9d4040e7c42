// Stand-in for Health Connect's TimeRangeFilter (androidx.health.connect:connect-client): the health store
// is a device service that can't run here (see HealthConnectClient.kt). Instant bounds: start inclusive,
// end exclusive, either open.
package androidx.health.connect.client.time

import java.time.Instant

class TimeRangeFilter private constructor(val startTime: Instant?, val endTime: Instant?) {
    internal fun contains(time: Instant): Boolean =
        (startTime == null || !time.isBefore(startTime)) && (endTime == null || time.isBefore(endTime))

    companion object {
        @JvmStatic
        fun between(startTime: Instant, endTime: Instant): TimeRangeFilter = TimeRangeFilter(startTime, endTime)

        @JvmStatic
        fun before(endTime: Instant): TimeRangeFilter = TimeRangeFilter(null, endTime)
    }
}
