/*
 * A pill-shaped toggle shows a sun in light mode or a moon in dark mode, and a tap asks the caller
 * to flip the theme. The caller owns the flag: a tap only reports the inverted value, and the icon
 * changes once the new flag comes back in. An animation keyed on the flag turns the shown icon to
 * 180 degrees for dark and back to 0 for light. A small Modifier extension scales content on both
 * axes through a graphics layer.
 */
package com.example.perfectbody.core.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ThemeSwitcher(
    isDarkTheme: Boolean,
    onThemeChange: (Boolean) -> Unit
) {
    // Animation de rotation pour le soleil/lune
    val rotation = remember { Animatable(0f) }

    // Lancer l'animation quand le thème change
    LaunchedEffect(isDarkTheme) {
        // The effect restarts on each change of the flag and cancels a running turn; animateTo
        // continues from the current angle, so a quick double tap reverses from midway. If the
        // first composition is already dark, the moon turns from 0 to 180 over 400 ms.
        rotation.animateTo(
            targetValue = if (isDarkTheme) 180f else 0f,
            animationSpec = tween(
                durationMillis = 400,
                easing = FastOutSlowInEasing
            )
        )
    }

    val bgColor = MaterialTheme.colorScheme.surfaceVariant

    // Clip and background come before padding so the pill covers the padding too; the 80 by 40 dp
    // size is inside it, so the pill measures 96 by 48 dp.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(bgColor)
            .clickable {
                // Nothing changes here until the caller passes the new value back.
                onThemeChange(!isDarkTheme)
            }
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .height(40.dp)
            .width(80.dp),  // Largeur fixe
        contentAlignment = Alignment.Center
    ) {
        // With SpaceBetween, the two 32 dp slots in the 80 dp row leave a 16 dp gap.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Soleil (pour le thème clair)
            Box(
                modifier = Modifier.size(32.dp),  // Zone fixe pour chaque icône
                contentAlignment = Alignment.Center
            ) {
                // The empty slot keeps its size, so the sun stays on the left and the moon on the
                // right.
                if (!isDarkTheme) {
                    Text(
                        text = "☀️",
                        fontSize = 22.sp,
                        modifier = Modifier.rotate(rotation.value)
                    )
                }
            }

            // Lune (pour le thème sombre)
            Box(
                modifier = Modifier.size(32.dp),  // Zone fixe pour chaque icône
                contentAlignment = Alignment.Center
            ) {
                if (isDarkTheme) {
                    Text(
                        text = "🌙",
                        fontSize = 22.sp,
                        modifier = Modifier.rotate(rotation.value)
                    )
                }
            }
        }
    }
}

// Fonction d'extension pour la mise à l'échelle
fun Modifier.scale(scale: Float): Modifier = this.then(
    Modifier.graphicsLayer(
        scaleX = scale,
        scaleY = scale
    )
)
