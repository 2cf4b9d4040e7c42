package com.example.perfectbody.feature.labresults.ui

/**
 * Сообщение в чате с «ИИ-доктором».
 */
data class DoctorChatMessage(
    val text: String,
    val isUser: Boolean,
    val timestamp: Long
)
