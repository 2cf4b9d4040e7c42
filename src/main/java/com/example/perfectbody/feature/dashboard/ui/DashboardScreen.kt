/*
 * Hosts the dashboard inside the app background and a transparent scaffold, and passes everything
 * the body needs to DashboardScreenBody. It also shows each new XP reward message as a snackbar.
 */
package com.example.perfectbody.feature.dashboard.ui

import android.app.Activity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.example.perfectbody.core.ads.AdManager
import com.example.perfectbody.core.ui.components.AppBackground

/**
 * Route "dashboard". The activity is the context the interstitial and rewarded ads are shown on;
 * the menu button opens the app drawer held by MainActivity.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DashboardScreen(
    navController: NavController,
    activity: Activity,
    adManager: AdManager,
    onMenuClick: () -> Unit,
    viewModel: DashboardViewModel = hiltViewModel()
) {
    // Kept as State rather than delegated, because the child cards take State<DashboardUiState>,
    // so the value is read inside them.
    val state = viewModel.uiState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // Coming back from the food diary (or on a new day) re-reads today's totals.
    LaunchedEffect(Unit) { viewModel.reloadNutrition() }
    // Runs once per distinct message. A new value cancels the snackbar still showing and shows the
    // new one. The message is not cleared here.
    LaunchedEffect(state.value.xpRewardMessage) {
        state.value.xpRewardMessage?.let { snackbarHostState.showSnackbar(it) }
    }
    AppBackground {
        // DashboardScreenBody returns the content, which gets the scaffold's inner padding so the
        // cards clear the top bar.
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = { Text("Главная") },
                    navigationIcon = {
                        IconButton(onClick = onMenuClick) { Icon(Icons.Rounded.Menu, contentDescription = "Меню") }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(Color.Transparent)
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            content = { DashboardScreenBody(adManager, state, activity, navController, viewModel)(it) }
        )
    }
}
