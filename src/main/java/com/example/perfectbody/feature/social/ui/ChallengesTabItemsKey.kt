/*
 * Turns a per-challenge key function into an index-based one for a lazy list, so index 2 yields
 * key(items[2]).
 */
package com.example.perfectbody.feature.social.ui

import com.example.perfectbody.feature.social.data.GlobalChallenge

class ChallengesTabItemsKey(
    private val key: (GlobalChallenge) -> Any,
    private val items: List<GlobalChallenge>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
