/*
 * Draws an exercise's picture from its drawable resource id, filling all the space the parent
 * gives it.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.example.perfectbody.feature.technique.data.ExerciseTechnique

@Composable
internal fun ExerciseCardImage(exercise: ExerciseTechnique) {
    // The exercise name doubles as the accessibility description. Crop keeps the aspect ratio and
    // trims the overflow, and the white background shows through any transparent parts of the
    // drawable.
    Image(
        painter = painterResource(id = exercise.imageResId),
        contentDescription = exercise.name,
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentScale = ContentScale.Crop,
    )
}
