/*
 * Holds photo counts per category and the date span between the first and last photos.
 */
package com.example.perfectbody.feature.progress.ui

import java.time.LocalDate
import java.time.temporal.ChronoUnit

data class PhotoStats(
    val totalPhotos: Int = 0,
    val frontPhotos: Int = 0,
    val sidePhotos: Int = 0,
    val backPhotos: Int = 0,
    val firstPhotoDate: LocalDate? = null,
    val lastPhotoDate: LocalDate? = null
) {
    /**
     * Computed once per instance, and again on copy(). A first photo on the 1st and a last on the
     * 31st of one month give 30. The value is null if either date is missing.
     */
    val daysSinceFirst: Long? = if (firstPhotoDate != null && lastPhotoDate != null) {
        ChronoUnit.DAYS.between(firstPhotoDate, lastPhotoDate)
    } else null
}
