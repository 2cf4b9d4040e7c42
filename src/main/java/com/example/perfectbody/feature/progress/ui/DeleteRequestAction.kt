/*
 * Click handler that sets the shared flag to true, asking the state's owner to show the delete
 * confirmation.
 */
package com.example.perfectbody.feature.progress.ui

import androidx.compose.runtime.MutableState

// 打开删除确认对话框
internal class DeleteRequestAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
