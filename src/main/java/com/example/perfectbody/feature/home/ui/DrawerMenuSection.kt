/*
 * Groups a list of DrawerMenuItem entries under one titled section.
 */
package com.example.perfectbody.feature.home.ui

data class DrawerMenuSection(
    val title: String,
    val items: List<DrawerMenuItem>,
)
