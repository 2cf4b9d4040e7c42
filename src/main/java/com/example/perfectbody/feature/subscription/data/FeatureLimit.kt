package com.example.perfectbody.feature.subscription.data

/** Лимитируемые функции */
enum class FeatureLimit {
    /**
     * Entries mirror the Int count fields of TierLimits; adsEnabled has no entry.
     */
    TRAINER_MESSAGES,   // сообщений тренеру
    LAB_RESULTS,        // загрузок анализов
    PDF_WORKOUT,        // PDF-экспорт тренировки
    PDF_DIET,           // PDF-экспорт рациона
    PLAN_GENERATION,    // генерация плана
    SAVED_PLANS,        // сохранённых планов
}
