/*
 * Lazy-list item content that renders a PatternsCard for the UserPatterns captured at
 * construction.
 */
package com.example.perfectbody.feature.ai.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.example.perfectbody.feature.ai.data.UserPatterns

/**
 * Every invocation draws the same patterns instance.
 */
internal class PatternsItem(
    private val patterns: UserPatterns
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        PatternsCard(patterns = patterns)
    }
}
