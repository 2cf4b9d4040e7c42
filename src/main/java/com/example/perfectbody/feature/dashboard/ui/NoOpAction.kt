package com.example.perfectbody.feature.dashboard.ui

/**
 * Shared handler that does nothing, for callbacks that need no action.
 */
private object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
