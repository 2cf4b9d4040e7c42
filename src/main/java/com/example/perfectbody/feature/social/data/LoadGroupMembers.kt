/*
 * Fetches each member's user profile and sends the list, in member order, to the producer channel.
 */
package com.example.perfectbody.feature.social.data

import android.util.Log

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.tasks.await

internal suspend fun FirebaseSocialRepository.loadGroupMembers(
    memberOduids: List<String>,
    scope: ProducerScope<List<UserProfile>>
) {
    try {
        // Reads run one after another, with one await per member, and a null from toUserProfile is
        // also dropped.
        val profiles = memberOduids.mapNotNull { oduid ->
            // A member whose profile fails to load is skipped
            try {
                val doc = firestore.collection("users")
                    .document(oduid)
                    .get()
                    .await()
                doc.toUserProfile()
            } catch (e: Exception) {
                null
            }
        }
        scope.trySend(profiles)
    } catch (e: Exception) {
        Log.e("FirebaseSocialRepo", "Failed to load member profiles", e)
        // If the outer block fails, an empty list is sent in place of the profiles.
        scope.trySend(emptyList())
    }
}
