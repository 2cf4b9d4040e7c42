// Stand-in for Health Connect's client (androidx.health.connect:connect-client): the phone's health store
// is a provider app and device service that can't run here, so the served client library has nothing to
// talk to. Only the members PerfectBody's HealthConnectManager calls, over HealthConnectStandIn, an
// in-memory store that a test or the start example fills (records, granted permissions, SDK status).
package androidx.health.connect.client

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.InstantRecord
import androidx.health.connect.client.records.IntervalRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.response.ReadRecordsResponse
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The in-memory health store behind the stand-in client. */
object HealthConnectStandIn {
    @Volatile
    var sdkStatus: Int = HealthConnectClient.SDK_AVAILABLE
    val grantedPermissions: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val records: MutableList<Record> = CopyOnWriteArrayList()

    fun clear() {
        sdkStatus = HealthConnectClient.SDK_AVAILABLE
        grantedPermissions.clear()
        records.clear()
    }
}

interface PermissionController {
    suspend fun getGrantedPermissions(): Set<String>

    companion object {
        /** The request names the permissions asked for; the result is what the store has granted. */
        @JvmStatic
        fun createRequestPermissionResultContract(): ActivityResultContract<Set<String>, Set<String>> =
            object : ActivityResultContract<Set<String>, Set<String>>() {
                override fun createIntent(context: Context, input: Set<String>): Intent =
                    Intent("androidx.health.ACTION_REQUEST_PERMISSIONS")
                        .putExtra("androidx.health.EXTRA_PERMISSIONS", input.toTypedArray())

                override fun parseResult(resultCode: Int, intent: Intent?): Set<String> =
                    HealthConnectStandIn.grantedPermissions.toSet()
            }
    }
}

interface HealthConnectClient {
    val permissionController: PermissionController

    suspend fun <T : Record> readRecords(request: ReadRecordsRequest<T>): ReadRecordsResponse<T>

    companion object {
        const val SDK_UNAVAILABLE = 1
        const val SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED = 2
        const val SDK_AVAILABLE = 3

        @JvmStatic
        fun getSdkStatus(context: Context): Int = HealthConnectStandIn.sdkStatus

        @JvmStatic
        fun getOrCreate(context: Context): HealthConnectClient {
            check(HealthConnectStandIn.sdkStatus == SDK_AVAILABLE) { "Health Connect is not available" }
            return StandInClient
        }
    }
}

private object StandInClient : HealthConnectClient, PermissionController {
    override val permissionController: PermissionController get() = this

    override suspend fun getGrantedPermissions(): Set<String> = HealthConnectStandIn.grantedPermissions.toSet()

    // As on a phone: reading a type without its read permission throws; interval records match the
    // filter by their start time, instant records by their time; oldest first.
    override suspend fun <T : Record> readRecords(request: ReadRecordsRequest<T>): ReadRecordsResponse<T> {
        if (HealthPermission.getReadPermission(request.recordType) !in HealthConnectStandIn.grantedPermissions) {
            throw SecurityException("Caller doesn't have permission to read ${request.recordType.simpleName}")
        }
        val filter = request.timeRangeFilter
        val found = HealthConnectStandIn.records.filter { request.recordType.isInstance(it) }.mapNotNull { record ->
            val time = when (record) {
                is IntervalRecord -> record.startTime
                is InstantRecord -> record.time
                else -> null
            }
            if (time != null && filter.contains(time)) time to request.recordType.java.cast(record) else null
        }
        return ReadRecordsResponse(found.sortedBy { it.first }.map { it.second })
    }
}
