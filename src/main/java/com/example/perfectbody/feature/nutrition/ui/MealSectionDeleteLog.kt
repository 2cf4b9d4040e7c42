/*
 * Passes the captured log entry's id to the delete callback, then hides the delete menu by setting
 * its flag to false.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.runtime.MutableState
import com.example.perfectbody.feature.nutrition.data.DailyLogEntity

internal class MealSectionDeleteLog(
    private val onDeleteLog: (Long) -> Unit,
    private val log: DailyLogEntity,
    private val showDeleteMenuState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onDeleteLog(log.id)
        showDeleteMenuState.value = false
    }
}
