/*
 * Content-type function that returns null for every item.
 */
package com.example.perfectbody.feature.nutrition.ui

private object AddFoodDialogNoContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
