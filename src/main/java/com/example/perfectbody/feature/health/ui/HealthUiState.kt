/*
 * Screen flags: loading in progress, pending error text, and whether permissions are granted.
 */
package com.example.perfectbody.feature.health.ui

data class HealthUiState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val permissionsGranted: Boolean = false
)
