/*
 * Wraps each composable body value of the health screen once with composableLambdaInstance and
 * exposes the results as fields of a singleton object, so callers reuse one instance instead of
 * building a new lambda per call. Each field pairs an integer key with one body value, and the
 * false argument marks the lambda as untracked. Fields are created when the object is first
 * accessed, so every referenced body value must exist by then.
 */
package com.example.perfectbody.feature.health.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

/**
 * The casts view each wrapped lambda through its plain function shape, where Composer and an Int
 * of change flags trail any receiver.
 */
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsHealthScreenKt {
    /**
     * A body without a receiver maps to Function2, taking Composer and Int.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        153727291,
        false,
        ComposableSingletonsHealthScreenKt1
    ) as Function2<Composer, Int, Unit>

    /**
     * Field numbers do not follow body numbers: this field wraps
     * ComposableSingletonsHealthScreenKt3, and ComposableSingletonsHealthScreenKt2 is wrapped by
     * lambda_10.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        690402650,
        false,
        ComposableSingletonsHealthScreenKt3
    ) as Function2<Composer, Int, Unit>

    internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1157570578,
        false,
        ComposableSingletonsHealthScreenKt4
    ) as Function2<Composer, Int, Unit>

    /**
     * A RowScope receiver makes the type Function3 with the scope first, so this body fits only a
     * row-scoped slot.
     */
    internal val lambda_4: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        996348526,
        false,
        ComposableSingletonsHealthScreenKt5
    ) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_5: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -273051459,
        false,
        ComposableSingletonsHealthScreenKt6
    ) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_6: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(
        -1708062657,
        false,
        ComposableSingletonsHealthScreenKt7
    ) as Function3<ColumnScope, Composer, Int, Unit>

    /**
     * Wraps the benefits-card body from ComposableSingletonsHealthScreenKt8, whose ColumnScope
     * receiver sets this type.
     */
    internal val lambda_7: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(
        809770924,
        false,
        ComposableSingletonsHealthScreenKt8
    ) as Function3<ColumnScope, Composer, Int, Unit>

    /**
     * Wraps the bold "Сегодня" header, typed for a lazy-list item slot.
     */
    internal val lambda_8: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        1407639156,
        false,
        ComposableSingletonsHealthScreenKt9
    ) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lambda_9: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        74847842,
        false,
        ComposableSingletonsHealthScreenKt10
    ) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lambda_10: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        917983259,
        false,
        ComposableSingletonsHealthScreenKt2
    ) as Function3<LazyItemScope, Composer, Int, Unit>
}
