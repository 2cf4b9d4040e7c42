/*
 * Wraps a per-card click callback that forwards its stored template to onChallengeClick when
 * invoked with no arguments.
 */
package com.example.perfectbody.feature.challenges.ui

import com.example.perfectbody.feature.challenges.data.ChallengeTemplate

/**
 * Click callback passed to a single [ChallengeTemplateCard].
 */
internal class ChallengeClickHandler(
    private val onChallengeClick: (ChallengeTemplate) -> Unit,
    private val template: ChallengeTemplate,
) : () -> Unit {
    override fun invoke() {
        onChallengeClick(template)
    }
}
