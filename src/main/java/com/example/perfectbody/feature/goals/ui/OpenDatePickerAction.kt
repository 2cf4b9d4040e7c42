/*
 * Sets the flag that shows the date picker; the selected date is untouched.
 */
package com.example.perfectbody.feature.goals.ui

import androidx.compose.runtime.MutableState

private class OpenDatePickerAction(
    private val showDatePicker: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDatePicker.value = true
    }
}
