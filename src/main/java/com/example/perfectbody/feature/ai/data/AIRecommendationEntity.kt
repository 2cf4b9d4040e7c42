/*
 * Room row for a stored recommendation. An id of 0 lets Room generate the key on insert. The DAO
 * flips isRead and isDismissed by id, and a null expiresAt keeps the row safe from expiry cleanup.
 */
package com.example.perfectbody.feature.ai.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

@Entity(tableName = "ai_recommendations")
data class AIRecommendationEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val type: RecommendationType,
    val title: String,
    val message: String,
    val priority: RecommendationPriority,
    val category: RecommendationCategory,
    val createdAt: LocalDateTime = LocalDateTime.now(),
    val expiresAt: LocalDateTime? = null, // когда рекомендация теряет актуальность
    val isRead: Boolean = false,
    val isDismissed: Boolean = false,
    val actionType: ActionType? = null, // действие, которое можно выполнить
    val actionData: String? = null // данные для действия
)
