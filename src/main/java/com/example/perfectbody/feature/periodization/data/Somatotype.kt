/*
 * Lists three body types, each holding a Russian display name, an emoji and a Russian description.
 */
package com.example.perfectbody.feature.periodization.data

/**
 * Somatotype classification.
 */
enum class Somatotype(val displayName: String, val emoji: String, val description: String) {
    /**
     * Ordinals follow declaration order: ECTOMORPH 0, MESOMORPH 1, ENDOMORPH 2.
     */
    ECTOMORPH("Эктоморф", "🦴", "Худощавое телосложение, длинные конечности, быстрый метаболизм"),
    MESOMORPH("Мезоморф", "💪", "Атлетичное телосложение, широкие плечи, быстрый набор мышц"),
    ENDOMORPH("Эндоморф", "🐻", "Плотное телосложение, склонность к набору веса")
}
