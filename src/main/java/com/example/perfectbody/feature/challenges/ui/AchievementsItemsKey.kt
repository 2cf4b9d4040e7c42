/*
 * Maps an index to a key by applying key to the item stored at that index.
 */
package com.example.perfectbody.feature.challenges.ui

private class AchievementsItemsKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
