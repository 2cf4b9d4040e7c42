/*
 * Deletes the KEY_MY_ODUID entry from the preferences being edited.
 */
package com.example.perfectbody.feature.social.data

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun removeMyOduid(prefs: MutablePreferences) {
    prefs.remove(FirebaseSocialRepository.KEY_MY_ODUID)
}
