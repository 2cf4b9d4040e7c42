package com.example.perfectbody.feature.nutrition.ui

// Not named AddFoodDialogWithScanner.kt: ComposableSingletons$AddFoodDialogWithScannerKt is the hand-written object of that name.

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
    AddFoodDialog(products, initialMealType, onDismiss, onAddLog, onCreateProduct) {
        // lambda_1 is the scan button's lowered content (RowScope, Composer, changed).
        TextButton(onClick = onScanClick) { `ComposableSingletons$AddFoodDialogWithScannerKt`.lambda_1(this, currentComposer, 0) }
    }
}

/**
 * The dialog's content lambdas as the ComposableSingletons object wraps them (lowered function
 * types). Each body is a composable lambda; it is invoked through ComposableLambda, since a cast
 * of it to the lowered FunctionN fails at run time.
 */
internal open class AddFoodDialogRowContent(private val body: Any) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        (body as ComposableLambda).invoke(scope, composer, changed)
    }
}

internal open class AddFoodDialogContent(private val body: Any) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        (body as ComposableLambda).invoke(composer, changed)
    }
}

private val addFoodDialogContent1: @Composable RowScope.() -> Unit = {
    Icon(Icons.Rounded.QrCodeScanner, contentDescription = null)
    Spacer(Modifier.width(4.dp))
    Text("Сканировать штрих-код")
}

internal class `ComposableSingletons$AddFoodDialogWithScannerKt$1` : AddFoodDialogRowContent(addFoodDialogContent1) {
    companion object { @JvmField val INSTANCE = `ComposableSingletons$AddFoodDialogWithScannerKt$1`() }
}

private val addFoodDialogContent2: @Composable () -> Unit = { Text("Отмена") }

internal class `ComposableSingletons$AddFoodDialogWithScannerKt$2` : AddFoodDialogContent(addFoodDialogContent2) {
    companion object { @JvmField val INSTANCE = `ComposableSingletons$AddFoodDialogWithScannerKt$2`() }
}

private val addFoodDialogContent3: @Composable RowScope.() -> Unit = { Text("Добавить") }

internal class `ComposableSingletons$AddFoodDialogWithScannerKt$3` : AddFoodDialogRowContent(addFoodDialogContent3) {
    companion object { @JvmField val INSTANCE = `ComposableSingletons$AddFoodDialogWithScannerKt$3`() }
}

private val addFoodDialogContent4: @Composable RowScope.() -> Unit = { Text("Сохранить") }

internal class `ComposableSingletons$AddFoodDialogWithScannerKt$4` : AddFoodDialogRowContent(addFoodDialogContent4) {
    companion object { @JvmField val INSTANCE = `ComposableSingletons$AddFoodDialogWithScannerKt$4`() }
}

private val addFoodDialogContent5: @Composable () -> Unit = { Text("Добавить еду") }

internal class `ComposableSingletons$AddFoodDialogWithScannerKt$5` : AddFoodDialogContent(addFoodDialogContent5) {
    companion object { @JvmField val INSTANCE = `ComposableSingletons$AddFoodDialogWithScannerKt$5`() }
}

private val addFoodDialogContent6: @Composable () -> Unit = { Text("Новый продукт") }

internal class `ComposableSingletons$AddFoodDialogWithScannerKt$6` : AddFoodDialogContent(addFoodDialogContent6) {
    companion object { @JvmField val INSTANCE = `ComposableSingletons$AddFoodDialogWithScannerKt$6`() }
}

private val addFoodDialogContent7: @Composable () -> Unit = { Text("Поиск продукта") }

internal class `ComposableSingletons$AddFoodDialogWithScannerKt$7` : AddFoodDialogContent(addFoodDialogContent7) {
    companion object { @JvmField val INSTANCE = `ComposableSingletons$AddFoodDialogWithScannerKt$7`() }
}

private val addFoodDialogContent8: @Composable () -> Unit = { Icon(Icons.Rounded.Search, contentDescription = null) }

internal class `ComposableSingletons$AddFoodDialogWithScannerKt$8` : AddFoodDialogContent(addFoodDialogContent8) {
    companion object { @JvmField val INSTANCE = `ComposableSingletons$AddFoodDialogWithScannerKt$8`() }
}

private val addFoodDialogContent9: @Composable () -> Unit = { Text("Название") }

internal class `ComposableSingletons$AddFoodDialogWithScannerKt$9` : AddFoodDialogContent(addFoodDialogContent9) {
    companion object { @JvmField val INSTANCE = `ComposableSingletons$AddFoodDialogWithScannerKt$9`() }
}

private val addFoodDialogContent10: @Composable () -> Unit = { Text("Ккал (на 100г)") }

internal class `ComposableSingletons$AddFoodDialogWithScannerKt$10` : AddFoodDialogContent(addFoodDialogContent10) {
    companion object { @JvmField val INSTANCE = `ComposableSingletons$AddFoodDialogWithScannerKt$10`() }
}

private val addFoodDialogContent11: @Composable () -> Unit = { Text("Белки") }

internal class `ComposableSingletons$AddFoodDialogWithScannerKt$11` : AddFoodDialogContent(addFoodDialogContent11) {
    companion object { @JvmField val INSTANCE = `ComposableSingletons$AddFoodDialogWithScannerKt$11`() }
}

private val addFoodDialogContent12: @Composable () -> Unit = { Text("Жиры") }

internal class `ComposableSingletons$AddFoodDialogWithScannerKt$12` : AddFoodDialogContent(addFoodDialogContent12) {
    companion object { @JvmField val INSTANCE = `ComposableSingletons$AddFoodDialogWithScannerKt$12`() }
}
