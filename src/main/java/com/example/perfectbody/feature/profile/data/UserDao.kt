package com.example.perfectbody.feature.profile.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

/**
 * insertUser uses ABORT, so inserting an id already present throws instead of replacing.
 * updateUser changes the row in place and leaves measurements intact.
 */
@Dao
interface UserDao {
    /**
     * Without ORDER BY, both LIMIT 1 queries return an unspecified row when several users exist.
     */
    @Query("SELECT * FROM user_profile LIMIT 1")
    fun getUser(): Flow<UserEntity?>

    @Query("SELECT * FROM user_profile WHERE id = :userId LIMIT 1")
    suspend fun getUserById(userId: Long): UserEntity?
    
    @Query("SELECT * FROM user_profile LIMIT 1")
    suspend fun getUserOnce(): UserEntity?

    /**
     * Вставка нового пользователя (если ещё нет)
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertUser(user: UserEntity): Long
    
    /**
     * Обновление существующего пользователя без cascade delete
     */
    @Update
    suspend fun updateUser(user: UserEntity)

    /**
     * @deprecated Используйте insertUser или updateUser — этот метод с REPLACE triggers CASCADE DELETE
     * и удаляет все связанные записи!
     */
    @Deprecated("Use insertUser or updateUser to prevent cascade deletion")
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateUser(user: UserEntity)
}
