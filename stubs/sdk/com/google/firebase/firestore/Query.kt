// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore) queries, part of the in-memory
// database in FirebaseFirestore.kt (see there why). Filters, order and limit are answered as Firestore
// does: an ordered field must be present, ties and unordered results go by document id, and an 'in'
// filter takes at most 10 values.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Each where, orderBy or limit call returns a new Query with the earlier filters plus its own, so
 * chains never change a query; run reads the collection, keeps documents passing every filter,
 * sorts by the ordered fields and then by id, and cuts to the limit for both get and snapshot
 * listeners.
 */
open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    private val filters: List<(Map<String, Any?>) -> Boolean> = emptyList(),
    private val orders: List<Pair<String, Direction>> = emptyList(),
    private val limit: Long? = null,
) {
    enum class Direction { ASCENDING, DESCENDING }

    private fun where(field: String, test: (Any?) -> Boolean) =
        Query(firestore, collectionPath, filters + { data -> field in data && test(data[field]) }, orders, limit)

    fun whereEqualTo(field: String, value: Any?): Query = normalize(value).let { v -> where(field) { it == v } }

    fun whereGreaterThan(field: String, value: Any): Query = normalize(value).let { v ->
        where(field) { typeRank(it) == typeRank(v) && compareValues(it, v) > 0 }
    }

    fun whereIn(field: String, values: List<Any?>): Query {
        require(values.isNotEmpty()) { "Invalid Query. A non-empty array is required for 'in' filters." }
        require(values.size <= 10) { "Invalid Query. 'in' filters support a maximum of 10 elements in the value array." }
        val set = values.map(::normalize).toSet()
        return where(field) { it in set }
    }

    fun orderBy(field: String, direction: Direction = Direction.ASCENDING): Query =
        Query(firestore, collectionPath, filters + { field in it }, orders + (field to direction), limit)

    fun limit(limit: Long): Query = Query(firestore, collectionPath, filters, orders, limit)

    internal fun run(): QuerySnapshot {
        var comparator: Comparator<DocumentSnapshot> = compareBy { it.id }
        for ((field, direction) in orders.asReversed()) {
            val byField = Comparator<DocumentSnapshot> { a, b -> compareValues(a.get(field), b.get(field)) }
            comparator = (if (direction == Direction.DESCENDING) byField.reversed() else byField).then(comparator)
        }
        val docs = firestore.documents(collectionPath).filter { doc -> filters.all { it(doc.data!!) } }.sortedWith(comparator)
        return QuerySnapshot(if (limit != null) docs.take(limit.toInt()) else docs)
    }

    fun get(): Task<QuerySnapshot> = Tasks.forResult(run())

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        firestore.watch(::run, { snap -> snap.documents.map { it.id to it.data } }, listener)
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) : Query(firestore, path) {
    fun document(documentPath: String) = DocumentReference(firestore, collectionPath, documentPath)
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) {
    val isEmpty: Boolean get() = documents.isEmpty()
}
