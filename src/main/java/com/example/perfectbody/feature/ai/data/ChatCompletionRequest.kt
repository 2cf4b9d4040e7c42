package com.example.perfectbody.feature.ai.data

/**
 * Body of a chat completion request. Callers set only messages; model takes the default.
 */
data class ChatCompletionRequest(
    val model: String = "deepseek-chat",
    val messages: List<ChatMessage>
)
