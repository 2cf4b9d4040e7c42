package com.example.perfectbody.feature.profile.ui

import androidx.compose.ui.graphics.Color

// Accent colours of the gender cards and goal options.
val MaleColor = Color(0xFF42A5F5)
val FemaleColor = Color(0xFFEC407A)
val LoseColor = Color(0xFFFF7043)
val MaintainColor = Color(0xFF00C9A7)
val GainColor = Color(0xFF7E57C2)
