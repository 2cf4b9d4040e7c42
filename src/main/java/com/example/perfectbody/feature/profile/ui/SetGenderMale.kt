package com.example.perfectbody.feature.profile.ui

import androidx.compose.runtime.MutableState

import com.example.perfectbody.feature.profile.data.Gender

class SetGenderMale(private val selectedGender: MutableState<Gender>) : () -> Unit {
    override fun invoke() {
        selectedGender.value = Gender.MALE
    }
}
