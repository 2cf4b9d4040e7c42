/*
 * Room reads, inserts and deletes for chat_messages, each query scoped to one ChatType.
 */
package com.example.perfectbody.feature.ai.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ChatMessageDao {
    @Query("SELECT * FROM chat_messages WHERE chatType = :chatType ORDER BY timestamp ASC, id ASC")
    suspend fun getMessagesList(chatType: ChatType): List<ChatMessageEntity>

    @Insert
    suspend fun insertMessage(message: ChatMessageEntity): Long

    @Query("DELETE FROM chat_messages WHERE chatType = :chatType")
    suspend fun clearChat(chatType: ChatType)
}
