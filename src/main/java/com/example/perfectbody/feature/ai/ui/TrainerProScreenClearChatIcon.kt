/*
 * Defines a composable lambda that draws the rounded DeleteSweep icon tinted with
 * ProTextSecondary, and accessibility services read "Очистить чат" as its content description.
 */
package com.example.perfectbody.feature.ai.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DeleteSweep
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

private val TrainerProScreenClearChatIcon: @Composable () -> Unit = {
                        Icon(
                            Icons.Rounded.DeleteSweep,
                            "Очистить чат",
                            tint = ProTextSecondary
                        )
                    }
