/*
 * Carries token counts that Gson reads from snake_case JSON keys into three integer fields.
 */
package com.example.perfectbody.feature.ai.data

import com.google.gson.annotations.SerializedName

data class Usage(
    @SerializedName("prompt_tokens")
    val prompt_tokens: Int,
    @SerializedName("completion_tokens")
    val completion_tokens: Int,
    @SerializedName("total_tokens")
    val total_tokens: Int
)
