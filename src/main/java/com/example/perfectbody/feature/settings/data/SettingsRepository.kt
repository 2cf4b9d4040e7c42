/*
 * Stores timer durations, the notification switch and the theme choice in one Preferences
 * DataStore named settings_prefs, created from the application Context. Three flows map every
 * emission of the store's data into typed values and substitute defaults for keys never written.
 * The suspending setters write through edit, after which collected flows re-emit, including flows
 * whose own value did not change.
 */
package com.example.perfectbody.feature.settings.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A top-level delegate keeps one DataStore per process for this file name, since two instances on
 * the same file are not allowed.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings_prefs")

@Singleton
class SettingsRepository @Inject constructor(
    @ApplicationContext private val context: Context
) {
    // These key strings name the stored entries, so renaming one leaves earlier saved values
    // unread and falls back to defaults.
    private object PreferencesKeys {
        val PREPARATION_TIME = intPreferencesKey("preparation_time")
        val SET_DURATION = intPreferencesKey("set_duration")
        val REST_TIME = intPreferencesKey("rest_time")
        val NOTIFICATIONS_ENABLED = booleanPreferencesKey("notifications_enabled")
        val IS_DARK_THEME = booleanPreferencesKey("is_dark_theme")
    }

    // Defaults apply per key, so a store holding only rest_time = 90 yields preparation 10, set 60
    // and rest 90.
    val timerSettings: Flow<TimerSettings> = context.dataStore.data.map { preferences ->
        TimerSettings(
            preparationTime = preferences[PreferencesKeys.PREPARATION_TIME] ?: 10,
            setDuration = preferences[PreferencesKeys.SET_DURATION] ?: 60,
            restTime = preferences[PreferencesKeys.REST_TIME] ?: 120
        )
    }

    val notificationsEnabled: Flow<Boolean> = context.dataStore.data.map { preferences ->
        preferences[PreferencesKeys.NOTIFICATIONS_ENABLED] ?: true
    }

    val isDarkTheme: Flow<Boolean> = context.dataStore.data.map { preferences ->
        preferences[PreferencesKeys.IS_DARK_THEME] ?: false
    }

    suspend fun updateTimerSettings(settings: TimerSettings) {
        // All three timer keys change in one edit transaction, so readers never see a partly
        // updated set.
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREPARATION_TIME] = settings.preparationTime
            preferences[PreferencesKeys.SET_DURATION] = settings.setDuration
            preferences[PreferencesKeys.REST_TIME] = settings.restTime
        }
    }

    suspend fun setNotificationsEnabled(enabled: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.NOTIFICATIONS_ENABLED] = enabled
        }
    }

    suspend fun setDarkTheme(enabled: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.IS_DARK_THEME] = enabled
        }
    }
}
