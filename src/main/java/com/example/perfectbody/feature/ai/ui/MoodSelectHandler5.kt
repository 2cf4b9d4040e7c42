/*
 * A mood-selection callback that stores the picked mood in selectedMood, so the latest pick wins
 * over earlier ones.
 */
package com.example.perfectbody.feature.ai.ui

import androidx.compose.runtime.MutableState
import com.example.perfectbody.feature.ai.data.UserMood

private class MoodSelectHandler5(
    private val selectedMood: MutableState<UserMood?>
) : kotlin.jvm.functions.Function1<UserMood, kotlin.Unit> {
    override fun invoke(
        it: UserMood
    ) {
        selectedMood.value = it
    }
}
