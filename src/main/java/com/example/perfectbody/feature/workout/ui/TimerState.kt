package com.example.perfectbody.feature.workout.ui

/**
 * IDLE is the default timerState in ExecutionUiState, alongside timerSeconds 0.
 */
enum class TimerState {
    IDLE,           // Готовность
    PREPARATION,    // Фаза подготовки
    WORK,           // Выполнение упражнения
    REST            // Отдых между подходами
}
