/*
 * Hides the date picker and leaves the shared selected date unchanged, whatever was highlighted.
 */
package com.example.perfectbody.feature.goals.ui

import androidx.compose.runtime.MutableState

private class DatePickerDismissAction(
    private val showDatePicker: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDatePicker.value = false
    }
}
