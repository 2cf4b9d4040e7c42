package com.example.perfectbody.feature.challenges.data

import androidx.room.Entity
import java.time.LocalDate

/**
 * Entidad para registrar el progreso diario de un desafío.
 */
@Entity(
    tableName = "challenge_daily_progress",
    primaryKeys = ["challengeId", "date"]
)
/**
 * One row per challenge and day. Inserting the same date again replaces the earlier row. As in
 * MIGRATION_12_13 the table has no foreign key, so deleting a challenge leaves its rows.
 */
data class ChallengeDailyProgress(
    val challengeId: Long,
    val date: LocalDate,
    val progress: Int, // Cantidad acumulada en este día
    val targetReached: Boolean // Indica si se cumplió el objetivo del día
)
