// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore) batches, transactions and
// FieldValue, part of the in-memory database in FirebaseFirestore.kt (see there why). A batch or a
// transaction applies all its writes at once, or none if one fails (an update of a missing document).
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task

/**
 * WriteBatch and Transaction collect Write objects that FirebaseFirestore applies together under
 * its lock; a FieldValue stored as a field value turns the field's current value into its new one
 * when the write runs.
 */
class WriteBatch internal constructor(private val firestore: FirebaseFirestore) {
    private val writes = mutableListOf<Write>()

    fun set(documentRef: DocumentReference, data: Any) = apply { writes += Write.set(documentRef, data) }

    fun update(documentRef: DocumentReference, field: String, value: Any?, vararg moreFieldsAndValues: Any?) =
        apply { writes += Write.update(documentRef, Write.fields(field, value, moreFieldsAndValues)) }

    fun delete(documentRef: DocumentReference) = apply { writes += Write.delete(documentRef) }

    fun commit(): Task<Void> = firestore.write(*writes.toTypedArray())
}

class Transaction internal constructor(private val firestore: FirebaseFirestore, private val writes: MutableList<Write>) {
    fun interface Function<TResult> {
        fun apply(transaction: Transaction): TResult
    }

    fun get(documentRef: DocumentReference): DocumentSnapshot = firestore.read(documentRef)

    fun update(documentRef: DocumentReference, data: Map<String, Any>) = apply { writes += Write.update(documentRef, data) }
}

abstract class FieldValue internal constructor() {
    internal abstract fun applyTo(current: Any?): Any?

    companion object {
        @JvmStatic
        fun increment(l: Long): FieldValue = object : FieldValue() {
            override fun applyTo(current: Any?) = when (current) {
                is Long -> current + l
                is Number -> current.toDouble() + l
                else -> l
            }
        }

        @JvmStatic
        fun arrayUnion(vararg elements: Any): FieldValue = object : FieldValue() {
            override fun applyTo(current: Any?) = (current as? List<*>).orEmpty().let { list -> list + elements.map(::normalize).distinct().filter { it !in list } }
        }

        @JvmStatic
        fun arrayRemove(vararg elements: Any): FieldValue = object : FieldValue() {
            override fun applyTo(current: Any?) = (current as? List<*>).orEmpty() - elements.map(::normalize).toSet()
        }
    }
}
