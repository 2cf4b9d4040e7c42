package com.example.perfectbody.feature.social.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.example.perfectbody.core.ui.components.AppBackground

/** Route "group/{groupId}": the group, join / leave, its members and its feed. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GroupDetailScreen(
    navController: NavController,
    groupId: String,
    viewModel: GroupDetailViewModel = hiltViewModel()
) {
    LaunchedEffect(groupId) { viewModel.loadGroup(groupId) }
    val state by viewModel.uiState.collectAsState()
    AppBackground {
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = { Text(state.group?.let { "${it.emoji} ${it.name}" } ?: "Группа") },
                    navigationIcon = {
                        IconButton(onClick = { navController.popBackStack() }) {
                            Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = "Назад")
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(Color.Transparent)
                )
            }
        ) { padding ->
            LazyColumn(Modifier.padding(padding), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                state.group?.let { group ->
                    item {
                        Text(group.description)
                        Text("👥 ${group.membersCount}", style = MaterialTheme.typography.labelMedium)
                        if (state.isMember) OutlinedButton(onClick = viewModel::toggleMembership) { Text("Выйти из группы") }
                        else Button(onClick = viewModel::toggleMembership) { Text("Вступить") }
                    }
                }
                state.error?.let { item { Text(it, color = MaterialTheme.colorScheme.error) } }
                item { Text("Участники (${state.members.size})", style = MaterialTheme.typography.titleMedium) }
                items(state.members.size) { i ->
                    val member = state.members[i]
                    Text("${member.avatarEmoji} ${member.displayName} · уровень ${member.level}")
                }
                item { Text("Лента группы", style = MaterialTheme.typography.titleMedium) }
                items(state.groupFeed.size) { i -> FeedRow(state.groupFeed[i]) }
            }
        }
    }
}
