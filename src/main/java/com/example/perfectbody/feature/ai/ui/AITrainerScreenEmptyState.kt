/*
 * Defines a LazyItemScope composable lambda whose whole body is one EmptyStateCard call with no
 * arguments.
 */
package com.example.perfectbody.feature.ai.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private val AITrainerScreenEmptyState: (@Composable LazyItemScope.() -> Unit) = {
                            EmptyStateCard()
                        }
