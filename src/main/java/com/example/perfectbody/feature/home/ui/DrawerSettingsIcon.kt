/*
 * Draws the rounded settings icon at 22dp, the size the other drawer icons use; its null
 * description marks it as decorative for accessibility.
 */
package com.example.perfectbody.feature.home.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun DrawerSettingsIcon() {

    Icon(Icons.Rounded.Settings, null, Modifier.size(22.dp))

}
