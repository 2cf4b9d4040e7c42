/*
 * Draws a full-width, 200dp-tall hero banner with rounded corners for a lazy grid item. A Box
 * stacks three layers in draw order: a cropped background image, a darkening gradient and a text
 * column pinned to the bottom-left corner. The order matters because each later child paints over
 * the earlier ones.
 */
package com.example.perfectbody.feature.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.perfectbody.R

/**
 * Declared as a LazyGridItemScope extension, so it can only be called inside a lazy grid item's
 * content block.
 */
@Composable
private fun LazyGridItemScope.MainMenuBanner() {

// Banner

    Box(

        modifier = Modifier

            .fillMaxWidth()

            .height(200.dp)

            .clip(androidx.compose.foundation.shape.RoundedCornerShape(24.dp))

    ) {

        // Crop scales the image until it fills the whole box and cuts off the overflow, so no
        // empty bands show inside the rounded frame.
        androidx.compose.foundation.Image(

            painter = painterResource(R.drawable.banner_dashboard_hero),

            contentDescription = null,

            modifier = Modifier.fillMaxSize(),

            contentScale = androidx.compose.ui.layout.ContentScale.Crop

        )

        // Fades from transparent at the top to 70% black at the bottom, so the white title stays
        // readable over the image.
        Box(

            modifier = Modifier.fillMaxSize().background(

                Brush.verticalGradient(

                    listOf(

                        Color.Transparent,

                        Color.Black.copy(alpha = 0.7f)

                    )

                )

            )

        )

        // Anchored to the bottom-start corner with a 20dp inset, where the gradient is darkest.
        Column(

            modifier = Modifier.align(Alignment.BottomStart).padding(20.dp),

            verticalArrangement = Arrangement.Top,

            horizontalAlignment = Alignment.Start

        ) {

            Text(

                text = "Perfect Body",

                color = Color.White,

                fontWeight = FontWeight.ExtraBold,

                style = MaterialTheme.typography.headlineLarge

            )

            Text(

                text = "Главное меню",

                color = Color(0xFF00C9A7),

                style = MaterialTheme.typography.bodyLarge

            )

        }

    }

}
