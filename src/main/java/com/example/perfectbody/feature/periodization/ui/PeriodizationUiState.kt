/*
 * Holds, as one immutable value, everything the periodization screen shows: the plan overview,
 * today's workout and profile, a busy flag for each of generating, evaluating, exporting,
 * importing and loading the full program, the results they return, and optional error and success
 * texts.
 */
package com.example.perfectbody.feature.periodization.ui

import com.example.perfectbody.feature.periodization.data.ExportProgramResult
import com.example.perfectbody.feature.periodization.data.FullProgramData
import com.example.perfectbody.feature.periodization.data.PlanOverview
import com.example.perfectbody.feature.periodization.data.PlanUpdateResult
import com.example.perfectbody.feature.periodization.data.TodayWorkout
import com.example.perfectbody.feature.periodization.data.TrainingProfileEntity

/**
 * As a data class it is changed with copy(), which keeps every field not named; the defaults
 * describe the first state: loading, nothing loaded, no plan, no messages.
 */
data class PeriodizationUiState(
    val isLoading: Boolean = true,
    val isLoaded: Boolean = false,
    val hasPlan: Boolean = false,
    val planOverview: PlanOverview? = null,
    val todayWorkout: TodayWorkout? = null,
    val profile: TrainingProfileEntity? = null,
    val showOnboarding: Boolean = false,
    val errorMessage: String? = null,
    val successMessage: String? = null,
    val isGenerating: Boolean = false,
    val isEvaluating: Boolean = false,
    val evaluationResult: PlanUpdateResult? = null,
    val isExporting: Boolean = false,
    val exportResult: ExportProgramResult? = null,
    val showFullProgram: Boolean = false,
    val fullProgram: FullProgramData? = null,
    val isFullProgramLoading: Boolean = false,
    val isImporting: Boolean = false
)
