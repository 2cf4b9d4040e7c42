/*
 * Defines a composable lambda that draws the filled back-arrow icon, labelled "Назад" for
 * accessibility and tinted with the fixed Color.White.
 */
package com.example.perfectbody.feature.ai.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val TrainerProScreenBackIcon: @Composable () -> Unit = {
                        Icon(Icons.Default.ArrowBack, "Назад", tint = Color.White)
                    }
