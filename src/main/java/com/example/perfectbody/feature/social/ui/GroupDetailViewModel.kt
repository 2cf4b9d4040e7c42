/*
 * Holds the state of one group's detail view. loadGroup starts four parallel collectors for the
 * group, its members, its feed and the user's own groups, and each one merges its latest emission
 * into a single GroupDetailUiState. toggleMembership acts on the group last passed to loadGroup,
 * so it does nothing until loadGroup has run.
 */
package com.example.perfectbody.feature.social.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.perfectbody.feature.social.data.FirebaseSocialRepository
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@dagger.hilt.android.lifecycle.HiltViewModel
class GroupDetailViewModel @Inject constructor(
    private val firebaseRepository: FirebaseSocialRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(GroupDetailUiState())
    val uiState: StateFlow<GroupDetailUiState> = _uiState.asStateFlow()

    /**
     * Set before the collectors start, so a repeat call can be recognised; toggleMembership also
     * reads it.
     */
    private var currentGroupId: String? = null

    /**
     * Collectors of the current group; cancelled on each new load so a previous group's flows
     * cannot overwrite state.
     */
    private val loadJobs = mutableListOf<Job>()

    fun loadGroup(groupId: String) {
        // A repeat call for the same group is skipped only after loading has ended; while
        // isLoading is true, all four collectors restart.
        if (currentGroupId == groupId && !_uiState.value.isLoading) return
        currentGroupId = groupId
        loadJobs.forEach { it.cancel() }
        loadJobs.clear()

        // Each collector clears isLoading on its first emission, so whichever source answers first
        // ends the loading state.
        _uiState.update { it.copy(isLoading = true) }

        loadJobs += viewModelScope.launch {
            try {
                firebaseRepository.getGroup(groupId).collect { group ->
                    _uiState.update { it.copy(isLoading = false, group = group) }
                }
            } catch (e: CancellationException) {
                // Rethrown so that a cancelled job is not reported as a load error.
                throw e
            } catch (e: Exception) {
                Log.e("GroupDetailVM", "Error loading group", e)
                // Only this collector sets error; failures in the other three are logged and
                // nothing more.
                _uiState.update { it.copy(isLoading = false, error = e.message) }
            }
        }

        loadJobs += viewModelScope.launch {
            try {
                firebaseRepository.getGroupMembers(groupId).collect { members ->
                    _uiState.update { it.copy(isLoading = false, members = members) }
                }
            } catch (e: Exception) {
                Log.e("GroupDetailVM", "Error loading members", e)
            }
        }

        loadJobs += viewModelScope.launch {
            try {
                firebaseRepository.getGroupFeed(groupId).collect { feed ->
                    _uiState.update { it.copy(isLoading = false, groupFeed = feed) }
                }
            } catch (e: Exception) {
                Log.e("GroupDetailVM", "Error loading feed", e)
            }
        }

        loadJobs += viewModelScope.launch {
            try {
                firebaseRepository.getMyGroups().collect { myGroups ->
                    val isMember = myGroups.any { it.groupId == groupId }
                    _uiState.update { it.copy(isLoading = false, isMember = isMember) }
                }
            } catch (e: Exception) {
                Log.e("GroupDetailVM", "Error checking membership", e)
            }
        }
    }

    fun toggleMembership() {
        val groupId = currentGroupId ?: return
        viewModelScope.launch {
            // Uses the last emitted isMember; this method changes no state, and only the
            // membership collector writes isMember.
            if (_uiState.value.isMember) {
                firebaseRepository.leaveGroup(groupId)
            } else {
                firebaseRepository.joinGroup(groupId)
            }
        }
    }
}
