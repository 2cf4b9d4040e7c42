/*
 * Wraps a Firestore listener registration as a callback that detaches it.
 */
package com.example.perfectbody.feature.social.data

import com.google.firebase.firestore.ListenerRegistration

internal class MyProfileRemover(
    private val listener: ListenerRegistration
) : () -> Unit {
    override fun invoke() {
        listener.remove()
    }
}
