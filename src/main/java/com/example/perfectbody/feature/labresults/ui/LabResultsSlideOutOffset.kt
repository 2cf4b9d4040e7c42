/*
 * Returning the full height makes the button slide out fully downward.
 */
package com.example.perfectbody.feature.labresults.ui

internal object LabResultsSlideOutOffset : (Int) -> Int {
  override fun invoke(offset: Int): Int {
    return offset
  }
}
