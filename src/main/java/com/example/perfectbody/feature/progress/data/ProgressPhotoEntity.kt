package com.example.perfectbody.feature.progress.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate

/**
 * Фото прогресса
 */
@Entity(tableName = "progress_photos")
data class ProgressPhotoEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    
    val photoUri: String,                 // URI фото
    val date: LocalDate,                  // Дата фото
    val category: PhotoCategory,          // Категория (спереди/сбоку/сзади)
    val weightKg: Float? = null,          // Вес на момент фото
    val notes: String? = null,            // Заметки
    
    val createdAt: Long = System.currentTimeMillis()
)
