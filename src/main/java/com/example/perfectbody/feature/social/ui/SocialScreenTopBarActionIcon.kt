package com.example.perfectbody.feature.social.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PersonAdd
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/** The profile's emoji once there is a profile, otherwise a "create profile" icon. */
@Composable
internal fun SocialScreenTopBarActionIcon(stateDelegate: State<SocialUiState>) {
    val profile = stateDelegate.value.myProfile
    if (profile != null) Text(profile.avatarEmoji) else Icon(Icons.Rounded.PersonAdd, contentDescription = "Создать профиль")
}
