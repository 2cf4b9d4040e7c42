// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore): no registry reachable here
// serves it, and the server database can't be had. This is a small working in-memory database in the
// process: it really stores documents and answers the queries, snapshot listeners, batches,
// transactions and FieldValue operations PerfectBody uses (only those members). Writes are atomic under
// one lock; listeners get the current result when added and again whenever a write changes it, on the
// writer's thread. Tasks are the real play-services Task type, already complete when returned.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseFirestore private constructor() {
    /** collection path -> document id -> fields */
    private val collections = HashMap<String, HashMap<String, Map<String, Any?>>>()
    private val watches = CopyOnWriteArrayList<Watch<*>>()

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    fun batch() = WriteBatch(this)

    fun <TResult> runTransaction(updateFunction: Transaction.Function<TResult>): Task<TResult> =
        commit { writes -> updateFunction.apply(Transaction(this, writes)) }

    internal fun read(ref: DocumentReference): DocumentSnapshot =
        synchronized(this) { DocumentSnapshot(ref, collections[ref.collectionPath]?.get(ref.id)) }

    internal fun documents(collectionPath: String): List<DocumentSnapshot> = synchronized(this) {
        collections[collectionPath].orEmpty().map { (id, data) -> DocumentSnapshot(DocumentReference(this, collectionPath, id), data) }
    }

    /** Runs [block] under the lock, then applies the writes it gathered all together, or none if one fails. */
    internal fun <T> commit(block: (MutableList<Write>) -> T): Task<T> =
        try { Tasks.forResult(applyWrites(block)) } catch (e: Exception) { Tasks.forException(e) }

    internal fun write(vararg writes: Write): Task<Void> =
        try { applyWrites { it += writes }; Tasks.forResult<Void>(null) } catch (e: Exception) { Tasks.forException(e) }

    private fun <T> applyWrites(block: (MutableList<Write>) -> T): T {
        val result = synchronized(this) {
            val writes = mutableListOf<Write>()
            val result = block(writes)
            val staged = LinkedHashMap<DocumentReference, Map<String, Any?>?>()
            for (write in writes) {
                val current = if (write.ref in staged) staged[write.ref] else read(write.ref).data
                staged[write.ref] = write.apply(current)
            }
            staged.forEach { (ref, data) ->
                if (data == null) collections[ref.collectionPath]?.remove(ref.id)
                else collections.getOrPut(ref.collectionPath) { HashMap() }[ref.id] = data
            }
            result
        }
        watches.forEach { it.update() }
        return result
    }

    internal fun <T> watch(snapshot: () -> T, key: (T) -> Any?, listener: EventListener<T>): ListenerRegistration {
        val watch = Watch(snapshot, key, listener)
        watches += watch
        watch.update()
        return ListenerRegistration { watches.remove(watch) }
    }

    internal class Watch<T>(val snapshot: () -> T, val key: (T) -> Any?, val listener: EventListener<T>) {
        private var last: Any? = Unit

        @Synchronized
        fun update() {
            val value = snapshot()
            val key = key(value)
            if (key != last) {
                last = key
                listener.onEvent(value, null)
            }
        }
    }

    companion object {
        private val shared by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared
    }
}

/** One write of a batch or transaction: the document's new fields from its current ones (null: none). */
internal class Write(val ref: DocumentReference, val apply: (Map<String, Any?>?) -> Map<String, Any?>?) {
    companion object {
        fun set(ref: DocumentReference, data: Any) = Write(ref) { transform(null, data as Map<*, *>) }

        fun update(ref: DocumentReference, fields: Map<*, *>) = Write(ref) { current ->
            transform(current ?: throw FirebaseFirestoreException("NOT_FOUND: No document to update: ${ref.path}"), fields)
        }

        fun delete(ref: DocumentReference) = Write(ref) { null }

        fun fields(field: String, value: Any?, more: Array<out Any?>) =
            (listOf(field, value) + more).chunked(2).associate { (k, v) -> k as String to v }

        private fun transform(base: Map<String, Any?>?, fields: Map<*, *>): Map<String, Any?> =
            LinkedHashMap(base.orEmpty()).apply {
                fields.forEach { (k, v) -> this[k as String] = if (v is FieldValue) v.applyTo(this[k]) else normalize(v) }
            }
    }
}

/** Values as Firestore keeps them: whole numbers as Long, floating ones as Double, copies of lists and maps. */
internal fun normalize(value: Any?): Any? = when (value) {
    is Int, is Short, is Byte -> (value as Number).toLong()
    is Float -> value.toDouble()
    is Date -> Date(value.time)
    is List<*> -> value.map(::normalize)
    is Array<*> -> value.map(::normalize)
    is Map<*, *> -> value.entries.associate { (k, v) -> k.toString() to normalize(v) }
    else -> value
}

/** Firestore's order of values: by type first (null, boolean, number, date, string), then by value. */
internal fun typeRank(v: Any?) = when (v) { null -> 0; is Boolean -> 1; is Number -> 2; is Date -> 3; is String -> 4; else -> 5 }

internal fun compareValues(a: Any?, b: Any?): Int {
    if (typeRank(a) != typeRank(b)) return typeRank(a).compareTo(typeRank(b))
    return when (a) {
        is Boolean -> a.compareTo(b as Boolean)
        is Long -> if (b is Long) a.compareTo(b) else a.toDouble().compareTo((b as Number).toDouble())
        is Number -> a.toDouble().compareTo((b as Number).toDouble())
        is Date -> a.compareTo(b as Date)
        is String -> a.compareTo(b as String)
        else -> 0
    }
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class FirebaseFirestoreException(message: String) : Exception(message)
