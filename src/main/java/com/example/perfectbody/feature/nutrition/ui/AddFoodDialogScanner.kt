/*
 * Adds a barcode scan button to AddFoodDialog and holds the dialog's fixed texts and icons as
 * shared wrapper objects. Each private composable lambda is wrapped by a small subclass of
 * AddFoodDialogRowContent or AddFoodDialogContent, which take the Composer and change flags as
 * plain arguments and pass them on to the lambda. Each subclass's INSTANCE field is its one shared
 * object.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.QrCodeScanner
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.perfectbody.feature.nutrition.data.FoodProductEntity
import com.example.perfectbody.feature.nutrition.data.MealType
import com.example.perfectbody.feature.nutrition.data.ProductSearchResult

/**
 * The add-food dialog with a button that opens the barcode scanner. A failed lookup
 * (searchResult) is shown over it by ScanErrorDialog.
 */
@Composable
fun AddFoodDialogWithScanner(
    products: List<FoodProductEntity>,
    initialMealType: MealType,
    onDismiss: () -> Unit,
    onAddLog: (Long, Int, MealType) -> Unit,
    onCreateProduct: (String, Int, Float, Float, Float) -> Unit,
    onScanClick: () -> Unit,
    searchResult: ProductSearchResult?
) {
    // The trailing lambda fills AddFoodDialog's extra slot with a single TextButton that calls
    // onScanClick; 0 is passed as the change flags.
    AddFoodDialog(products, initialMealType, onDismiss, onAddLog, onCreateProduct) {
        // scanBarcodeButtonContent is the scan button's lowered content (RowScope, Composer, changed).
        TextButton(onClick = onScanClick) { AddFoodDialogWithScannerParts.scanBarcodeButtonContent(this, currentComposer, 0) }
    }
}

/**
 * The dialog's content lambdas as AddFoodDialogWithScannerParts wraps them (lowered function
 * types). Each body is a composable lambda; it is invoked through ComposableLambda, since a cast
 * of it to the lowered FunctionN fails at run time.
 */
internal open class AddFoodDialogRowContent(private val body: Any) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Every body must be a ComposableLambda, else the cast throws ClassCastException on the first
     * call; each INSTANCE below passes a composable lambda.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        (body as ComposableLambda).invoke(scope, composer, changed)
    }
}

/**
 * Same forwarding without a receiver, for content such as titles, labels and icons that need no
 * RowScope.
 */
internal open class AddFoodDialogContent(private val body: Any) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        (body as ComposableLambda).invoke(composer, changed)
    }
}

/**
 * The icon has no content description; the text beside it names the action.
 */
private val scanBarcodeButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Rounded.QrCodeScanner, contentDescription = null)
    Spacer(Modifier.width(4.dp))
    Text("Сканировать штрих-код")
}

/**
 * The subclass fixes its body, so every use shares INSTANCE instead of a new wrapper.
 */
internal class AddFoodDialogScanBarcodeButtonContent : AddFoodDialogRowContent(scanBarcodeButtonContent) {
    companion object { @JvmField val INSTANCE = AddFoodDialogScanBarcodeButtonContent() }
}

/**
 * Takes no RowScope, so it is wrapped by AddFoodDialogContent, unlike the add and save labels.
 */
private val cancelLabel: @Composable () -> Unit = { Text("Отмена") }

internal class AddFoodDialogCancelLabel : AddFoodDialogContent(cancelLabel) {
    companion object { @JvmField val INSTANCE = AddFoodDialogCancelLabel() }
}

/**
 * Row-scoped, as button content is, hence AddFoodDialogRowContent.
 */
private val addLabel: @Composable RowScope.() -> Unit = { Text("Добавить") }

internal class AddFoodDialogAddLabel : AddFoodDialogRowContent(addLabel) {
    companion object { @JvmField val INSTANCE = AddFoodDialogAddLabel() }
}

private val saveLabel: @Composable RowScope.() -> Unit = { Text("Сохранить") }

internal class AddFoodDialogSaveLabel : AddFoodDialogRowContent(saveLabel) {
    companion object { @JvmField val INSTANCE = AddFoodDialogSaveLabel() }
}

/**
 * Two titles follow: this one for adding food, the next for a new product.
 */
private val addFoodTitle: @Composable () -> Unit = { Text("Добавить еду") }

internal class AddFoodDialogAddFoodTitle : AddFoodDialogContent(addFoodTitle) {
    companion object { @JvmField val INSTANCE = AddFoodDialogAddFoodTitle() }
}

private val newProductTitle: @Composable () -> Unit = { Text("Новый продукт") }

internal class AddFoodDialogNewProductTitle : AddFoodDialogContent(newProductTitle) {
    companion object { @JvmField val INSTANCE = AddFoodDialogNewProductTitle() }
}

private val searchProductLabel: @Composable () -> Unit = { Text("Поиск продукта") }

internal class AddFoodDialogSearchProductLabel : AddFoodDialogContent(searchProductLabel) {
    companion object { @JvmField val INSTANCE = AddFoodDialogSearchProductLabel() }
}

/**
 * Decorative icon: no content description, so screen readers skip it.
 */
private val searchIcon: @Composable () -> Unit = { Icon(Icons.Rounded.Search, contentDescription = null) }

internal class AddFoodDialogSearchIcon : AddFoodDialogContent(searchIcon) {
    companion object { @JvmField val INSTANCE = AddFoodDialogSearchIcon() }
}

private val nameLabel: @Composable () -> Unit = { Text("Название") }

internal class AddFoodDialogNameLabel : AddFoodDialogContent(nameLabel) {
    companion object { @JvmField val INSTANCE = AddFoodDialogNameLabel() }
}

/**
 * The label states the unit, kilocalories per 100 g.
 */
private val caloriesLabel: @Composable () -> Unit = { Text("Ккал (на 100г)") }

internal class AddFoodDialogCaloriesLabel : AddFoodDialogContent(caloriesLabel) {
    companion object { @JvmField val INSTANCE = AddFoodDialogCaloriesLabel() }
}

/**
 * Protein and fat labels carry no unit, unlike the calorie label.
 */
private val proteinLabel: @Composable () -> Unit = { Text("Белки") }

internal class AddFoodDialogProteinLabel : AddFoodDialogContent(proteinLabel) {
    companion object { @JvmField val INSTANCE = AddFoodDialogProteinLabel() }
}

private val fatLabel: @Composable () -> Unit = { Text("Жиры") }

internal class AddFoodDialogFatLabel : AddFoodDialogContent(fatLabel) {
    companion object { @JvmField val INSTANCE = AddFoodDialogFatLabel() }
}
