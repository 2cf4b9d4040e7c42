package com.example.perfectbody.feature.ai.data

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * DeepSeek's OpenAI-style chat completion endpoint. Callers pass "Bearer <key>" as authorization.
 */
interface DeepSeekApiService {
    @POST("chat/completions")
    suspend fun chatCompletion(
        @Header("Authorization") authorization: String,
        @Body request: ChatCompletionRequest
    ): ChatCompletionResponse
}
