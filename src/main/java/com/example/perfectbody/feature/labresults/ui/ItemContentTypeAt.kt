package com.example.perfectbody.feature.labresults.ui

import com.example.perfectbody.feature.labresults.data.LabResultEntity

// Maps a list position to the content type of the item at that position.
private class ItemContentTypeAt(
    private val contentType: (LabResultEntity) -> Any,
    private val items: List<LabResultEntity>
) : (Int) -> Any {
    /**
     * As with the key lookup, index must be within items or this throws.
     */
    override fun invoke(index: Int): Any = contentType(items[index])
}
