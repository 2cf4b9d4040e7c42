/*
 * Click handler bound to one feed activity that sends that activity's id to onLike.
 */
package com.example.perfectbody.feature.social.ui

import com.example.perfectbody.feature.social.data.FeedActivity

internal class LikeActivityAction(
    private val onLike: (String) -> Unit,
    private val activity: FeedActivity
) : () -> Unit {
    override fun invoke() {
        onLike(activity.id)
    }
}
