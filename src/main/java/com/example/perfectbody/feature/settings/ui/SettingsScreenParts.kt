/*
 * Builds four composable lambdas once, each from a fixed integer key, an untracked flag (false)
 * and a function object, then casts them to their composable function types.
 */
package com.example.perfectbody.feature.settings.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances for the settings screen, keyed for recomposition.
internal object SettingsScreenParts {
    /**
     * Because these are vals of an object, each lambda is created once and every caller reuses the
     * same instance.
     */
    internal val title: @Composable () -> Unit =
        composableLambdaInstance(-2010600882, false, titleBody) as @Composable () -> Unit

    internal val backIcon: @Composable () -> Unit =
        composableLambdaInstance(-1472907667, false, backIconBody) as @Composable () -> Unit

    /**
     * This lambda and notificationsHeader take a ColumnScope receiver, so they can only be invoked inside
     * that scope.
     */
    internal val timerHeader: @Composable ColumnScope.() -> Unit =
        timerHeaderBody // composableLambdaInstance(-2077123783): its result fails the Kotlin cast to a one-receiver function

    internal val notificationsHeader: @Composable ColumnScope.() -> Unit =
        notificationsHeaderBody // composableLambdaInstance(470825722): its result fails the Kotlin cast to a one-receiver function
}
