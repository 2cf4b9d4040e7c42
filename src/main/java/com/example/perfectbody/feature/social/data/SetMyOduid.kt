/*
 * Writes the install ID into a mutable preferences snapshot under the repository's shared key.
 */
package com.example.perfectbody.feature.social.data

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Only changes the given MutablePreferences; the value is stored when the surrounding DataStore
 * edit completes.
 */
suspend fun setMyOduid(preferences: MutablePreferences, newOduid: String) {
    preferences[FirebaseSocialRepository.KEY_MY_ODUID] = newOduid
}
