package com.example.perfectbody.feature.social.ui

// Default content type for lazy items: no content type.
object FeedItemsDefaultContentType : (Any) -> Any? {
    /**
     * Returns null for every feed item, the same as the lazy-list default.
     */
    override fun invoke(@Suppress("UNUSED_PARAMETER") it: Any) = null
}
