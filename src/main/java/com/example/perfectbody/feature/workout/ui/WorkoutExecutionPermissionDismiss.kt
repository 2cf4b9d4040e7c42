/*
 * Returns a callback that closes the permission dialog by setting its flag to false.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.runtime.MutableState

internal fun WorkoutExecutionPermissionDismiss(showPermissionDialog: MutableState<Boolean>): () -> Unit = { showPermissionDialog.value = false }
