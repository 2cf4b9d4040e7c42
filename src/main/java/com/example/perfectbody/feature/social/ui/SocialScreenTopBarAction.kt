package com.example.perfectbody.feature.social.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

// Top app bar action: an icon button that calls into the view model; its icon follows the screen state.
internal class SocialScreenTopBarAction(
    private val viewModel: SocialViewModel,
    private val stateDelegate: State<SocialUiState>,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // The State holder itself is passed on, not its current value. Nothing here reads it.
        IconButton(
            onClick = SocialScreenTopBarActionClick(viewModel),
            content = { SocialScreenTopBarActionIcon(stateDelegate) },
        )
    }
}
