package com.example.perfectbody.feature.ai.data

/** Which chat a stored message belongs to (chat_messages.chatType). */
enum class ChatType {
    LAB_DOCTOR,
    TRAINER_PRO
}
