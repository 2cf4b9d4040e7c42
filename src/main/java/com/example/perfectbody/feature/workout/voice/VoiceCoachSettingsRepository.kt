package com.example.perfectbody.feature.workout.voice

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Top-level delegate keeps one DataStore per process; renaming the file abandons saved settings.
 */
private val Context.voiceCoachDataStore: DataStore<Preferences>
    by preferencesDataStore(name = "voice_coach_settings")
