package com.example.perfectbody.feature.technique.ui

import androidx.compose.ui.graphics.Color

// Accent colours of the technique screens: teal for the library, one colour per guide section.
internal val TealPrimary = Color(0xFF00C9A7)
internal val PrimaryGreen = Color(0xFF4CAF50)
internal val AngleBlue = Color(0xFF2196F3)
internal val StepGreen = Color(0xFF43A047)
internal val WarningRed = Color(0xFFE53935)
internal val TipGold = Color(0xFFFFB300)
