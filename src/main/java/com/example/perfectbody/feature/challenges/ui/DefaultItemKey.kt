/*
 * A key function that returns null for whatever item it is given.
 */
package com.example.perfectbody.feature.challenges.ui

private object DefaultItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
