/*
 * A shared callback that does nothing when invoked, for controls that need a handler.
 */
package com.example.perfectbody.feature.dashboard.ui

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
