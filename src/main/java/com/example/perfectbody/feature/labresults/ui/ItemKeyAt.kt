package com.example.perfectbody.feature.labresults.ui

import com.example.perfectbody.feature.labresults.data.LabResultEntity

// Maps a list position to the key of the item at that position.
private class ItemKeyAt(
    private val key: (LabResultEntity) -> Any,
    private val items: List<LabResultEntity>
) : (Int) -> Any {
    /**
     * items is read at call time, so an index outside the list throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
