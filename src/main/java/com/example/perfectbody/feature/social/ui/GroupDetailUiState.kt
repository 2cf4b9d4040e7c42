package com.example.perfectbody.feature.social.ui

import com.example.perfectbody.feature.social.data.FeedActivity
import com.example.perfectbody.feature.social.data.FitnessGroup
import com.example.perfectbody.feature.social.data.UserProfile

/**
 * UI state for group detail screen.
 */
data class GroupDetailUiState(
    val isLoading: Boolean = true,
    val group: FitnessGroup? = null,
    val members: List<UserProfile> = emptyList(),
    val groupFeed: List<FeedActivity> = emptyList(),
    val isMember: Boolean = false,
    val error: String? = null
)
