// Stand-in for Health Connect's record types (androidx.health.connect:connect-client): the health store is
// a device service that can't run here (see HealthConnectClient.kt). Only the types PerfectBody asks
// permission for or reads, with the values it reads; constructors as in the library, less metadata.
package androidx.health.connect.client.records

import androidx.health.connect.client.units.Energy
import androidx.health.connect.client.units.Length
import androidx.health.connect.client.units.Mass
import java.time.Instant
import java.time.ZoneOffset

interface Record

/**
 * These constructors check nothing. The library's interval records throw when startTime is not
 * before endTime, and some also bound their values, such as a non-negative step count.
 */
interface IntervalRecord : Record {
    val startTime: Instant
    val startZoneOffset: ZoneOffset?
    val endTime: Instant
    val endZoneOffset: ZoneOffset?
}

interface InstantRecord : Record {
    val time: Instant
    val zoneOffset: ZoneOffset?
}

class StepsRecord(
    override val startTime: Instant, override val startZoneOffset: ZoneOffset?,
    override val endTime: Instant, override val endZoneOffset: ZoneOffset?,
    val count: Long
) : IntervalRecord

class TotalCaloriesBurnedRecord(
    override val startTime: Instant, override val startZoneOffset: ZoneOffset?,
    override val endTime: Instant, override val endZoneOffset: ZoneOffset?,
    val energy: Energy
) : IntervalRecord

class ActiveCaloriesBurnedRecord(
    override val startTime: Instant, override val startZoneOffset: ZoneOffset?,
    override val endTime: Instant, override val endZoneOffset: ZoneOffset?,
    val energy: Energy
) : IntervalRecord

class DistanceRecord(
    override val startTime: Instant, override val startZoneOffset: ZoneOffset?,
    override val endTime: Instant, override val endZoneOffset: ZoneOffset?,
    val distance: Length
) : IntervalRecord

class SleepSessionRecord(
    override val startTime: Instant, override val startZoneOffset: ZoneOffset?,
    override val endTime: Instant, override val endZoneOffset: ZoneOffset?
) : IntervalRecord

class ExerciseSessionRecord(
    override val startTime: Instant, override val startZoneOffset: ZoneOffset?,
    override val endTime: Instant, override val endZoneOffset: ZoneOffset?
) : IntervalRecord

class HeartRateRecord(
    override val startTime: Instant, override val startZoneOffset: ZoneOffset?,
    override val endTime: Instant, override val endZoneOffset: ZoneOffset?,
    val samples: List<Sample>
) : IntervalRecord {
    class Sample(val time: Instant, val beatsPerMinute: Long)
}

class WeightRecord(
    override val time: Instant, override val zoneOffset: ZoneOffset?,
    val weight: Mass
) : InstantRecord
