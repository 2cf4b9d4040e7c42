/*
 * Five singleton objects name Health Connect's device state; HealthScreen chooses its content by
 * matching them.
 */
package com.example.perfectbody.feature.health.data

/**
 * Состояние Health Connect на устройстве.
 */
sealed class HealthConnectState {
    object NotInstalled : HealthConnectState()
    object NotSupported : HealthConnectState()
    object Available : HealthConnectState()
    object PermissionsNotGranted : HealthConnectState()
    object Ready : HealthConnectState()
}
