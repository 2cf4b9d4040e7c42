/*
 * Zero-argument action whose invoke does nothing.
 */
package com.example.perfectbody.feature.ai.ui

private class NoOpAction1 : () -> Unit {
    override fun invoke() {
    }
}
