/*
 * Click callback that overwrites the shared activity state with LIGHT; calling it again leaves the
 * value unchanged.
 */
package com.example.perfectbody.feature.profile.ui

import androidx.compose.runtime.MutableState

import com.example.perfectbody.feature.profile.data.ActivityLevel

class SetActivityLight(private val selectedActivity: MutableState<ActivityLevel>) : () -> Unit {
    override fun invoke() {
        selectedActivity.value = ActivityLevel.LIGHT
    }
}
