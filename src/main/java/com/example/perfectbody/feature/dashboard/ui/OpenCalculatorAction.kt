/*
 * Navigation callback that opens the "calculator" route when a dashboard control invokes it.
 */
package com.example.perfectbody.feature.dashboard.ui

import androidx.navigation.NavController

internal class OpenCalculatorAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("calculator")
    }
}
