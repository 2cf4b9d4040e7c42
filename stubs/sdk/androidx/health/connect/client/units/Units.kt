// Stand-in for Health Connect's unit values (androidx.health.connect:connect-client): the health store is
// a device service that can't run here (see HealthConnectClient.kt). Only the units PerfectBody reads.
package androidx.health.connect.client.units

class Energy private constructor(val inKilocalories: Double) {
    companion object {
        @JvmStatic
        fun kilocalories(value: Double): Energy = Energy(value)
    }
}

class Length private constructor(val inMeters: Double) {
    companion object {
        @JvmStatic
        fun meters(value: Double): Length = Length(value)
    }
}

class Mass private constructor(val inKilograms: Double) {
    companion object {
        @JvmStatic
        fun kilograms(value: Double): Mass = Mass(value)
    }
}
