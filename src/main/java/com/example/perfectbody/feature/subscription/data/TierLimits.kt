package com.example.perfectbody.feature.subscription.data

/** Лимиты для каждого тарифа */
data class TierLimits(
    val trainerMessages:  Int,  // сообщений тренеру
    val labResults:       Int,  // анализов
    val pdfWorkout:       Int,  // PDF-экспорт тренировки
    val pdfDiet:          Int,  // PDF-экспорт рациона
    val planGeneration:   Int,  // генерация плана
    val savedPlans:       Int,  // макс. сохранённых планов
    val adsEnabled:       Boolean,
)
