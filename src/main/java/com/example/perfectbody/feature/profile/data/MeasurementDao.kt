/*
 * Stores body measurements and streams one user's list, newest date first, emitting again whenever
 * the table changes.
 */
package com.example.perfectbody.feature.profile.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface MeasurementDao {
    /**
     * REPLACE overwrites a row with the same id; the default id 0 gets a newly generated one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMeasurement(measurement: BodyMeasurementEntity)

    @Query("SELECT * FROM body_measurements WHERE userId = :userId ORDER BY date DESC")
    fun getMeasurements(userId: Long): Flow<List<BodyMeasurementEntity>>
}
