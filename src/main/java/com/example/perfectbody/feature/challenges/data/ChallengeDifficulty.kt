package com.example.perfectbody.feature.challenges.data

/**
 * Dificultad de un desafío.
 */
enum class ChallengeDifficulty {
    /**
     * Declaration order sets ordinal and comparison, so keep easiest first.
     */
    EASY,      // Fácil
    MEDIUM,    // Medio
    HARD,      // Difícil
    EXTREME    // Extremo
}
