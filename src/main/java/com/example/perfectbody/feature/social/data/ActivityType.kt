package com.example.perfectbody.feature.social.data

/**
 * Constant order sets ordinal values and natural sort order, so reordering or inserting constants
 * changes both.
 */
enum class ActivityType {
    WORKOUT_COMPLETED,      // Sesión de entrenamiento completada
    CHALLENGE_COMPLETED,    // Reto completado
    ACHIEVEMENT_UNLOCKED,   // Logro desbloqueado
    LEVEL_UP,               // Subió de nivel
    STREAK_MILESTONE,       // Hito de racha
    WEIGHT_GOAL,            // Meta de peso
    JOINED_CHALLENGE,       // Se unió a un reto
    PHOTO_SHARED            // Compartió una foto
}
