/*
 * Holds the social screen's whole state as one immutable value, with profile, challenges,
 * leaderboard, groups and feed data side by side. Changes are made by producing new copies, and
 * the derived members in the class body are recomputed for each new instance.
 */
package com.example.perfectbody.feature.social.ui

import com.example.perfectbody.feature.social.data.FeedActivity
import com.example.perfectbody.feature.social.data.FitnessGroup
import com.example.perfectbody.feature.social.data.GlobalChallenge
import com.example.perfectbody.feature.social.data.GlobalChallengeParticipation
import com.example.perfectbody.feature.social.data.GroupMembership
import com.example.perfectbody.feature.social.data.LeaderboardEntry
import com.example.perfectbody.feature.social.data.LeaderboardType
import com.example.perfectbody.feature.social.data.UserProfile

/**
 * The defaults describe the first load: isLoading is true, the challenges tab and weekly XP
 * leaderboard are selected, and every list is empty.
 */
data class SocialUiState(
    val isLoading: Boolean = true,
    val isSaving: Boolean = false,
    val errorMessage: String? = null,
    val selectedTab: SocialTab = SocialTab.CHALLENGES,

    // Profile
    val myProfile: UserProfile? = null,

    // Global Challenges
    val globalChallenges: List<GlobalChallenge> = emptyList(),
    val myParticipations: List<GlobalChallengeParticipation> = emptyList(),

    // Leaderboard
    val leaderboardEntries: List<LeaderboardEntry> = emptyList(),
    val selectedLeaderboardType: LeaderboardType = LeaderboardType.WEEKLY_XP,

    // Groups
    val groups: List<FitnessGroup> = emptyList(),
    val myGroupMemberships: List<GroupMembership> = emptyList(),

    // Feed
    val feed: List<FeedActivity> = emptyList(),

    // Dialog states
    val showProfileDialog: Boolean = false,
    val snackbarMessage: String? = null,
) {
    /**
     * Body properties are left out of equals, hashCode and copy. The lambda reads this instance's
     * myParticipations, so it returns false until participations are loaded.
     */
    val isJoinedToChallenge: (String) -> Boolean = { challengeId ->
        myParticipations.any { it.challengeId == challengeId }
    }

    /**
     * A group counts as joined when any membership has a matching groupId. An empty membership
     * list returns false for every group.
     */
    val isJoinedToGroup: (String) -> Boolean = { groupId ->
        myGroupMemberships.any { it.groupId == groupId }
    }

    /**
     * This is computed once when the object is built, so it follows myProfile only through copy.
     */
    val hasProfile: Boolean = myProfile != null
}
