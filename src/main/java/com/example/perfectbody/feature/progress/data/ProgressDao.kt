/*
 * Declares the Room queries for the progress_photos table. Observed lists come back as Flows,
 * newest date first, while single lookups, counts and writes are suspend calls. Every category
 * filter compares against the stored PhotoCategory value.
 */
package com.example.perfectbody.feature.progress.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

/**
 * DAO для фото прогресса
 */
@Dao
interface ProgressDao {

    /**
     * Room re-emits this Flow with the full list each time the table changes.
     */
    @Query("SELECT * FROM progress_photos ORDER BY date DESC")
    fun getAllPhotos(): Flow<List<ProgressPhotoEntity>>

    @Query("SELECT * FROM progress_photos WHERE category = :category ORDER BY date DESC")
    fun getPhotosByCategory(category: PhotoCategory): Flow<List<ProgressPhotoEntity>>

    /**
     * BETWEEN includes both end dates, and a start after the end returns no rows.
     */
    @Query("SELECT * FROM progress_photos WHERE date BETWEEN :startDate AND :endDate ORDER BY date DESC")
    fun getPhotosInRange(startDate: LocalDate, endDate: LocalDate): Flow<List<ProgressPhotoEntity>>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM progress_photos WHERE id = :id")
    suspend fun getPhotoById(id: Long): ProgressPhotoEntity?

    @Query("SELECT * FROM progress_photos WHERE category = :category ORDER BY date DESC LIMIT 1")
    suspend fun getLatestPhotoByCategory(category: PhotoCategory): ProgressPhotoEntity?

    @Query("SELECT * FROM progress_photos WHERE category = :category ORDER BY date ASC LIMIT 1")
    suspend fun getFirstPhotoByCategory(category: PhotoCategory): ProgressPhotoEntity?

    @Query("SELECT COUNT(*) FROM progress_photos")
    suspend fun getPhotosCount(): Int

    /**
     * Returns 0, not null, when the category has no photos.
     */
    @Query("SELECT COUNT(*) FROM progress_photos WHERE category = :category")
    suspend fun getPhotosCountByCategory(category: PhotoCategory): Int

    /**
     * With REPLACE, an existing id removes the old row before inserting. An id of 0 lets Room
     * generate one, and the returned value is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPhoto(photo: ProgressPhotoEntity): Long

    /**
     * Finds the row by primary key only, and does nothing when no row matches.
     */
    @Update
    suspend fun updatePhoto(photo: ProgressPhotoEntity)

    /**
     * Matches by primary key; the other fields of the passed object are ignored.
     */
    @Delete
    suspend fun deletePhoto(photo: ProgressPhotoEntity)

    /**
     * Deleting an id that is not in the table is a no-op.
     */
    @Query("DELETE FROM progress_photos WHERE id = :id")
    suspend fun deletePhotoById(id: Long)
}
