/*
 * Sorts group names by weight, largest first; names missing from the map count as 1f, so with
 * {"a": 2f} "a" precedes an unmapped "b".
 */
package com.example.perfectbody.feature.periodization.data

internal class GroupWeightDescendingComparator(
    private val groupWeights: Map<String, Float>
) : Comparator<String> {
    override fun compare(a: String, b: String): Int {
        val aWeight = groupWeights[a] ?: 1f
        val bWeight = groupWeights[b] ?: 1f
        return compareValues(bWeight, aWeight)
    }
}
