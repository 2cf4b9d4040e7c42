package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Content lambdas of the add-food dialog, created once and shared by every call site.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$AddFoodDialogWithScannerKt` {
    /**
     * The integer is the group key Compose uses to identify this lambda. Keep each key unchanged
     * and distinct from the others in this object. The false argument is the tracked flag.
     */
    @JvmField
    var lambda_1: Function3<RowScope, Composer, Int, Unit> = `ComposableSingletons$AddFoodDialogWithScannerKt$1`.INSTANCE // composableLambdaInstance(-1116891578): its result fails the cast to Function3
    @JvmField
    var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(1795423989, false,
        `ComposableSingletons$AddFoodDialogWithScannerKt$5`.INSTANCE
    ) as Function2<Composer, Int, Unit>
    @JvmField
    var lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(427732727, false,
        `ComposableSingletons$AddFoodDialogWithScannerKt$6`.INSTANCE
    ) as Function2<Composer, Int, Unit>
    @JvmField
    var lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(1943445470, false,
        `ComposableSingletons$AddFoodDialogWithScannerKt$7`.INSTANCE
    ) as Function2<Composer, Int, Unit>
    @JvmField
    var lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(476532625, false,
        `ComposableSingletons$AddFoodDialogWithScannerKt$8`.INSTANCE
    ) as Function2<Composer, Int, Unit>
    @JvmField
    var lambda_6: Function2<Composer, Int, Unit> = composableLambdaInstance(-909197126, false,
        `ComposableSingletons$AddFoodDialogWithScannerKt$9`.INSTANCE
    ) as Function2<Composer, Int, Unit>
    @JvmField
    var lambda_7: Function2<Composer, Int, Unit> = composableLambdaInstance(588248985, false,
        `ComposableSingletons$AddFoodDialogWithScannerKt$10`.INSTANCE
    ) as Function2<Composer, Int, Unit>
    @JvmField
    var lambda_8: Function2<Composer, Int, Unit> = composableLambdaInstance(257315404, false,
        `ComposableSingletons$AddFoodDialogWithScannerKt$11`.INSTANCE
    ) as Function2<Composer, Int, Unit>
    @JvmField
    var lambda_9: Function2<Composer, Int, Unit> = composableLambdaInstance(308000397, false,
        `ComposableSingletons$AddFoodDialogWithScannerKt$12`.INSTANCE
    ) as Function2<Composer, Int, Unit>
    /**
     * Field numbers do not follow the class suffixes: lambda_10 wraps $2 and lambda_2 wraps $5.
     * Pair fields by suffix, not by number.
     */
    @JvmField
    var lambda_10: Function2<Composer, Int, Unit> = composableLambdaInstance(358685390, false,
        `ComposableSingletons$AddFoodDialogWithScannerKt$2`.INSTANCE
    ) as Function2<Composer, Int, Unit>
    @JvmField
    var lambda_11: Function3<RowScope, Composer, Int, Unit> = `ComposableSingletons$AddFoodDialogWithScannerKt$3`.INSTANCE // composableLambdaInstance(-1049385996): its result fails the cast to Function3
    @JvmField
    var lambda_12: Function3<RowScope, Composer, Int, Unit> = `ComposableSingletons$AddFoodDialogWithScannerKt$4`.INSTANCE // composableLambdaInstance(-995930487): its result fails the cast to Function3

    /**
     * Each getter reads the field at call time. Because the fields are var, reassigning one
     * changes what every later caller receives.
     */
    internal fun getLambda_1(): Function3<RowScope, Composer, Int, Unit> = lambda_1

    internal fun getLambda_10(): Function2<Composer, Int, Unit> = lambda_10

    internal fun getLambda_11(): Function3<RowScope, Composer, Int, Unit> = lambda_11

    internal fun getLambda_12(): Function3<RowScope, Composer, Int, Unit> = lambda_12

    internal fun getLambda_2(): Function2<Composer, Int, Unit> = lambda_2

    internal fun getLambda_3(): Function2<Composer, Int, Unit> = lambda_3

    internal fun getLambda_4(): Function2<Composer, Int, Unit> = lambda_4

    internal fun getLambda_5(): Function2<Composer, Int, Unit> = lambda_5

    internal fun getLambda_6(): Function2<Composer, Int, Unit> = lambda_6

    internal fun getLambda_7(): Function2<Composer, Int, Unit> = lambda_7

    internal fun getLambda_8(): Function2<Composer, Int, Unit> = lambda_8

    internal fun getLambda_9(): Function2<Composer, Int, Unit> = lambda_9
}
