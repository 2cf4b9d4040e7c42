/*
 * Holds the social screen's state as one immutable SocialUiState in a StateFlow and feeds it from
 * repository streams and user actions. On construction it authenticates, seeds the store and then
 * starts seven collectors under a shared supervisor job, each copying its stream's values into its
 * own field of the state. User actions either edit the state directly (tabs, dialogs, messages) or
 * launch a one-shot repository call and turn its outcome into a snackbar message. Restarting the
 * collectors, on retry or after a profile is deleted, cancels the previous set first.
 */
package com.example.perfectbody.feature.social.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.perfectbody.feature.social.data.FirebaseSocialRepository
import com.example.perfectbody.feature.social.data.LeaderboardType
import com.example.perfectbody.feature.social.data.ProfileResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

/**
 * Hilt builds this ViewModel with the repository injected, so no factory is needed at call sites.
 */
@HiltViewModel
class SocialViewModel @Inject constructor(
    private val firebaseRepository: FirebaseSocialRepository
) : ViewModel() {

    companion object {
        private const val TAG = "SocialViewModel"
    }

    /**
     * Every write goes through update, a compare-and-set loop, so collectors running at the same
     * time never overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(SocialUiState())
    val uiState: StateFlow<SocialUiState> = _uiState.asStateFlow()

    /** Parent of the store streams (loadData, selectLeaderboardType): they follow the device id, which a deleted profile clears. */
    private val streams = SupervisorJob(viewModelScope.coroutineContext.job)

    /** The single leaderboard collector for the selected type. */
    private var leaderboardJob: Job? = null

    /**
     * Loading starts as soon as the ViewModel is created, before the UI collects uiState.
     */
    init {
        initializeAndLoadData()
    }

    /**
     * Инициализация: аутентификация → заполнение БД → загрузка данных
     */
    private fun initializeAndLoadData() {
        viewModelScope.launch {
            // isLoading is set here and cleared only by the auth-failure branch or by the first
            // emission of the global challenges stream.
            _uiState.update { it.copy(isLoading = true) }

            // Шаг 1: Аутентификация
            val isAuthenticated = firebaseRepository.ensureAuthenticated()
            // On failure nothing is seeded and no stream starts, so the state keeps every list at
            // its default until retry succeeds.
            if (!isAuthenticated) {
                Log.e(TAG, "Failed to authenticate")
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = "Не удалось подключиться к серверу. Проверьте интернет."
                    )
                }
                return@launch
            }

            // Шаг 2: Заполняем начальные данные
            firebaseRepository.seedInitialData()

            // Шаг 3: Загружаем все данные
            loadData()
        }
    }

    /**
     * Загружает все данные из Firebase
     */
    private fun loadData() {
        // Cancelling the old children first means a repeat call, from retry or deleteProfile,
        // replaces every collector instead of adding a second one per stream.
        streams.cancelChildren()
        // Загружаем профиль текущего пользователя
        viewModelScope.launch(streams) {
            firebaseRepository.getMyProfile().collect { profile ->
                _uiState.update { it.copy(myProfile = profile) }
            }
        }

        // Загружаем глобальные вызовы
        viewModelScope.launch(streams) {
            // This is the only collector that clears isLoading; if this stream never emits, the
            // loading flag stays on even when other data has arrived.
            firebaseRepository.getActiveGlobalChallenges().collect { challenges ->
                _uiState.update { it.copy(globalChallenges = challenges, isLoading = false) }
            }
        }

        // Загружаем таблицу лидеров
        leaderboardJob = viewModelScope.launch(streams) {
            // The type is read once at launch, so it must already be stored in the state;
            // selectLeaderboardType writes it before relaunching for that reason.
            firebaseRepository.getLeaderboard(
                _uiState.value.selectedLeaderboardType
            ).collect { entries ->
                _uiState.update { it.copy(leaderboardEntries = entries) }
            }
        }

        // Загружаем доступные группы
        viewModelScope.launch(streams) {
            firebaseRepository.getAvailableGroups().collect { groups ->
                _uiState.update { it.copy(groups = groups) }
            }
        }

        // Загружаем ленту активности
        viewModelScope.launch(streams) {
            firebaseRepository.getFeed().collect { activities ->
                _uiState.update { it.copy(feed = activities) }
            }
        }

        // Загружаем мои вызовы
        viewModelScope.launch(streams) {
            firebaseRepository.getMyGlobalChallenges().collect { challenges ->
                _uiState.update { it.copy(myParticipations = challenges) }
            }
        }

        // Загружаем мои группы
        viewModelScope.launch(streams) {
            firebaseRepository.getMyGroups().collect { groups ->
                _uiState.update { it.copy(myGroupMemberships = groups) }
            }
        }
    }

    // ==================== Вкладки и навигация ====================

    fun selectTab(tab: SocialTab) {
        _uiState.update { it.copy(selectedTab = tab) }
    }

    /**
     * Writing the type to the state first keeps a later loadData on the same type, so a retry or
     * profile deletion does not fall back to the previous tab.
     */
    fun selectLeaderboardType(type: LeaderboardType) {
        _uiState.update { it.copy(selectedLeaderboardType = type) }
        // Cancelling the old collector stops it from writing entries of the previous type after
        // the new ones arrive.
        leaderboardJob?.cancel()
        // Launching under streams puts this collector among those that loadData cancels, so the
        // two never run side by side.
        leaderboardJob = viewModelScope.launch(streams) {
            firebaseRepository.getLeaderboard(type).collect { entries ->
                _uiState.update { it.copy(leaderboardEntries = entries) }
            }
        }
    }

    // ==================== Глобальные вызовы ====================

    fun joinGlobalChallenge(challengeId: String) {
        // Проверяем, создан ли профиль
        if (_uiState.value.myProfile == null) {
            // Joining needs a profile: the dialog opens and the call is skipped, so no request
            // goes out while myProfile is null.
            _uiState.update { it.copy(showProfileDialog = true, snackbarMessage = "Сначала создайте профиль") }
            return
        }

        viewModelScope.launch {
            val success = firebaseRepository.joinGlobalChallenge(challengeId)
            if (success) {
                _uiState.update { it.copy(snackbarMessage = "Вы присоединились к челленджу! 🎉") }
            } else {
                _uiState.update { it.copy(snackbarMessage = "Не удалось присоединиться. Попробуйте позже.") }
            }
        }
    }

    /**
     * Unlike joining, leaving does no profile check, and a failed call shows no message.
     */
    fun leaveGlobalChallenge(challengeId: String) {
        viewModelScope.launch {
            val success = firebaseRepository.leaveGlobalChallenge(challengeId)
            if (success) {
                _uiState.update { it.copy(snackbarMessage = "Вы покинули челлендж") }
            }
        }
    }

    // ==================== Группы ====================

    fun joinGroup(groupId: String) {
        // Same guard as joinGlobalChallenge: without a profile the dialog opens and the repository
        // is not called.
        if (_uiState.value.myProfile == null) {
            _uiState.update { it.copy(showProfileDialog = true, snackbarMessage = "Сначала создайте профиль") }
            return
        }

        viewModelScope.launch {
            val success = firebaseRepository.joinGroup(groupId)
            if (success) {
                _uiState.update { it.copy(snackbarMessage = "Вы вступили в группу! 👥") }
            } else {
                _uiState.update { it.copy(snackbarMessage = "Не удалось вступить. Попробуйте позже.") }
            }
        }
    }

    /**
     * A failed leave is silent; only success produces a snackbar.
     */
    fun leaveGroup(groupId: String) {
        viewModelScope.launch {
            val success = firebaseRepository.leaveGroup(groupId)
            if (success) {
                _uiState.update { it.copy(snackbarMessage = "Вы покинули группу") }
            }
        }
    }

    // ==================== Профиль ====================

    fun createProfile(displayName: String, avatarEmoji: String, bio: String) {
        viewModelScope.launch {
            // isSaving lets the dialog show progress; each result branch below sets it back to
            // false.
            _uiState.update { it.copy(isSaving = true) }
            
            // The same call serves both creating and editing, so the dialog closes only on
            // Success; on NameTaken the dialog stays open for another name.
            val result = firebaseRepository.createOrUpdateProfile(displayName, avatarEmoji, bio)
            
            when (result) {
                is ProfileResult.Success -> {
                    _uiState.update { 
                        it.copy(
                            isSaving = false, 
                            showProfileDialog = false, 
                            snackbarMessage = "Профиль сохранён! 🎉"
                        ) 
                    }
                }
                is ProfileResult.NameTaken -> {
                    _uiState.update { 
                        it.copy(
                            isSaving = false, 
                            snackbarMessage = "Такое имя уже занято, придумайте другое"
                        ) 
                    }
                }
                is ProfileResult.NotAuthenticated -> {
                    _uiState.update { 
                        it.copy(
                            isSaving = false, 
                            snackbarMessage = "Ошибка авторизации. Проверьте интернет."
                        ) 
                    }
                }
                is ProfileResult.Error -> {
                    // The repository's own message is shown as-is, so its wording reaches the
                    // user.
                    _uiState.update { 
                        it.copy(
                            isSaving = false, 
                            snackbarMessage = result.message
                        ) 
                    }
                }
            }
        }
    }

    // ==================== Лента ====================

    fun toggleLike(activityId: String) {
        // The result is not read and no state changes here; any visible like count comes only
        // through what the feed collector receives.
        viewModelScope.launch {
            firebaseRepository.toggleLike(activityId)
        }
    }

    // ==================== UI ====================

    fun showProfileDialog() {
        // Only the flag changes; any snackbar already set stays in place.
        _uiState.update { it.copy(showProfileDialog = true) }
    }

    fun hideProfileDialog() {
        _uiState.update { it.copy(showProfileDialog = false) }
    }

    /**
     * Setting the message to null marks it consumed, so the same text is not shown again when the
     * state is re-collected.
     */
    fun dismissSnackbar() {
        _uiState.update { it.copy(snackbarMessage = null) }
    }

    /**
     * Clears only errorMessage; it does not restart loading, which retry does.
     */
    fun dismissError() {
        _uiState.update { it.copy(errorMessage = null) }
    }

    /**
     * Удаляет профиль текущего пользователя
     */
    fun deleteProfile() {
        viewModelScope.launch {
            // isSaving is cleared on both outcomes below, so the dialog never stays in a saving
            // state.
            _uiState.update { it.copy(isSaving = true) }
            val success = firebaseRepository.deleteProfile()
            if (success) {
                // myProfile is cleared here at once instead of waiting for the profile stream,
                // which is about to be cancelled and restarted.
                _uiState.update { 
                    it.copy(
                        isSaving = false, 
                        myProfile = null,
                        showProfileDialog = false,
                        snackbarMessage = "Профиль удалён"
                    ) 
                }
                // The streams start again on a new device id, made first so that they all share it.
                firebaseRepository.getOrCreateOduid()
                loadData()
            } else {
                _uiState.update { 
                    it.copy(
                        isSaving = false, 
                        snackbarMessage = "Не удалось удалить профиль"
                    ) 
                }
            }
        }
    }

    /**
     * Повторить загрузку данных
     */
    fun retry() {
        // Runs the whole sequence again, including authentication and seeding, then loadData,
        // which cancels any collectors left from before.
        initializeAndLoadData()
    }
}
