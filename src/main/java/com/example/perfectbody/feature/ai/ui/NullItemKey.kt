/*
 * Key function returning null for each item, whatever it is.
 */
package com.example.perfectbody.feature.ai.ui

private class NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
