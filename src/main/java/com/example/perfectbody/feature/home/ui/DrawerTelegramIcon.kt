/*
 * Uses the rounded send icon at 22dp for the Telegram entry; its null description keeps it out of
 * accessibility announcements.
 */
package com.example.perfectbody.feature.home.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Send
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun DrawerTelegramIcon() {

    Icon(Icons.Rounded.Send, null, Modifier.size(22.dp))

}
