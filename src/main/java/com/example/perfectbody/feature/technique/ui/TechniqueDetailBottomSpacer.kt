/*
 * Emits a fixed 24 dp empty gap as a lazy list item; because invoke extends LazyItemScope, it can
 * only be called from within an item block.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object TechniqueDetailBottomSpacer {
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(Modifier.height(24.dp))
    }
}
