/*
 * Returning the full height makes the button slide in from just below.
 */
package com.example.perfectbody.feature.labresults.ui

internal object LabResultsSlideInOffset : (Int) -> Int {
  override fun invoke(offset: Int): Int {
    return offset
  }
}
