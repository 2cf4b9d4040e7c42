/*
 * Zero-argument action that has no effect when called.
 */
package com.example.perfectbody.feature.ai.ui

private class NoOpAction2 : () -> Unit {
    override fun invoke() {
    }
}
