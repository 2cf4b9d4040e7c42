package com.example.perfectbody.feature.social.ui

/** The top bar's profile button opens the profile dialog (create or edit). */
internal class SocialScreenTopBarActionClick(
    private val viewModel: SocialViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.showProfileDialog()
}
