/*
 * Stateless callback that does nothing when invoked; one shared instance serves every use.
 */
package com.example.perfectbody.feature.nutrition.ui

internal object MealSectionDeleteMenuNoOp : () -> Unit {
    override fun invoke() = Unit
}
