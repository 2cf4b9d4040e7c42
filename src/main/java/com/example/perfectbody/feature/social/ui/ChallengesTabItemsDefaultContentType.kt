package com.example.perfectbody.feature.social.ui

// Default content type for lazy items: no content type.
object ChallengesTabItemsDefaultContentType : (Any) -> Any? {
    /**
     * Returns null for every item, the same as the lazy-list default.
     */
    override fun invoke(@Suppress("UNUSED_PARAMETER") it: Any) = null
}
