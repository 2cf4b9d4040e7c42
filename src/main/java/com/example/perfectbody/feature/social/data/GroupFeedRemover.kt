/*
 * Wraps the group members listener as a callback that detaches it.
 */
package com.example.perfectbody.feature.social.data

import com.google.firebase.firestore.ListenerRegistration

internal class GroupFeedRemover(
    private val membersListener: ListenerRegistration
) : () -> Unit {
    override fun invoke() { membersListener.remove() }
}
