// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore) documents, part of the
// in-memory database in FirebaseFirestore.kt (see there why). Only the members PerfectBody calls.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Date

/**
 * DocumentReference names one document by collection path and id and hands reads, writes and
 * listeners to its FirebaseFirestore, whose DocumentSnapshot holds the fields read, null when
 * absent.
 */
class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    val id: String,
) {
    internal val path get() = "$collectionPath/$id"

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(firestore.read(this))

    fun set(data: Any): Task<Void> = firestore.write(Write.set(this, data))

    fun update(data: Map<String, Any>): Task<Void> = firestore.write(Write.update(this, data))

    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void> =
        firestore.write(Write.update(this, Write.fields(field, value, moreFieldsAndValues)))

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        firestore.watch({ firestore.read(this) }, { it.data }, listener)

    override fun equals(other: Any?) = other is DocumentReference && other.path == path

    override fun hashCode() = path.hashCode()
}

class DocumentSnapshot internal constructor(val reference: DocumentReference, internal val data: Map<String, Any?>?) {
    val id: String get() = reference.id

    fun exists() = data != null

    fun get(field: String): Any? = data?.get(field)

    fun getString(field: String) = get(field) as String?

    fun getLong(field: String) = (get(field) as Number?)?.toLong()

    fun getBoolean(field: String) = get(field) as Boolean?

    fun getDate(field: String) = get(field) as Date?
}
