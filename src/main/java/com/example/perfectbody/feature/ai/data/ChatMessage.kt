package com.example.perfectbody.feature.ai.data

/**
 * One message of a chat completion: role is "system", "user" or "assistant".
 */
data class ChatMessage(
    val role: String,
    val content: String
)
