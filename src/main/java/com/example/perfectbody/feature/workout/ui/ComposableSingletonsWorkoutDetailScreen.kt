/*
 * Holds the workout detail screen's reusable composable content blocks as singleton fields, so
 * call sites share one lambda instance and never build a new one on each recomposition. Most
 * fields wrap a block object with composableLambdaInstance and a fixed integer key, then cast the
 * result to the function shape callers expect. That shape is either plain, RowScope-receiver or
 * LazyItemScope-receiver. Fields 14 through 17 are plain lambdas that each render a fixed Russian
 * text label.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Kotlin initializes every field in declaration order the first time any member of this object is
 * touched, and after that each field keeps the same instance.
 */
object ComposableSingletonsWorkoutDetailScreen {
    /**
     * The key names this block's group in the composition, so changing it makes the runtime treat
     * the content as a different group. tracked = false is passed for every wrapped block here.
     */
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
        key = -1628039858,
        tracked = false,
        block = `ComposableSingletons$WorkoutDetailScreenKt$1`.INSTANCE
    ) as @Composable () -> Unit
    /**
     * The block suffix does not follow the field number: lambda_2 wraps $12 and lambda_10 wraps
     * $2. To find a field's content, look it up by its suffix, not by its position.
     */
    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(
        key = -1248221139,
        tracked = false,
        block = `ComposableSingletons$WorkoutDetailScreenKt$12`.INSTANCE
    ) as @Composable () -> Unit
    internal val lambda_3: @Composable () -> Unit = composableLambdaInstance(
        key = -1522374404,
        tracked = false,
        block = `ComposableSingletons$WorkoutDetailScreenKt$23`.INSTANCE
    ) as @Composable () -> Unit
    /**
     * With a RowScope receiver, this block can only be called where a Row scope is in force, for
     * example as the content slot of a Material3 Button.
     */
    internal val lambda_4: @Composable RowScope.() -> Unit = composableLambdaInstance(
        key = 387699052,
        tracked = false,
        block = `ComposableSingletons$WorkoutDetailScreenKt$28`.INSTANCE
    ) as @Composable RowScope.() -> Unit
    /**
     * With a LazyItemScope receiver, this block must be called from inside an item of a lazy list
     * or grid.
     */
    internal val lambda_5: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
        key = -1754405773,
        tracked = false,
        block = `ComposableSingletons$WorkoutDetailScreenKt$29`.INSTANCE
    ) as @Composable LazyItemScope.() -> Unit
    internal val lambda_6: @Composable () -> Unit = composableLambdaInstance(
        key = 27953487,
        tracked = false,
        block = `ComposableSingletons$WorkoutDetailScreenKt$30`.INSTANCE
    ) as @Composable () -> Unit
    internal val lambda_7: @Composable () -> Unit = composableLambdaInstance(
        key = 445123054,
        tracked = false,
        block = `ComposableSingletons$WorkoutDetailScreenKt$31`.INSTANCE
    ) as @Composable () -> Unit
    internal val lambda_8: @Composable RowScope.() -> Unit = composableLambdaInstance(
        key = 1858109248,
        tracked = false,
        block = `ComposableSingletons$WorkoutDetailScreenKt$32`.INSTANCE
    ) as @Composable RowScope.() -> Unit
    internal val lambda_9: @Composable RowScope.() -> Unit = composableLambdaInstance(
        key = 1215603305,
        tracked = false,
        block = `ComposableSingletons$WorkoutDetailScreenKt$33`.INSTANCE
    ) as @Composable RowScope.() -> Unit
    internal val lambda_10: @Composable RowScope.() -> Unit = composableLambdaInstance(
        key = 216040009,
        tracked = false,
        block = `ComposableSingletons$WorkoutDetailScreenKt$2`.INSTANCE
    ) as @Composable RowScope.() -> Unit
    internal val lambda_11: @Composable RowScope.() -> Unit = composableLambdaInstance(
        key = -2120519883,
        tracked = false,
        block = `ComposableSingletons$WorkoutDetailScreenKt$3`.INSTANCE
    ) as @Composable RowScope.() -> Unit
    internal val lambda_12: @Composable RowScope.() -> Unit = composableLambdaInstance(
        key = 431497092,
        tracked = false,
        block = `ComposableSingletons$WorkoutDetailScreenKt$4`.INSTANCE
    ) as @Composable RowScope.() -> Unit
    internal val lambda_13: @Composable () -> Unit = composableLambdaInstance(
        key = -1592130487,
        tracked = false,
        block = `ComposableSingletons$WorkoutDetailScreenKt$5`.INSTANCE
    ) as @Composable () -> Unit
    /**
     * Unlike the wrapped fields above, this and the next three are ordinary lambdas with no
     * explicit group key. Each is still created once, and editing its literal changes the text
     * wherever the field is passed.
     */
    internal val lambda_14: @Composable () -> Unit ={
        Text("Название (напр. День ног)")
    }
    /**
     * Receives RowScope, so it can be passed straight to a button's content slot, as can
     * lambda_16.
     */
    internal val lambda_15: @Composable RowScope.() -> Unit = {
        Text("Добавить")
    }
    internal val lambda_16: @Composable RowScope.() -> Unit = {
        Text("Отмена")
    }

    internal val lambda_17: @Composable () -> Unit = {
        Text(text = "Добавить упражнение")
    }
    /**
     * From here on the fields go back to the wrapped form with explicit keys.
     */
    internal val lambda_18: @Composable () -> Unit = composableLambdaInstance(
        key = 678230792,
        tracked = false,
        block = `ComposableSingletons$WorkoutDetailScreenKt$10`.INSTANCE
    ) as @Composable () -> Unit
    internal val lambda_19: @Composable () -> Unit = composableLambdaInstance(
        key = 1652069567,
        tracked = false,
        block = `ComposableSingletons$WorkoutDetailScreenKt$11`.INSTANCE
    ) as @Composable () -> Unit
    internal val lambda_20: @Composable RowScope.() -> Unit = composableLambdaInstance(
        key = -726843091,
        tracked = false,
        block = `ComposableSingletons$WorkoutDetailScreenKt$13`.INSTANCE
    ) as @Composable RowScope.() -> Unit
    internal val lambda_21: @Composable () -> Unit = composableLambdaInstance(
        key = -529457362,
        tracked = false,
        block = `ComposableSingletons$WorkoutDetailScreenKt$14`.INSTANCE
    ) as @Composable () -> Unit
    internal val lambda_22: @Composable () -> Unit = composableLambdaInstance(
        key = -235758747,
        tracked = false,
        block = `ComposableSingletons$WorkoutDetailScreenKt$15`.INSTANCE
    ) as @Composable () -> Unit
    internal val lambda_23: @Composable () -> Unit = composableLambdaInstance(
        key = -2087277238,
        tracked = false,
        block = `ComposableSingletons$WorkoutDetailScreenKt$16`.INSTANCE
    ) as @Composable () -> Unit
    internal val lambda_24: @Composable () -> Unit = composableLambdaInstance(
        key = 1556095471,
        tracked = false,
        block = `ComposableSingletons$WorkoutDetailScreenKt$17`.INSTANCE
    ) as @Composable () -> Unit
    internal val lambda_25: @Composable () -> Unit = composableLambdaInstance(
        key = -400051442,
        tracked = false,
        block = `ComposableSingletons$WorkoutDetailScreenKt$18`.INSTANCE
    ) as @Composable () -> Unit
    internal val lambda_26: @Composable () -> Unit = composableLambdaInstance(
        key = 21029075,
        tracked = false,
        block = `ComposableSingletons$WorkoutDetailScreenKt$19`.INSTANCE
    ) as @Composable () -> Unit
    internal val lambda_27: @Composable () -> Unit = composableLambdaInstance(
        key = 1892607434,
        tracked = false,
        block = `ComposableSingletons$WorkoutDetailScreenKt$20`.INSTANCE
    ) as @Composable () -> Unit
    internal val lambda_28: @Composable () -> Unit = composableLambdaInstance(
        key = 612282150,
        tracked = false,
        block = `ComposableSingletons$WorkoutDetailScreenKt$21`.INSTANCE
    ) as @Composable () -> Unit
    internal val lambda_29: @Composable RowScope.() -> Unit = composableLambdaInstance(
        key = 1366319806,
        tracked = false,
        block = `ComposableSingletons$WorkoutDetailScreenKt$22`.INSTANCE
    ) as @Composable RowScope.() -> Unit
    internal val lambda_30: @Composable () -> Unit = composableLambdaInstance(
        key = -1169831465,
        tracked = false,
        block = `ComposableSingletons$WorkoutDetailScreenKt$24`.INSTANCE
    ) as @Composable () -> Unit
    internal val lambda_31: @Composable () -> Unit = composableLambdaInstance(
        key = 2103680563,
        tracked = false,
        block = `ComposableSingletons$WorkoutDetailScreenKt$25`.INSTANCE
    ) as @Composable () -> Unit
    internal val lambda_32: @Composable RowScope.() -> Unit = composableLambdaInstance(
        key = 1892327831,
        tracked = false,
        block = `ComposableSingletons$WorkoutDetailScreenKt$26`.INSTANCE
    ) as @Composable RowScope.() -> Unit
    internal val lambda_33: @Composable RowScope.() -> Unit = composableLambdaInstance(
        key = 1106329941,
        tracked = false,
        block = `ComposableSingletons$WorkoutDetailScreenKt$27`.INSTANCE
    ) as @Composable RowScope.() -> Unit
}
