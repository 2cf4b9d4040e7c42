package com.example.perfectbody.feature.challenges.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.example.perfectbody.feature.challenges.data.ChallengeTemplate

/**
 * Renders a single challenge item from the LazyColumn body.
 */
internal class ChallengeItemContent(
    private val items: List<ChallengeTemplate>,
    private val activeTemplateIds: Set<String>,
    private val onChallengeClick: (ChallengeTemplate) -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // index must stay within items; the lookup throws otherwise.
        val template = items[index]
        // Active means the template id is in activeTemplateIds, so an empty set marks every card
        // inactive.
        val isActive = template.id in activeTemplateIds
        // Keep the same click callback across recompositions unless its inputs change
        val onClick = remember(onChallengeClick, template) {
            ChallengeClickHandler(onChallengeClick, template)
        }
        ChallengeTemplateCard(
            template,
            isActive,
            onClick,
        )
    }
}
