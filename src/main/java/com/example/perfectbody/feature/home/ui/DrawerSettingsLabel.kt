/*
 * Shows the settings text at 14sp, the same size as the other drawer labels.
 */
package com.example.perfectbody.feature.home.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
private fun DrawerSettingsLabel() {

    Text("Настройки", fontSize = 14.sp)

}
