package com.example.perfectbody.feature.labresults.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

/**
 * Состояние «список сейчас прокручивается».
 */
@Composable
internal fun rememberIsScrolling(
    listState: LazyListState
): State<Boolean> = remember { derivedStateOf { listState.isScrollInProgress } }
