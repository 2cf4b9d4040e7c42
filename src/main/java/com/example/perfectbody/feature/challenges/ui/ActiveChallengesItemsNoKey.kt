/*
 * A key function that ignores its item and always returns null.
 */
package com.example.perfectbody.feature.challenges.ui

private object ActiveChallengesItemsNoKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
