/*
 * Defines a composable lambda that draws the filled back-arrow icon, with "Назад" as its content
 * description and TextPrimary as its tint.
 */
package com.example.perfectbody.feature.ai.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

private val AITrainerScreenBackIcon: @Composable () -> Unit = {
                        Icon(Icons.Default.ArrowBack, "Назад", tint = TextPrimary)
                    }
