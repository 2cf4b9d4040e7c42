package com.example.perfectbody.feature.periodization.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.ForeignKey
import androidx.room.Index
import com.example.perfectbody.feature.profile.data.UserEntity

import com.example.perfectbody.feature.profile.data.Gender
import java.time.LocalDateTime

/**
 * Профиль физических данных и тренировочных предпочтений пользователя
 */
@Entity(tableName = "training_profiles", indices = [Index("userId")], foreignKeys = [ForeignKey(entity = UserEntity::class, parentColumns = ["id"], childColumns = ["userId"], onDelete = ForeignKey.CASCADE)])
data class TrainingProfileEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,

    // Связь с пользователем
    val userId: Long,

    // Физические параметры
    val somatotype: Somatotype,

    val trainingExperience: TrainingExperience,

    // Предпочтения по тренировкам
    val trainingDaysPerWeek: Int = 3,

    val sessionDurationMinutes: Int = 60,

    val hasInjuries: Boolean = false,

    val injuryNotes: String? = null,

    val preferredSplit: WorkoutSplit = WorkoutSplit.PUSH_PULL_LEGS,

    val cardioPreference: CardioPreference = CardioPreference.MODERATE,

    val availableEquipment: String = "[]", // JSON-массив

    // Дополнительные физические параметры
    val heightCm: Int = 175,

    val weightKg: Float = 75f,

    val age: Int = 25,

    val gender: Gender = Gender.MALE,

    val lifestyle: Lifestyle = Lifestyle.MODERATE,

    // Цель тренировок
    val trainingGoal: TrainingGoal = TrainingGoal.MUSCLE_GAIN,

    // Выбранные дни недели (1=Пн ... 7=Вс), хранятся как "1,3,5"
    val selectedDays: String = "1,3,5",

    // Приоритетные группы мышц
    val targetMuscleGroups: String = "",

    val createdAt: LocalDateTime = LocalDateTime.now(),

    val updatedAt: LocalDateTime = LocalDateTime.now()
)
