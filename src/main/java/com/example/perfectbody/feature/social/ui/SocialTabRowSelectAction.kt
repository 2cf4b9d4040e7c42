/*
 * Binds one tab to the selection callback, giving a no-argument click handler.
 */
package com.example.perfectbody.feature.social.ui

internal class SocialTabRowSelectAction(
    private val onTabSelected: (SocialTab) -> Unit,
    private val tab: SocialTab,
) : Function0<Unit> {
    override operator fun invoke() = onTabSelected(tab)
}
