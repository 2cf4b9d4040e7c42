package com.example.perfectbody.feature.ai.data

/**
 * Reply to a chat completion. Gson fills it from JSON, so a field the server leaves out is null;
 * callers read choices?.firstOrNull()?.message?.content.
 */
data class ChatCompletionResponse(
    val choices: List<Choice>?,
    val usage: Usage?
)

data class Choice(
    val message: ChatMessage?
)
