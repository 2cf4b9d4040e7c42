/*
 * Room table row for a user's training plan, including which mesocycle and week the plan is
 * currently on.
 */
package com.example.perfectbody.feature.periodization.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Index

import com.example.perfectbody.feature.profile.data.Goal
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * The userId index supports looking up a user's plans by that column.
 */
@Entity(tableName = "master_plans", indices = [Index("userId")])
data class MasterPlanEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val userId: Long,
    val name: String,
    val goal: Goal,
    val totalWeeks: Int,
    val currentMesocycleIndex: Int = 0, // Индекс текущего мезоцикла (0-based)
    val currentWeek: Int = 1,           // Неделя внутри текущего мезоцикла
    val isActive: Boolean = true,
    val startDate: LocalDate = LocalDate.now(),
    val estimatedEndDate: LocalDate = LocalDate.now().plusWeeks(12),
    val createdAt: LocalDateTime = LocalDateTime.now()
)
