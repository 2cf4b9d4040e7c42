/*
 * Content-type function that returns null for every item.
 */
package com.example.perfectbody.feature.ai.ui

private class NullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
