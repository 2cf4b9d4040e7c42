/*
 * Holds the add-food dialog's composable content in reassignable static fields, and each internal
 * getter returns whatever its field holds when it is called. Two-argument lambdas take the
 * Composer and the changed-flags Int, while three-argument ones also take a RowScope receiver for
 * content placed inside a row. Every field is built once, when the object is first initialised.
 * After that, all readers share those instances until a field is reassigned.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Content lambdas of the add-food dialog, created once and shared by every call site.
@Suppress("UNCHECKED_CAST")
object AddFoodDialogWithScannerParts {
    @JvmField
    var scanBarcodeButtonContent: Function3<RowScope, Composer, Int, Unit> = AddFoodDialogScanBarcodeButtonContent.INSTANCE // composableLambdaInstance(-1116891578): its result fails the cast to Function3
    @JvmField
    var addFoodTitle: Function2<Composer, Int, Unit> = composableLambdaInstance(1795423989, false,
        AddFoodDialogAddFoodTitle.INSTANCE
    ) as Function2<Composer, Int, Unit>
    @JvmField
    var newProductTitle: Function2<Composer, Int, Unit> = composableLambdaInstance(427732727, false,
        AddFoodDialogNewProductTitle.INSTANCE
    ) as Function2<Composer, Int, Unit>
    @JvmField
    var searchProductLabel: Function2<Composer, Int, Unit> = composableLambdaInstance(1943445470, false,
        AddFoodDialogSearchProductLabel.INSTANCE
    ) as Function2<Composer, Int, Unit>
    @JvmField
    var searchIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(476532625, false,
        AddFoodDialogSearchIcon.INSTANCE
    ) as Function2<Composer, Int, Unit>
    @JvmField
    var nameLabel: Function2<Composer, Int, Unit> = composableLambdaInstance(-909197126, false,
        AddFoodDialogNameLabel.INSTANCE
    ) as Function2<Composer, Int, Unit>
    @JvmField
    var caloriesLabel: Function2<Composer, Int, Unit> = composableLambdaInstance(588248985, false,
        AddFoodDialogCaloriesLabel.INSTANCE
    ) as Function2<Composer, Int, Unit>
    @JvmField
    var proteinLabel: Function2<Composer, Int, Unit> = composableLambdaInstance(257315404, false,
        AddFoodDialogProteinLabel.INSTANCE
    ) as Function2<Composer, Int, Unit>
    @JvmField
    var fatLabel: Function2<Composer, Int, Unit> = composableLambdaInstance(308000397, false,
        AddFoodDialogFatLabel.INSTANCE
    ) as Function2<Composer, Int, Unit>
    @JvmField
    var cancelLabel: Function2<Composer, Int, Unit> = composableLambdaInstance(358685390, false,
        AddFoodDialogCancelLabel.INSTANCE
    ) as Function2<Composer, Int, Unit>
    /**
     * Like scanBarcodeButtonContent, this and saveLabel take a RowScope receiver, so they fit
     * content slots declared inside a row, such as a button body.
     */
    @JvmField
    var addLabel: Function3<RowScope, Composer, Int, Unit> = AddFoodDialogAddLabel.INSTANCE // composableLambdaInstance(-1049385996): its result fails the cast to Function3
    @JvmField
    var saveLabel: Function3<RowScope, Composer, Int, Unit> = AddFoodDialogSaveLabel.INSTANCE // composableLambdaInstance(-995930487): its result fails the cast to Function3

    /**
     * Getters read the field on every call rather than caching it, so callers always get the
     * current assignment.
     */
    internal fun getScanBarcodeButtonContent(): Function3<RowScope, Composer, Int, Unit> = scanBarcodeButtonContent

    /**
     * Unlike addLabel and saveLabel, the cancel label has no RowScope receiver, so it fits only
     * slots typed as plain composable content.
     */
    internal fun getCancelLabel(): Function2<Composer, Int, Unit> = cancelLabel

    internal fun getAddLabel(): Function3<RowScope, Composer, Int, Unit> = addLabel

    internal fun getSaveLabel(): Function3<RowScope, Composer, Int, Unit> = saveLabel

    internal fun getAddFoodTitle(): Function2<Composer, Int, Unit> = addFoodTitle

    internal fun getNewProductTitle(): Function2<Composer, Int, Unit> = newProductTitle

    internal fun getSearchProductLabel(): Function2<Composer, Int, Unit> = searchProductLabel

    internal fun getSearchIcon(): Function2<Composer, Int, Unit> = searchIcon

    internal fun getNameLabel(): Function2<Composer, Int, Unit> = nameLabel

    internal fun getCaloriesLabel(): Function2<Composer, Int, Unit> = caloriesLabel

    internal fun getProteinLabel(): Function2<Composer, Int, Unit> = proteinLabel

    internal fun getFatLabel(): Function2<Composer, Int, Unit> = fatLabel
}
