/*
 * Renders a single semibold 14sp text label for a drawer guide entry, with a fixed accent color
 * and a book emoji prefix.
 */
package com.example.perfectbody.feature.home.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable

private fun DrawerGuideLabel() {

    Text(

        text = "📖  Как пользоваться",

        color = Color(0xFF36D1DC),

        fontSize = 14.sp,

        fontWeight = FontWeight.SemiBold,

        )

}
