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

/** The dialog's content lambdas, as the ComposableSingletons object wraps them (lowered function types). */
@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
internal open class AddFoodDialogRowContent(body: @Composable RowScope.() -> Unit) :
    Function3<RowScope, Composer, Int, Unit> by (body as Function3<RowScope, Composer, Int, Unit>)

@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
internal open class AddFoodDialogContent(body: @Composable () -> Unit) :
    Function2<Composer, Int, Unit> by (body as Function2<Composer, Int, Unit>)

internal class `ComposableSingletons$AddFoodDialogWithScannerKt$1` : AddFoodDialogRowContent({
    Icon(Icons.Rounded.QrCodeScanner, contentDescription = null)
    Spacer(Modifier.width(4.dp))
    Text("Сканировать штрих-код")
}) { companion object { @JvmField val INSTANCE = `ComposableSingletons$AddFoodDialogWithScannerKt$1`() } }

internal class `ComposableSingletons$AddFoodDialogWithScannerKt$2` : AddFoodDialogContent({ Text("Отмена") }) {
    companion object { @JvmField val INSTANCE = `ComposableSingletons$AddFoodDialogWithScannerKt$2`() }
}

internal class `ComposableSingletons$AddFoodDialogWithScannerKt$3` : AddFoodDialogRowContent({ Text("Добавить") }) {
    companion object { @JvmField val INSTANCE = `ComposableSingletons$AddFoodDialogWithScannerKt$3`() }
}

internal class `ComposableSingletons$AddFoodDialogWithScannerKt$4` : AddFoodDialogRowContent({ Text("Сохранить") }) {
    companion object { @JvmField val INSTANCE = `ComposableSingletons$AddFoodDialogWithScannerKt$4`() }
}

internal class `ComposableSingletons$AddFoodDialogWithScannerKt$5` : AddFoodDialogContent({ Text("Добавить еду") }) {
    companion object { @JvmField val INSTANCE = `ComposableSingletons$AddFoodDialogWithScannerKt$5`() }
}

internal class `ComposableSingletons$AddFoodDialogWithScannerKt$6` : AddFoodDialogContent({ Text("Новый продукт") }) {
    companion object { @JvmField val INSTANCE = `ComposableSingletons$AddFoodDialogWithScannerKt$6`() }
}

internal class `ComposableSingletons$AddFoodDialogWithScannerKt$7` : AddFoodDialogContent({ Text("Поиск продукта") }) {
    companion object { @JvmField val INSTANCE = `ComposableSingletons$AddFoodDialogWithScannerKt$7`() }
}

internal class `ComposableSingletons$AddFoodDialogWithScannerKt$8` : AddFoodDialogContent({ Icon(Icons.Rounded.Search, contentDescription = null) }) {
    companion object { @JvmField val INSTANCE = `ComposableSingletons$AddFoodDialogWithScannerKt$8`() }
}

internal class `ComposableSingletons$AddFoodDialogWithScannerKt$9` : AddFoodDialogContent({ Text("Название") }) {
    companion object { @JvmField val INSTANCE = `ComposableSingletons$AddFoodDialogWithScannerKt$9`() }
}

internal class `ComposableSingletons$AddFoodDialogWithScannerKt$10` : AddFoodDialogContent({ Text("Ккал (на 100г)") }) {
    companion object { @JvmField val INSTANCE = `ComposableSingletons$AddFoodDialogWithScannerKt$10`() }
}

internal class `ComposableSingletons$AddFoodDialogWithScannerKt$11` : AddFoodDialogContent({ Text("Белки") }) {
    companion object { @JvmField val INSTANCE = `ComposableSingletons$AddFoodDialogWithScannerKt$11`() }
}

internal class `ComposableSingletons$AddFoodDialogWithScannerKt$12` : AddFoodDialogContent({ Text("Жиры") }) {
    companion object { @JvmField val INSTANCE = `ComposableSingletons$AddFoodDialogWithScannerKt$12`() }
}
