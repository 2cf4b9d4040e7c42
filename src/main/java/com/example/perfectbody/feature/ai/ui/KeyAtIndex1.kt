/*
 * Turns an item-based key function into an index-based one over items.
 */
package com.example.perfectbody.feature.ai.ui

private class KeyAtIndex1(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items.get(index))
    }
}
