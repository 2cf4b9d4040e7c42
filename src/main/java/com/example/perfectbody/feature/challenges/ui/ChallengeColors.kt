package com.example.perfectbody.feature.challenges.ui

import androidx.compose.ui.graphics.Color

/** Accent colours of the challenges screen (difficulty headers, chips, cards). */
internal val ChallengePurple = Color(0xFF7C4DFF)
internal val ChallengeGreen = Color(0xFF4CAF50)
internal val ChallengeOrange = Color(0xFFFF9800)
internal val ChallengeRed = Color(0xFFF44336)
