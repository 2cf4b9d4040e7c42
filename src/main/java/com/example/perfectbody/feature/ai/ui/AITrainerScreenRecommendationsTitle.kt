/*
 * Defines a LazyItemScope composable lambda that passes the fixed recommendations heading text to
 * SectionTitle.
 */
package com.example.perfectbody.feature.ai.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private val AITrainerScreenRecommendationsTitle: (@Composable LazyItemScope.() -> Unit) = {
                        SectionTitle("РЕКОМЕНДАЦИИ")
                    }
