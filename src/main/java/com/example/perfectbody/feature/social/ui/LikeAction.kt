/*
 * Wraps a no-argument like callback as a function object and forwards each call to it.
 */
package com.example.perfectbody.feature.social.ui

internal class LikeAction(
    private val onLike: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onLike()
    }
}
