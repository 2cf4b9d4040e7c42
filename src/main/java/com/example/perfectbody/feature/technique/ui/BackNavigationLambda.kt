package com.example.perfectbody.feature.technique.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Действие кнопки "назад": при активном поиске закрывает его (очищает запрос,
 * скрывает клавиатуру и снимает фокус), иначе выполняет навигацию назад.
 */
internal class BackNavigationLambda(private val keyboardController: SoftwareKeyboardController?, private val focusManager: FocusManager, private val onNavigateBack: () -> Unit, private val isSearchActive: MutableState<Boolean>, private val searchQuery: MutableState<String>) : () -> Unit {
    /**
     * While searching, back only leaves search mode, and a second press navigates. The query is
     * reset as well, so reopening search starts empty rather than with stale text.
     */
    override fun invoke() {
        if (isSearchActive.value) {
            isSearchActive.value = false
            searchQuery.value = ""
            keyboardController?.hide()
            focusManager.clearFocus()
        } else {
            onNavigateBack()
        }
    }

}
