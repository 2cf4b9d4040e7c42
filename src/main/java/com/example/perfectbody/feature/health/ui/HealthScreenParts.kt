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
internal object HealthScreenParts {
    /**
     * A body without a receiver maps to Function2, taking Composer and Int.
     */
    internal val title: Function2<Composer, Int, Unit> = composableLambdaInstance(
        153727291,
        false,
        titleBody
    ) as Function2<Composer, Int, Unit>

    internal val loadingText: Function2<Composer, Int, Unit> = composableLambdaInstance(
        690402650,
        false,
        loadingTextBody
    ) as Function2<Composer, Int, Unit>

    internal val connectIntro: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1157570578,
        false,
        connectIntroBody
    ) as Function2<Composer, Int, Unit>

    /**
     * A RowScope receiver makes the type Function3 with the scope first, so this body fits only a
     * row-scoped slot.
     */
    internal val installLabel: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        996348526,
        false,
        installLabelBody
    ) as Function3<RowScope, Composer, Int, Unit>

    internal val grantAccessLabel: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -273051459,
        false,
        grantAccessLabelBody
    ) as Function3<RowScope, Composer, Int, Unit>

    internal val notSupportedNotice: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(
        -1708062657,
        false,
        notSupportedNoticeBody
    ) as Function3<ColumnScope, Composer, Int, Unit>

    /**
     * Wraps the benefits-card body from benefitsListBody, whose ColumnScope
     * receiver sets this type.
     */
    internal val benefitsList: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(
        809770924,
        false,
        benefitsListBody
    ) as Function3<ColumnScope, Composer, Int, Unit>

    /**
     * Wraps the bold "Сегодня" header, typed for a lazy-list item slot.
     */
    internal val todayHeader: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        1407639156,
        false,
        todayHeaderBody
    ) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val activityHeader: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        74847842,
        false,
        activityHeaderBody
    ) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val weeklyStepsHeader: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        917983259,
        false,
        weeklyStepsHeaderBody
    ) as Function3<LazyItemScope, Composer, Int, Unit>
}
