/*
 * Orders map entries by list size, largest list first, via swapped compareValues arguments.
 */
package com.example.perfectbody.feature.ai.data

internal object EntrySizeDescendingComparator : java.util.Comparator<Map.Entry<*, List<*>>> {
    override fun compare(a: Map.Entry<*, List<*>>, b: Map.Entry<*, List<*>>): Int = compareValues(b.value.size, a.value.size)
}
