/*
 * Adapts an item-based contentType function to index lookups by reading items at that index.
 */
package com.example.perfectbody.feature.ai.ui

private class ContentTypeAtIndex1(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Throws IndexOutOfBoundsException when index falls outside items.
        return contentType(items.get(index))
    }
}
