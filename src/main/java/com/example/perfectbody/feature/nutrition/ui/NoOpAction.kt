/*
 * Holds one shared action that does nothing when invoked.
 */
package com.example.perfectbody.feature.nutrition.ui

private object NoOpAction : () -> Unit { override fun invoke() {} }
