package com.example.perfectbody.feature.social.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

// ==================== DataStore için Extension ====================

private val Context.socialDataStore: DataStore<Preferences> by preferencesDataStore(name = "social_prefs")
