/*
 * Enumerates the kinds of training phase a plan can use; each constant carries a Russian display
 * name, an emoji and a short Russian description, so the text shown to users comes from these
 * fields rather than from the constant's name.
 */
package com.example.perfectbody.feature.periodization.data

/**
 * Mesocycle types for periodization phases
 */
enum class MesocycleType(
    val displayName: String,
    val emoji: String,
    val description: String
) {
    /**
     * Declaration order sets each constant's ordinal and its place in entries, so reordering the
     * constants changes both.
     */
    ANATOMICAL_ADAPTATION(
        displayName = "Адаптация",
        emoji = "🌱",
        description = "Подготовка связок и суставов к нагрузкам"
    ),
    
    HYPERTROPHY(
        displayName = "Гипертрофия",
        emoji = "💪",
        description = "Максимальный рост мышечной массы"
    ),
    
    STRENGTH(
        displayName = "Сила",
        emoji = "🏋️",
        description = "Развитие максимальной силы"
    ),
    
    POWER(
        displayName = "Мощность",
        emoji = "⚡",
        description = "Взрывная сила и скорость"
    ),
    
    ENDURANCE(
        displayName = "Выносливость",
        emoji = "🏃",
        description = "Мышечная и общая выносливость"
    ),
    
    DELOAD(
        displayName = "Восстановление",
        emoji = "😴",
        description = "Активный отдых и восстановление"
    )
}
