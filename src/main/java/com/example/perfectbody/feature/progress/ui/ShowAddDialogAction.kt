/*
 * Click handler that sets the shared add-dialog flag to true. AddPhotoFabContent remembers one
 * instance as its button's onClick.
 */
package com.example.perfectbody.feature.progress.ui

import androidx.compose.runtime.MutableState

// 打开添加照片对话框
internal class ShowAddDialogAction(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
