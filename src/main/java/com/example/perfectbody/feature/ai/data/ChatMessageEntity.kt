package com.example.perfectbody.feature.ai.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One stored chat message (table chat_messages, MIGRATION_21_22). */
@Entity(tableName = "chat_messages")
data class ChatMessageEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val chatType: ChatType,
    val role: String,
    val content: String,
    val timestamp: Long = System.currentTimeMillis()
)
