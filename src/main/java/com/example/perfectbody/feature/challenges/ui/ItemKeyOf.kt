/*
 * Turns a per-template key function into one that takes an index into items.
 */
package com.example.perfectbody.feature.challenges.ui

import com.example.perfectbody.feature.challenges.data.ChallengeTemplate

private class ItemKeyOf(
    private val key: (ChallengeTemplate) -> Any,
    private val items: List<ChallengeTemplate>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
