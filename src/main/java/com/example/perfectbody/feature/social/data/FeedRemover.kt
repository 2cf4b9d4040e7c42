/*
 * Wraps a Firestore listener registration as a callback that detaches it when called.
 */
package com.example.perfectbody.feature.social.data

import com.google.firebase.firestore.ListenerRegistration

internal class FeedRemover(
    private val listener: ListenerRegistration
) : () -> Unit {
    override fun invoke() { listener.remove() }
}
