package com.example.perfectbody.feature.labresults.ui

import com.example.perfectbody.feature.labresults.data.LabResultEntity

// Default content type: every item has none.
private object NoContentType : (LabResultEntity) -> Nothing? {
    /**
     * Every item gets null, so all items share one type.
     */
    override fun invoke(item: LabResultEntity): Nothing? = null
}
