/*
 * Reads the feed activities of a group's members once and sends them to the producer channel. Any
 * failure sends an empty list instead.
 */
package com.example.perfectbody.feature.social.data

import android.util.Log

import com.google.firebase.firestore.Query

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.tasks.await

internal suspend fun FirebaseSocialRepository.loadGroupFeed(
    memberOduids: List<String>,
    scope: ProducerScope<List<FeedActivity>>
) {
    try {
        val items = mutableListOf<FeedActivity>()
        val oduid = getOrCreateOduid()
        // Ids are queried ten at a time, and each query returns at most its newest 20 entries.
        memberOduids.chunked(10).forEach { chunk ->
            val snap = firestore.collection("feed")
                .whereIn("oduid", chunk)
                .orderBy("timestamp", Query.Direction.DESCENDING)
                .limit(20L)
                .get()
                .await()
            snap.documents.mapNotNullTo(items) { it.toFeedActivity(oduid) }
        }
        // For example, 25 ids give three queries and up to 60 items, and only the newest 20 are
        // sent.
        scope.trySend(items.sortedByDescending { it.timestamp }.take(20))
    } catch (e: Exception) {
        Log.e("FirebaseSocialRepo", "Failed to load group feed", e)
        scope.trySend(emptyList())
    }
}
