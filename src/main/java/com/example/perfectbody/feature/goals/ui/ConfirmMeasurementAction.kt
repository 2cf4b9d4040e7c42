/*
 * Checks the measurement form held in Compose state. If the form is valid, it passes the parsed
 * numbers to the confirm callback; if not, it raises the error flags. Weight and waist are
 * required and must parse to floats above zero. The other five fields are optional and become null
 * when their text does not parse, and the selected date is passed as it is.
 */
package com.example.perfectbody.feature.goals.ui

import androidx.compose.runtime.MutableState
import java.time.LocalDate

private class ConfirmMeasurementAction(
    private val onConfirm: (Float, Float, Float?, Float?, Float?, Float?, Float?, LocalDate) -> Unit,
    private val weight: MutableState<String>,
    private val waist: MutableState<String>,
    private val weightError: MutableState<Boolean>,
    private val waistError: MutableState<Boolean>,
    private val biceps: MutableState<String>,
    private val thigh: MutableState<String>,
    private val chest: MutableState<String>,
    private val shoulders: MutableState<String>,
    private val calves: MutableState<String>,
    private val selectedDate: MutableState<LocalDate>,
    private val showErrorMessage: MutableState<Boolean>
) : () -> Unit  {
    override fun invoke() {
        val w = weight.value.toFloatOrNull()
        val wa = waist.value.toFloatOrNull()

        // The flags are set on every confirm, so a corrected field also clears its earlier error.
        weightError.value = w == null || w <= 0f
        waistError.value = wa == null || wa <= 0f

        // For example, weight "72.5" with waist "0" sets only waistError and skips onConfirm.
        if (w != null && w > 0f && wa != null && wa > 0f) {
            onConfirm(
                w,
                wa,
                biceps.value.toFloatOrNull(),
                thigh.value.toFloatOrNull(),
                chest.value.toFloatOrNull(),
                shoulders.value.toFloatOrNull(),
                calves.value.toFloatOrNull(),
                selectedDate.value
            )
        } else {
            // This flag is not cleared on success; only the weight and waist input actions reset
            // it.
            showErrorMessage.value = true
        }
    }
}
