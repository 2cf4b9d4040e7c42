/*
 * Adapts a per-challenge content-type function to the index-based form a lazy list takes, by
 * looking each index up in items.
 */
package com.example.perfectbody.feature.social.ui

import com.example.perfectbody.feature.social.data.GlobalChallenge

class ChallengesTabItemsContentType(
    private val contentType: (GlobalChallenge) -> Any,
    private val items: List<GlobalChallenge>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = contentType(items[index])
}
