package com.example.perfectbody.feature.profile.ui

import com.example.perfectbody.feature.profile.data.UserEntity

// Состояние экрана
data class ProfileUiState(
    val isLoading: Boolean = true,
    val user: UserEntity? = null,
    val dailyCalories: Int = 0 // Рассчитанная суточная норма
)
