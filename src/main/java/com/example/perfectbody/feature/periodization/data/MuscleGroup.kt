/*
 * Enumerates the muscle groups that training can emphasise; each constant carries a Russian
 * display name, an emoji and a Russian description listing the muscles it covers.
 */
package com.example.perfectbody.feature.periodization.data

/**
 * Muscle group emphasis for differentiated training
 */
enum class MuscleGroup(
    val displayName: String,
    val emoji: String,
    val description: String
) {
    CHEST(
        displayName = "Грудь",
        emoji = "🫁",
        description = "Большая и малая грудные мышцы"
    ),
    
    BACK(
        displayName = "Спина",
        emoji = "🔙",
        description = "Широчайшие, трапеция, ромбовидные"
    ),
    
    LEGS(
        displayName = "Ноги",
        emoji = "🦵",
        description = "Квадрицепс, бицепс бедра, икры"
    ),
    
    SHOULDERS(
        displayName = "Плечи",
        emoji = "🤷",
        description = "Передняя, средняя и задняя дельты"
    ),
    
    /**
     * The emoji here is the same as the one on MesocycleType.HYPERTROPHY, so the emoji alone
     * cannot tell a muscle group from a phase.
     */
    BICEPS(
        displayName = "Бицепс",
        emoji = "💪",
        description = "Бицепс, предплечья"
    ),
    
    TRICEPS(
        displayName = "Трицепс",
        emoji = "💎",
        description = "Трицепс, разгибатели"
    ),
    
    ABS(
        displayName = "Пресс",
        emoji = "🎯",
        description = "Прямая, косые мышцы живота"
    ),
    
    /**
     * GLUTES is declared last of the eight constants, so its ordinal is 7.
     */
    GLUTES(
        displayName = "Ягодицы",
        emoji = "🍑",
        description = "Большая, средняя, малая ягодичные"
    )
}
