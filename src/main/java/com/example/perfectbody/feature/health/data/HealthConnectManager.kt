/*
 * Exposes Health Connect to the rest of the app: it works out whether the provider can be used,
 * checks read permissions, and reads daily totals of fitness and health records. The constructor
 * calls checkAvailability, which creates the client only when the SDK is available and publishes
 * the result through state. checkPermissions moves state to Ready or PermissionsNotGranted. Both
 * read methods return null or an empty list while there is no client. Otherwise they run one
 * sequential query per record type over local-day windows and publish the aggregates to todayData
 * or weekData.
 */
package com.example.perfectbody.feature.health.data

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.ActiveCaloriesBurnedRecord
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Менеджер Health Connect.
 *
 * Инкапсулирует всю работу с Google Health Connect API:
 * - Проверка доступности на устройстве
 * - Запрос и проверка разрешений
 * - Чтение данных о шагах, калориях, дистанции, сне, весе, пульсе
 *
 * Health Connect может быть не установлен на устройстве,
 * поэтому операции чтения проверяют наличие клиента.
 */
@Singleton
class HealthConnectManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val TAG = "HealthConnectManager"

    // Разрешения, которые мы запрашиваем у пользователя
    val permissions = setOf(
        HealthPermission.getReadPermission(StepsRecord::class),
        HealthPermission.getReadPermission(TotalCaloriesBurnedRecord::class),
        HealthPermission.getReadPermission(ActiveCaloriesBurnedRecord::class),
        HealthPermission.getReadPermission(DistanceRecord::class),
        HealthPermission.getReadPermission(SleepSessionRecord::class),
        HealthPermission.getReadPermission(WeightRecord::class),
        HealthPermission.getReadPermission(HeartRateRecord::class),
        HealthPermission.getReadPermission(ExerciseSessionRecord::class)
    )

    // Текущее состояние Health Connect
    private val _state = MutableStateFlow<HealthConnectState>(HealthConnectState.NotInstalled)
    /**
     * Starts as NotInstalled, but the init block overwrites it straight away, so observers see the
     * real SDK status from the first collection onward.
     */
    val state: StateFlow<HealthConnectState> = _state.asStateFlow()

    // Текущие данные за сегодня
    private val _todayData = MutableStateFlow(DailyHealthData())
    /**
     * Changes only after readTodayData fully succeeds, so a failed read leaves the previous day's
     * values in place.
     */
    val todayData: StateFlow<DailyHealthData> = _todayData.asStateFlow()

    // Данные за последние 7 дней
    private val _weekData = MutableStateFlow<List<DailyHealthData>>(emptyList())
    /**
     * Holds seven entries ordered oldest first once readWeekData succeeds, and stays empty until
     * then.
     */
    val weekData: StateFlow<List<DailyHealthData>> = _weekData.asStateFlow()

    // Health Connect клиент (создаётся только если SDK доступен)
    private var healthConnectClient: HealthConnectClient? = null

    /**
     * Runs on construction so that the client field is set before any read or permission check.
     * Without this, every such call would bail out early with false, null or an empty list.
     */
    init {
        checkAvailability()
    }

    /**
     * Проверить доступность Health Connect на устройстве.
     * Обновляет StateFlow [state].
     */
    fun checkAvailability() {
        val sdkStatus = HealthConnectClient.getSdkStatus(context)
        // Maps the SDK status to a state; any unrecognised status code is treated as NotSupported.
        val newState = when (sdkStatus) {
            HealthConnectClient.SDK_UNAVAILABLE -> {
                Log.w(TAG, "Health Connect недоступен на этом устройстве")
                HealthConnectState.NotSupported
            }
            HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED -> {
                Log.w(TAG, "Требуется обновление Health Connect")
                // A provider that needs an update is reported as NotInstalled, which lets the UI
                // offer getInstallIntent.
                HealthConnectState.NotInstalled
            }
            HealthConnectClient.SDK_AVAILABLE -> {
                // The client field is assigned only in this branch, and the other branches leave
                // any earlier client in place.
                healthConnectClient = HealthConnectClient.getOrCreate(context)
                Log.i(TAG, "Health Connect доступен")
                HealthConnectState.Available
            }
            else -> HealthConnectState.NotSupported
        }
        _state.value = newState
    }

    /**
     * Создать Intent для установки Health Connect из Play Market.
     */
    fun getInstallIntent(): Intent {
        // The market URI opens the store listing for the Health Connect package.
        // FLAG_ACTIVITY_NEW_TASK is required because the injected context is the application
        // context, not an Activity.
        return Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.healthdata")).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    /**
     * Проверить, предоставлены ли все необходимые разрешения.
     */
    suspend fun checkPermissions(): Boolean {
        // Without a client it returns false and leaves state untouched, so a NotSupported or
        // NotInstalled state is kept.
        val client = healthConnectClient ?: return false
        return try {
            val granted = client.permissionController.getGrantedPermissions()
            // Every one of the eight requested permissions must be granted; a partial grant still
            // yields PermissionsNotGranted.
            val allGranted = permissions.all { it in granted }
            _state.value = if (allGranted) {
                HealthConnectState.Ready
            } else {
                HealthConnectState.PermissionsNotGranted
            }
            allGranted
        } catch (e: Exception) {
            Log.e(TAG, "Ошибка проверки разрешений", e)
            // On failure state keeps its previous value even though the method reports false.
            false
        }
    }

    /**
     * Создать Intent для запроса разрешений Health Connect.
     */
    fun createPermissionRequestIntent(): Intent {
        // Launching this intent does not update state by itself; state only changes when
        // checkPermissions runs again after the user responds.
        return PermissionController.createRequestPermissionResultContract()
            .createIntent(context, permissions)
    }

    /**
     * Прочитать данные за сегодняшний день.
     * Возвращает [DailyHealthData] или null, если Health Connect недоступен.
     */
    suspend fun readTodayData(): DailyHealthData? {
        val client = healthConnectClient ?: return null
        val today = LocalDate.now()
        // The day window runs from local midnight to the next local midnight in the device zone,
        // so on a daylight-saving change day it spans 23 or 25 hours.
        val startOfDay = today.atStartOfDay(ZoneId.systemDefault()).toInstant()
        val endOfDay = today.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant()

        return try {
            // The six reads run one after another. If any of them throws, for example because a
            // permission was revoked, the whole result is dropped, null is returned and todayData
            // is not changed.
            val steps = readSteps(client, startOfDay, endOfDay)
            val calories = readCaloriesBurned(client, startOfDay, endOfDay)
            val distance = readDistance(client, startOfDay, endOfDay)
            val sleep = readSleep(client, startOfDay, endOfDay)
            // Weight is not restricted to today; it is the most recent measurement ever recorded.
            val weight = readLatestWeight(client)
            val heartRate = readAverageHeartRate(client, startOfDay, endOfDay)

            val data = DailyHealthData(
                date = today,
                steps = steps,
                caloriesBurned = calories,
                distanceMeters = distance,
                sleepMinutes = sleep,
                weightKg = weight,
                heartRateAvg = heartRate
            )
            _todayData.value = data
            Log.i(TAG, "Получены данные за сегодня: $data")
            data
        } catch (e: Exception) {
            Log.e(TAG, "Ошибка чтения данных за сегодня", e)
            null
        }
    }

    /**
     * Прочитать данные за последние 7 дней.
     */
    suspend fun readWeekData(): List<DailyHealthData> {
        val client = healthConnectClient ?: return emptyList()
        val today = LocalDate.now()
        val startDate = today.minusDays(7)

        return try {
            // Values 0 to 6 cover today and the six days before it, seven days in total. After
            // reversed(), index 0 is six days ago and index 6 is today.
            val result = (0..6).map { daysAgo ->
                val date = today.minusDays(daysAgo.toLong())
                val start = date.atStartOfDay(ZoneId.systemDefault()).toInstant()
                val end = date.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant()

                // Four sequential queries per day give 28 calls in all, and one exception discards
                // the entire week.
                val steps = readSteps(client, start, end)
                val calories = readCaloriesBurned(client, start, end)
                val distance = readDistance(client, start, end)
                val sleep = readSleep(client, start, end)

                // Weight and heart rate are not read here, so those fields keep the
                // DailyHealthData constructor defaults.
                DailyHealthData(
                    date = date,
                    steps = steps,
                    caloriesBurned = calories,
                    distanceMeters = distance,
                    sleepMinutes = sleep
                )
            }.reversed()

            _weekData.value = result
            result
        } catch (e: Exception) {
            Log.e(TAG, "Ошибка чтения данных за неделю", e)
            emptyList()
        }
    }

    // ========== Приватные методы чтения конкретных типов данных ==========

    /**
     * Прочитать суммарное количество шагов за период.
     */
    private suspend fun readSteps(
        client: HealthConnectClient,
        start: Instant,
        end: Instant
    ): Long {
        val response = client.readRecords(
            ReadRecordsRequest(
                recordType = StepsRecord::class,
                timeRangeFilter = TimeRangeFilter.between(start, end)
            )
        )
        // The count of every returned record is summed, so an empty response gives 0.
        return response.records.sumOf { it.count }
    }

    /**
     * Прочитать суммарные калории, потраченные за период.
     */
    private suspend fun readCaloriesBurned(
        client: HealthConnectClient,
        start: Instant,
        end: Instant
    ): Double {
        val response = client.readRecords(
            ReadRecordsRequest(
                recordType = TotalCaloriesBurnedRecord::class,
                timeRangeFilter = TimeRangeFilter.between(start, end)
            )
        )
        // Energy is summed in kilocalories, so days with no records give 0.0.
        return response.records.sumOf { it.energy.inKilocalories }
    }

    /**
     * Прочитать дистанцию за период.
     */
    private suspend fun readDistance(
        client: HealthConnectClient,
        start: Instant,
        end: Instant
    ): Double {
        val response = client.readRecords(
            ReadRecordsRequest(
                recordType = DistanceRecord::class,
                timeRangeFilter = TimeRangeFilter.between(start, end)
            )
        )
        // Distance is summed in metres, so days with no records give 0.0.
        return response.records.sumOf { it.distance.inMeters }
    }

    /**
     * Прочитать длительность сна за период (в минутах).
     */
    private suspend fun readSleep(
        client: HealthConnectClient,
        start: Instant,
        end: Instant
    ): Long {
        // Ищем сессии сна, которые могли начаться днём ранее
        val nightStart = start.minus(12, ChronoUnit.HOURS)
        // The window opens 12 hours before the day starts. For a midnight start it begins at noon
        // the previous day, so a 23:00–07:00 session is found on the day it ends.
        val response = client.readRecords(
            ReadRecordsRequest(
                recordType = SleepSessionRecord::class,
                timeRangeFilter = TimeRangeFilter.between(nightStart, end)
            )
        )
        // Each session contributes its full start-to-end length, including any part outside the
        // day. ChronoUnit.MINUTES truncates partial minutes, so 7h59m30s counts as 479.
        return response.records.sumOf { record ->
            ChronoUnit.MINUTES.between(record.startTime, record.endTime)
        }
    }

    /**
     * Прочитать последнее зарегистрированное значение веса.
     */
    private suspend fun readLatestWeight(client: HealthConnectClient): Double? {
        val response = client.readRecords(
            ReadRecordsRequest(
                recordType = WeightRecord::class,
                timeRangeFilter = TimeRangeFilter.before(Instant.now())
            )
        )
        // The filter reaches back over all history up to now. maxByOrNull picks the latest
        // timestamp and gives null when there are no records.
        return response.records.maxByOrNull { it.time }?.weight?.inKilograms
    }

    /**
     * Прочитать средний пульс за период.
     */
    private suspend fun readAverageHeartRate(
        client: HealthConnectClient,
        start: Instant,
        end: Instant
    ): Long? {
        val response = client.readRecords(
            ReadRecordsRequest(
                recordType = HeartRateRecord::class,
                timeRangeFilter = TimeRangeFilter.between(start, end)
            )
        )
        // Samples from all records are pooled, so each reading counts equally no matter which
        // record it came from.
        val allSamples = response.records.flatMap { it.samples }
        // The empty check matters because average() of an empty list is NaN, and NaN.toLong()
        // would report 0 bpm. Otherwise the mean is truncated, for example samples 70 and 71
        // average 70.5 and return 70.
        return if (allSamples.isEmpty()) null
        else allSamples.map { it.beatsPerMinute }.average().toLong()
    }
}
