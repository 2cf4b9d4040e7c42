package com.example.perfectbody.feature.challenges.data

/**
 * Resultado de la operación de añadir progreso al desafío.
 */
sealed class AddProgressResult {
    /**
     * Progreso añadido correctamente.
     * @param message Mensaje descriptivo
     */
    data class Success(val message: String) : AddProgressResult()

    /**
     * Ya has cumplido el objetivo diario para hoy.
     */
    data class DailyGoalReached(val message: String) : AddProgressResult()

    /**
     * Ya completaste el desafío.
     */
    data class ChallengeCompleted(val message: String) : AddProgressResult()

    /**
     * Ya añadiste hoy el progreso permitido.
     */
    data class AlreadyCompletedToday(val message: String) : AddProgressResult()

    /**
     * Error inesperado.
     */
    data class Error(val message: String) : AddProgressResult()
}
