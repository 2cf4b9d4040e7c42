/*
 * Gives the content type for a position by applying contentType to the item stored there.
 */
package com.example.perfectbody.feature.ai.ui

private class ContentTypeAtIndex2(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside 0 until items.size throws.
        return contentType(items.get(index))
    }
}
