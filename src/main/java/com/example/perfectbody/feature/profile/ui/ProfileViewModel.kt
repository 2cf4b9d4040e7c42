/*
 * Backs the profile screen with state built from the stored user. On creation it starts collecting
 * the user from the DAO, and each emission replaces the UI state with that user and a daily
 * calorie figure (0 when there is no user). Saving rewrites the incoming user's id to an existing
 * one, taken first from the current state and then from a one-off database read, and inserts only
 * when neither gives a nonzero id. The subscription tier is exposed as a StateFlow that starts at
 * FREE.
 */
package com.example.perfectbody.feature.profile.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.perfectbody.feature.profile.data.UserDao
import com.example.perfectbody.feature.profile.data.UserEntity
import com.example.perfectbody.feature.profile.domain.CalculateDailyCaloriesUseCase
import com.example.perfectbody.feature.subscription.data.SubscriptionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val userDao: UserDao,
    private val calculateCaloriesUseCase: CalculateDailyCaloriesUseCase,
    private val subscriptionManager: SubscriptionManager
) : ViewModel() {

    private val _uiState = MutableStateFlow(ProfileUiState())
    val uiState: StateFlow<ProfileUiState> = _uiState.asStateFlow()

    /**
     * WhileSubscribed(5000) keeps the upstream collected for 5 seconds after the last observer
     * leaves, so a brief gap does not restart it; FREE is shown until the first real tier arrives.
     */
    val subscriptionTier = subscriptionManager.currentTier.stateIn(
        viewModelScope,
        kotlinx.coroutines.flow.SharingStarted.WhileSubscribed(5000),
        com.example.perfectbody.feature.subscription.data.SubscriptionTier.FREE
    )

    init {
        loadUserProfile()
    }

    private fun loadUserProfile() {
        viewModelScope.launch {
            // Only the first emission below clears this flag, so if the flow never emits the
            // screen stays in loading.
            _uiState.value = _uiState.value.copy(isLoading = true)
            
            // collect does not return while the flow stays active, so this coroutine runs until
            // viewModelScope is cancelled.
            userDao.getUser().collect { user ->
                val calories = if (user != null) {
                    calculateCaloriesUseCase(user)
                } else {
                    0
                }
                
                // A fresh state is built instead of a copy, so any field not passed here goes back
                // to its default on every emission.
                _uiState.value = ProfileUiState(
                    isLoading = false,
                    user = user,
                    dailyCalories = calories
                )
            }
        }
    }

    fun saveProfile(user: UserEntity) {
        viewModelScope.launch {
            try {
                // ✅ ВАЖНО: Сохраняем ID текущего пользователя при обновлении
                val currentUserId = _uiState.value.user?.id
                
                // Id 0 counts as "no saved user". Example: the form passes a user with id 0 while
                // the state holds id 7, so copy(id = 7) is updated rather than inserted.
                if (currentUserId != null && currentUserId != 0L) {
                    val userToUpdate = user.copy(id = currentUserId)
                    Log.d("ProfileViewModel", "Updating profile for user ID: $currentUserId")
                    Log.d("ProfileViewModel", "User data: name=${userToUpdate.name}, weight=${userToUpdate.currentWeightKg}, height=${userToUpdate.heightCm}")
                    userDao.updateUser(userToUpdate)
                    Log.d("ProfileViewModel", "Profile updated successfully - measurements preserved!")
                } else {
                    Log.e("ProfileViewModel", "Cannot save profile: current user ID is null or 0")
                    // Если пользователь не существует, проверяем БД еще раз
                    val existingUser = userDao.getUserOnce()
                    if (existingUser != null && existingUser.id != 0L) {
                        val userToUpdate = user.copy(id = existingUser.id)
                        Log.d("ProfileViewModel", "Updating profile with fallback ID: ${existingUser.id}")
                        userDao.updateUser(userToUpdate)
                        Log.d("ProfileViewModel", "Profile updated successfully")
                    } else {
                        // Создаем нового пользователя только если его действительно нет
                        Log.d("ProfileViewModel", "Inserting new user profile")
                        // Reached only when neither the state nor the database gives a nonzero id.
                        val newUserId = userDao.insertUser(user)
                        Log.d("ProfileViewModel", "New user created with ID: $newUserId")
                    }
                }
            } catch (e: Exception) {
                // Failures are only logged; the caller gets no signal and the UI state is not
                // changed.
                Log.e("ProfileViewModel", "Error saving profile", e)
                e.printStackTrace()
            }
        }
    }
}
