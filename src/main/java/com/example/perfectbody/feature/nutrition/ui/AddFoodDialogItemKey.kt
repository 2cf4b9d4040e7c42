/*
 * Index-to-key adapter that passes items[index] to key.
 */
package com.example.perfectbody.feature.nutrition.ui

private class AddFoodDialogItemKey(
    private val key: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
