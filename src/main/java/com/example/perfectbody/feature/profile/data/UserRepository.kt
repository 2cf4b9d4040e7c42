package com.example.perfectbody.feature.profile.data

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class UserRepository @Inject constructor(
    private val userDao: UserDao
) {
    fun getUser(): Flow<UserEntity?> {
        return userDao.getUser()
    }

    suspend fun saveUser(user: UserEntity) {
        val existingUser = userDao.getUserOnce()
        // The stored user keeps its own id whatever id the caller passes, and a stored id of 0
        // leads to an insert instead.
        if (existingUser != null && existingUser.id != 0L) {
            // Если юзер уже есть, просто обновляем его, сохраняя ID
            userDao.updateUser(user.copy(id = existingUser.id))
        } else {
            // Если нет, вставляем как нового
            userDao.insertUser(user)
        }
    }
}
