/*
 * Copies the date picker's selection into the shared selected date and closes the dialog. With no
 * selection, the earlier date is kept.
 */
package com.example.perfectbody.feature.goals.ui

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

@OptIn(ExperimentalMaterial3Api::class)
private class DatePickerConfirmAction(
    private val datePickerState: DatePickerState,
    private val selectedDate: MutableState<LocalDate>,
    private val showDatePicker: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        datePickerState.selectedDateMillis?.let {
            // Milliseconds are converted in UTC, matching the picker's midnight values.
            selectedDate.value = Instant.ofEpochMilli(it).atZone(ZoneId.of("UTC")).toLocalDate()
        }
        // This runs whether or not a date was picked, so confirming always hides the picker.
        showDatePicker.value = false
    }
}
