/*
 * Click handler that sets the shared flag to false, which closes the delete confirmation without
 * running any deletion.
 */
package com.example.perfectbody.feature.progress.ui

import androidx.compose.runtime.MutableState

// 关闭删除确认对话框
internal class DismissDeleteConfirmAction(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
