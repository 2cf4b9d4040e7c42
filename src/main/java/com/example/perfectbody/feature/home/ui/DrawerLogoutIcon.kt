/*
 * Draws the exit icon at a fixed 22dp size; its null content description marks it as decorative,
 * so accessibility services skip it.
 */
package com.example.perfectbody.feature.home.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun DrawerLogoutIcon() {

    Icon(Icons.Default.ExitToApp, null, Modifier.size(22.dp))

}
