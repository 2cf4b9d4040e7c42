/*
 * Confirm handler that runs onDelete and then sets the dialog flag to false.
 */
package com.example.perfectbody.feature.progress.ui

import androidx.compose.runtime.MutableState

// 确认删除：执行删除并关闭确认对话框
internal class DeleteConfirmAction(
    private val onDelete: () -> Unit,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // onDelete runs first, so if it throws, the flag stays true.
        onDelete()
        state.value = false
    }
}
