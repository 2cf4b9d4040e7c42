/*
 * Maps each day of the week to its two-letter Russian abbreviation, so it can be passed wherever a
 * (DayOfWeek) -> CharSequence function is expected, such as a joinToString transform.
 */
package com.example.perfectbody.feature.ai.ui

import java.time.DayOfWeek

internal object PatternDayLabel : Function1<DayOfWeek, CharSequence> {
    /**
     * The when covers all seven DayOfWeek values, so it needs no else branch.
     */
    override fun invoke(day: DayOfWeek): CharSequence = when (day) {
        DayOfWeek.MONDAY -> "Пн"
        DayOfWeek.TUESDAY -> "Вт"
        DayOfWeek.WEDNESDAY -> "Ср"
        DayOfWeek.THURSDAY -> "Чт"
        DayOfWeek.FRIDAY -> "Пт"
        DayOfWeek.SATURDAY -> "Сб"
        DayOfWeek.SUNDAY -> "Вс"
    }
}
