/*
 * Room queries for lab_results: an observable list that re-emits on table changes, plus suspend
 * lookup, insert, update, delete by id and recent raw text.
 */
package com.example.perfectbody.feature.labresults.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface LabResultDao {
    /**
     * Newest date first; createdAt breaks ties within a day.
     */
    @Query("SELECT * FROM lab_results ORDER BY date DESC, createdAt DESC")
    fun getAllResults(): Flow<List<LabResultEntity>>

    @Query("SELECT * FROM lab_results WHERE id = :id")
    suspend fun getResultById(id: Long): LabResultEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertResult(result: LabResultEntity): Long

    @Update
    suspend fun updateResult(result: LabResultEntity)

    @Query("DELETE FROM lab_results WHERE id = :id")
    suspend fun deleteResult(id: Long)

    /**
     * At most three rows; equal dates have no set order.
     */
    @Query("SELECT rawText FROM lab_results ORDER BY date DESC LIMIT 3")
    suspend fun getRecentResultsText(): List<String>
}
