/*
 * Turns a per-template content-type function into one that takes an index into items.
 */
package com.example.perfectbody.feature.challenges.ui

import com.example.perfectbody.feature.challenges.data.ChallengeTemplate

private class ItemContentTypeOf(
    private val contentType: (ChallengeTemplate) -> Any?,
    private val items: List<ChallengeTemplate>,
) : (Int) -> Any? {
    /**
     * An index outside items throws from the list access.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
