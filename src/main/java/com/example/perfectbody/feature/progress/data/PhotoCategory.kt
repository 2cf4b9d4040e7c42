/*
 * Names the three angles a progress photo can show and maps each to a fixed display label.
 */
package com.example.perfectbody.feature.progress.data

/**
 * Категории фото
 */
enum class PhotoCategory {
    FRONT,   // Спереди
    SIDE,    // Сбоку
    BACK;    // Сзади

    /**
     * This `when` covers every constant, so adding a category will not compile until it gets a
     * label here.
     */
    fun toDisplayName(): String = when (this) {
        FRONT -> "\u0421\u043f\u0435\u0440\u0435\u0434\u0438"
        SIDE -> "\u0421\u0431\u043e\u043a\u0443"
        BACK -> "\u0421\u0437\u0430\u0434\u0438"
    }
}
