/*
 * One training day within a plan. planId names the plan, and orderIndex sets the day's position in
 * plan-day queries.
 */
package com.example.perfectbody.feature.workout.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "workout_days")
data class WorkoutDayEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val planId: Long,
    val name: String,
    val orderIndex: Int
)
