package com.example.perfectbody.feature.profile.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.example.perfectbody.core.ui.components.AppBackground
import com.example.perfectbody.feature.profile.data.ActivityLevel
import com.example.perfectbody.feature.profile.data.Gender
import com.example.perfectbody.feature.profile.data.Goal
import java.time.LocalDate
import java.time.Period

/**
 * Route "profile": the stored user in editable fields; saving goes through ProfileViewModel.saveProfile
 * and the daily calories and macros follow the saved row.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileScreen(navController: NavController, viewModel: ProfileViewModel = hiltViewModel()) {
    val uiState = viewModel.uiState.collectAsState()
    val subscriptionTier = viewModel.subscriptionTier.collectAsState()
    val user = uiState.value.user
    // One set of input states for the screen's life (the name, gender and goal sections keep the handlers
    // they were first given), refilled from the stored user whenever it loads.
    val nameInput = remember { mutableStateOf("") }
    val weightInput = remember { mutableStateOf("") }
    val heightInput = remember { mutableStateOf("") }
    val ageInput = remember { mutableStateOf("") }
    val selectedGender = remember { mutableStateOf(Gender.MALE) }
    val selectedGoal = remember { mutableStateOf(Goal.MAINTAIN) }
    val selectedActivity = remember { mutableStateOf(ActivityLevel.MODERATE) }
    LaunchedEffect(user) {
        if (user == null) return@LaunchedEffect
        nameInput.value = user.name
        weightInput.value = user.currentWeightKg.toString()
        heightInput.value = user.heightCm.toString()
        ageInput.value = Period.between(user.birthDate, LocalDate.now()).years.toString()
        selectedGender.value = user.gender
        selectedGoal.value = user.goal
        selectedActivity.value = user.activityLevel
    }
    val heightM = (heightInput.value.toIntOrNull() ?: 0) / 100f
    val bmi = if (heightM > 0f) (weightInput.value.toFloatOrNull() ?: 0f) / (heightM * heightM) else 0f
    // Macros split the daily calories 30 % protein, 25 % fat, 45 % carbs (4, 9 and 4 kcal per gram).
    val kcal = uiState.value.dailyCalories
    val macros = Triple(kcal * 30 / 400, kcal * 25 / 900, kcal * 45 / 400)
    val snackbarHostState = remember { SnackbarHostState() }
    val content = ProfileScreenPaddedContent(
        bmi, macros, nameInput, selectedGender, subscriptionTier, weightInput, heightInput, ageInput,
        selectedGoal, selectedActivity, uiState, LocalFocusManager.current, viewModel,
        rememberCoroutineScope(), snackbarHostState,
    )
    AppBackground {
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = ProfileScreenParts.title,
                    navigationIcon = {
                        IconButton(onClick = { navController.popBackStack() }, content = ProfileScreenParts.backIcon)
                    },
                    colors = TopAppBarDefaults.topAppBarColors(Color.Transparent)
                )
            },
            snackbarHost = { ProfileSnackbarHost(snackbarHostState)() },
        ) { padding -> content(padding) }
    }
}
