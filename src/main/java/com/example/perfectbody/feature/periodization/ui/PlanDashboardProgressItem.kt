/*
 * Lazy-list item wrapper that renders PhaseProgressCard for the given overview, adding nothing
 * else.
 */
package com.example.perfectbody.feature.periodization.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.perfectbody.feature.periodization.data.PlanOverview

@Composable
internal fun LazyItemScope.PlanDashboardProgressItem(
    overview: PlanOverview
) {
    PhaseProgressCard(overview)
}
