/*
 * Lazy-list item that renders PlanHeaderCard, passing the open-full-program callback straight
 * through unchanged.
 */
package com.example.perfectbody.feature.periodization.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.perfectbody.feature.periodization.data.PlanOverview

@Composable
internal fun LazyItemScope.PlanDashboardHeaderItem(
	overview: PlanOverview,
	onOpenFullProgram: () -> Unit,
) {
	PlanHeaderCard(overview, onOpenFullProgram)
}
