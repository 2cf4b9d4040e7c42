/*
 * Draws a full-width bottom button labelled by SaveLabel.content whose click returns to the
 * previous screen through NavigateUpAction.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

internal class BottomButtonContent(private val navController: NavController) {
    @Composable
    operator fun invoke() {
        // The 16dp padding comes before navigationBarsPadding, so the button also keeps clear of
        // the system navigation bar. The click only calls navigateUp and writes no data itself.
        Button(onClick = NavigateUpAction(navController), modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .navigationBarsPadding(), colors = ButtonDefaults.buttonColors(containerColor = Color(4278241703L)), content = SaveLabel.content)
    }
}
