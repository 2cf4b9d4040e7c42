/*
 * Wraps the extended FAB in an animated visibility block driven by the scrolling state. When
 * scrolling stops, the button fades in and slides up from below. When scrolling starts, it fades
 * out and slides downward. The dialog flag is only passed through to the button.
 */
package com.example.perfectbody.feature.labresults.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class LabResultsFabVisibility(
    private val isScrolling: State<Boolean>,
    private val showInputDialog: MutableState<Boolean>
) : @Composable
    () -> Unit {
  @Composable
  override fun invoke() {
    // The FAB is hidden while the list is scrolling.
    AnimatedVisibility(
        visible = !isScrolling.value,
        enter = fadeIn() + slideInVertically(initialOffsetY = LabResultsSlideInOffset),
        exit = fadeOut() + slideOutVertically(targetOffsetY = LabResultsSlideOutOffset),
        content = { with(LabResultsExtendedFab(showInputDialog)) { invoke() } },
    )
  }
}
