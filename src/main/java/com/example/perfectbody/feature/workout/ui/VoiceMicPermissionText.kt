package com.example.perfectbody.feature.workout.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Текст о необходимости разрешения на микрофон для голосового управления тренировкой. */
val VoiceMicPermissionText: @Composable () -> Unit = {
    Text(
        text = "Для голосового управления тренировкой необходимо разрешение на использование микрофона. " +
            "Пожалуйста, предоставьте разрешение в настройках приложения."
    )
}
