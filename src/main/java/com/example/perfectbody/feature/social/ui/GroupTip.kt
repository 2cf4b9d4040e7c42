/*
 * Pairs a title with a description as one group tip.
 */
package com.example.perfectbody.feature.social.ui

data class GroupTip(
    val title: String,
    val description: String
)
