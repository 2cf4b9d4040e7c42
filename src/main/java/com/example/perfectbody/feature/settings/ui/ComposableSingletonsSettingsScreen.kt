/*
 * Builds four composable lambdas once, each from a fixed integer key, an untracked flag (false)
 * and a function object, then casts them to their composable function types.
 */
package com.example.perfectbody.feature.settings.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances for the settings screen, keyed for recomposition.
internal object `ComposableSingletons$SettingsScreenKt` {
    /**
     * Because these are vals of an object, each lambda is created once and every caller reuses the
     * same instance.
     */
    internal val lambda_1: @Composable () -> Unit =
        composableLambdaInstance(-2010600882, false, `ComposableSingletons$SettingsScreenKt$1`) as @Composable () -> Unit

    internal val lambda_2: @Composable () -> Unit =
        composableLambdaInstance(-1472907667, false, `ComposableSingletons$SettingsScreenKt$2`) as @Composable () -> Unit

    /**
     * This lambda and lambda_4 take a ColumnScope receiver, so they can only be invoked inside
     * that scope.
     */
    internal val lambda_3: @Composable ColumnScope.() -> Unit =
        `ComposableSingletons$SettingsScreenKt$3` // composableLambdaInstance(-2077123783): its result fails the Kotlin cast to a one-receiver function

    internal val lambda_4: @Composable ColumnScope.() -> Unit =
        `ComposableSingletons$SettingsScreenKt$4` // composableLambdaInstance(470825722): its result fails the Kotlin cast to a one-receiver function
}
