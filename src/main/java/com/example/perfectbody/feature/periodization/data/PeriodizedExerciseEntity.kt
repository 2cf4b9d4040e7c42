package com.example.perfectbody.feature.periodization.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.ForeignKey
import androidx.room.Index

// 周期化训练计划中的训练动作，按 workoutDayId 归属到训练日
@Entity(tableName = "periodized_exercises", indices = [Index("workoutDayId")], foreignKeys = [ForeignKey(entity = PeriodizedWorkoutDayEntity::class, parentColumns = ["id"], childColumns = ["workoutDayId"], onDelete = ForeignKey.CASCADE)])
data class PeriodizedExerciseEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val workoutDayId: Long,              // 所属训练日ID
    val exerciseId: Long,                // 动作ID
    val exerciseName: String,            // 动作名称
    val muscleGroup: String,             // 肌群
    val orderIndex: Int,                 // 顺序
    val targetSets: Int,
    val targetRepsMin: Int,              // 目标次数下限
    val targetRepsMax: Int,              // 目标次数上限
    val targetWeight: Float? = null,     // 计划目标重量
    val targetRpe: Int? = null,          // 目标RPE
    val restSeconds: Int = 90,
    val supersetGroup: Int? = null,      // 超级组分组ID
    val notes: String? = null,
    val substituteExerciseIds: String? = null,
    val isWarmup: Boolean = false,       // 是否为热身组
    val warmupWeight: Float? = null      // 建议热身组负荷
)
