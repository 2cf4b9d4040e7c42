/*
 * Function object that ignores its argument and returns null for any item.
 */
package com.example.perfectbody.feature.progress.ui

// 网格项的默认函数，对任何项都返回 null
internal object PhotoGridDefaultKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
