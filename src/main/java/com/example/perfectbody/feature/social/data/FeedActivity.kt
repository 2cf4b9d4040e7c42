/*
 * Holds one social feed entry: who acted, which ActivityType, when, and its like state. A new
 * entry starts unliked, with zero likes and no extras.
 */
package com.example.perfectbody.feature.social.data

import java.time.LocalDateTime

data class FeedActivity(
    val id: String,
    val oduid: String,              // ID del usuario
    val displayName: String,
    val avatarEmoji: String,
    val type: ActivityType,
    val title: String,
    val description: String,
    val timestamp: LocalDateTime,
    val likesCount: Int = 0,
    val isLikedByUser: Boolean = false,
    val extraData: Map<String, String> = emptyMap()
)
