// Stand-in for Health Connect's ReadRecordsResponse (androidx.health.connect:connect-client): the health
// store is a device service that can't run here (see HealthConnectClient.kt). The records only, one page.
package androidx.health.connect.client.response

import androidx.health.connect.client.records.Record

class ReadRecordsResponse<T : Record>(val records: List<T>)
