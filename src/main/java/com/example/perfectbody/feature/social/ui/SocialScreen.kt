package com.example.perfectbody.feature.social.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.example.perfectbody.core.ui.components.AppBackground
import com.example.perfectbody.feature.social.data.LeaderboardType

private val TabTitles = mapOf(
    SocialTab.CHALLENGES to ("🏆" to "Челленджи"),
    SocialTab.LEADERBOARD to ("📊" to "Рейтинг"),
    SocialTab.GROUPS to ("👥" to "Группы"),
    SocialTab.FEED to ("📰" to "Лента")
)

private val LeaderboardTitles = mapOf(
    LeaderboardType.WEEKLY_XP to "XP за неделю",
    LeaderboardType.MONTHLY_XP to "XP за месяц",
    LeaderboardType.ALL_TIME_XP to "XP за всё время",
    LeaderboardType.WEEKLY_WORKOUTS to "Тренировки за неделю",
    LeaderboardType.CURRENT_STREAK to "Текущая серия",
    LeaderboardType.BEST_STREAK to "Лучшая серия",
    LeaderboardType.LEVEL to "Уровень"
)

/**
 * Route "social": global challenges, leaderboard, groups (a tap opens "group/{groupId}") and the
 * feed; the top bar action opens the profile dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SocialScreen(
    navController: NavController,
    onMenuClick: () -> Unit,
    viewModel: SocialViewModel = hiltViewModel()
) {
    val stateDelegate = viewModel.uiState.collectAsState()
    val state = stateDelegate.value
    val snackbarHostState = remember { SnackbarHostState() }
    LaunchedEffect(state.snackbarMessage) {
        state.snackbarMessage?.let { snackbarHostState.showSnackbar(it); viewModel.dismissSnackbar() }
    }
    AppBackground {
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = { Text("Сообщество") },
                    navigationIcon = {
                        IconButton(onClick = onMenuClick) { Icon(Icons.Rounded.Menu, contentDescription = "Меню") }
                    },
                    actions = { SocialScreenTopBarAction(viewModel, stateDelegate)(this) },
                    colors = TopAppBarDefaults.topAppBarColors(Color.Transparent)
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) }
        ) { padding ->
            Column(Modifier.padding(padding).fillMaxSize()) {
                ScrollableTabRow(selectedTabIndex = state.selectedTab.ordinal, containerColor = Color.Transparent, edgePadding = 0.dp) {
                    SocialTab.entries.forEach { tab ->
                        val (emoji, label) = TabTitles.getValue(tab)
                        Tab(selected = state.selectedTab == tab, onClick = SocialTabRowSelectAction(viewModel::selectTab, tab)) {
                            SocialTabRowTabContent(state.selectedTab == tab, emoji, label)(this)
                        }
                    }
                }
                val contentPadding = PaddingValues(16.dp)
                val spacing = Arrangement.spacedBy(8.dp)
                when (state.selectedTab) {
                    SocialTab.CHALLENGES -> {
                        val challenges = state.globalChallenges
                        val content = ChallengesTabItemContent(
                            challenges, state.isJoinedToChallenge, viewModel::joinGlobalChallenge, viewModel::leaveGlobalChallenge
                        )
                        LazyColumn(contentPadding = contentPadding, verticalArrangement = spacing) {
                            items(
                                challenges.size,
                                key = ChallengesTabItemsKey({ it.id }, challenges)
                            ) { with(content) { ItemContent(it) } }
                        }
                    }
                    SocialTab.LEADERBOARD -> LazyColumn(contentPadding = contentPadding, verticalArrangement = spacing) {
                        item {
                            LazyRow(horizontalArrangement = spacing) {
                                items(LeaderboardType.entries.size) { i ->
                                    val type = LeaderboardType.entries[i]
                                    FilterChip(
                                        selected = state.selectedLeaderboardType == type,
                                        onClick = { viewModel.selectLeaderboardType(type) },
                                        label = { Text(LeaderboardTitles.getValue(type)) }
                                    )
                                }
                            }
                        }
                        items(state.leaderboardEntries.size) { LeaderboardRow(state.leaderboardEntries[it]) }
                    }
                    SocialTab.GROUPS -> LazyColumn(contentPadding = contentPadding, verticalArrangement = spacing) {
                        items(state.groups.size) { i ->
                            val group = state.groups[i]
                            GroupRow(
                                group,
                                state.isJoinedToGroup(group.id),
                                onClick = { navController.navigate("group/${group.id}") },
                                onJoin = { viewModel.joinGroup(group.id) },
                                onLeave = { viewModel.leaveGroup(group.id) }
                            )
                        }
                    }
                    SocialTab.FEED -> LazyColumn(contentPadding = contentPadding, verticalArrangement = spacing) {
                        items(state.feed.size, contentType = { FeedItemsDefaultContentType(state.feed[it]) }) { i ->
                            val activity = state.feed[i]
                            FeedRow(activity, LikeActivityAction(viewModel::toggleLike, activity))
                        }
                    }
                }
            }
        }
        if (state.showProfileDialog) {
            ProfileDialog(state.myProfile, state.isSaving, viewModel::createProfile, viewModel::deleteProfile, viewModel::hideProfileDialog)
        }
    }
}
