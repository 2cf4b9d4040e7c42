package com.example.perfectbody.feature.subscription.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

// ── DataStore ─────────────────────────────────────────────────────────────────

private val Context.subscriptionDataStore: DataStore<Preferences>
        by preferencesDataStore(name = "subscription_prefs")
