/*
 * Lists the seven weekdays, each with a Russian full name, a short label and a number from 1
 * (Monday) to 7 (Sunday).
 */
package com.example.perfectbody.feature.periodization.data

// ============================================================================
// WeekDay — дни недели
// ============================================================================

enum class WeekDay(val displayName: String, val shortName: String, val dayOfWeek: Int) {
    /**
     * The dayOfWeek numbers follow the same 1–7 scheme as the comma-separated codes in
     * TrainingProfileEntity.selectedDays, so its default "1,3,5" means Monday, Wednesday and
     * Friday.
     */
    MONDAY("Понедельник", "Пн", 1),
    TUESDAY("Вторник", "Вт", 2),
    WEDNESDAY("Среда", "Ср", 3),
    THURSDAY("Четверг", "Чт", 4),
    FRIDAY("Пятница", "Пт", 5),
    SATURDAY("Суббота", "Сб", 6),
    SUNDAY("Воскресенье", "Вс", 7);
}
