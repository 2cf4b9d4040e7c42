/*
 * Defines one dated body-measurement row per insert, tied to a user profile by userId, with waist
 * girth and a weight snapshot required and the other girths optional.
 */
package com.example.perfectbody.feature.profile.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.LocalDate

/**
 * Deleting a user row or changing its id cascades here, so that user's measurements are removed or
 * follow the new id.
 */
@Entity(
    tableName = "body_measurements",
    foreignKeys = [ForeignKey(entity = UserEntity::class, 
        parentColumns = ["id"], 
        childColumns = ["userId"],
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE)],
    indices = [Index(value = ["userId"])]
)
data class BodyMeasurementEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val userId: Long,
    val date: LocalDate,
    val waistCm: Float,
    val chestCm: Float? = null,
    val bicepsCm: Float? = null,
    val hipsCm: Float? = null,     // Объем бедер
    val thighCm: Float? = null,    // Объем ноги
    val shouldersCm: Float? = null, // Объем плеч
    val calvesCm: Float? = null,   // Объем икр
    val weightSnapshot: Float      // Вес на момент замера
)
