/*
 * Renders the nutrition screen: a scaffold whose top bar, bottom bar, floating button and body
 * each come from a factory call that returns a composable lambda, plus dialogs and a full-screen
 * barcode scanner drawn over it. Local flags decide which of these is shown. The floating button
 * opens the add-food dialog, its scan action opens the scanner, and a scanned code goes to
 * viewModel.searchBarcode, whose callback stores searchResult and closes the scanner. A NotFound,
 * NetworkError or Error result shows an error dialog, and any other result is passed into the
 * add-food dialog. NutritionSummaryCard, MacroItem, MealSection and AddFoodDialog are the building
 * blocks for the day's totals, one meal's entries and manual food entry.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Fastfood
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.example.perfectbody.core.ui.components.AppBackground
import com.example.perfectbody.core.ui.components.ModernCard
import com.example.perfectbody.core.ui.components.ModernTextField
import com.example.perfectbody.core.ui.components.SectionHeader
import com.example.perfectbody.feature.nutrition.data.DailyLogEntity
import com.example.perfectbody.feature.nutrition.data.FoodProductEntity
import com.example.perfectbody.feature.nutrition.data.MealType
import com.example.perfectbody.feature.nutrition.data.ProductSearchResult
import kotlin.text.toIntOrNull
import kotlinx.coroutines.launch

@Composable
fun NutritionScreen(
    navController: NavController,
    viewModel: NutritionViewModel = hiltViewModel()
) {
    // The State object is kept as well as the delegated value so it can be handed to
    // NutritionScreenPaddingContent, which reads the same flow-backed state.
    val uiStateState = viewModel.uiState.collectAsState()
    val uiState by uiStateState
    // Raw MutableState holders sit next to their delegated vars so FabContent and
    // NutritionScreenPaddingContent can read and write the same state. A write from either of them
    // recomposes this screen.
    val showAddDialogState = remember { mutableStateOf(false) }
    var showAddDialog by showAddDialogState
    val selectedMealTypeState = remember { mutableStateOf(MealType.BREAKFAST) }
    var selectedMealType by selectedMealTypeState
    // While true, the add-food dialog is held back and the full-screen scanner is drawn instead.
    var showBarcodeScanner by remember { mutableStateOf(false) }
    var isSearching by remember { mutableStateOf(false) }
    // Null until a scan finishes. Every way out of the dialogs resets it to null, so a later
    // opening never sees an old scan result.
    var searchResult by remember { mutableStateOf<ProductSearchResult?>(null) }
    // The scope is tied to this composition, so a barcode search launched from it is cancelled if
    // the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    AppBackground {
        // Each slot calls a factory and invokes the lambda it returns at once. The body gets
        // paddingValues so its content sits between the top and bottom bars.
        Scaffold(
            topBar = { NutritionTopBarContent(navController)() },
            bottomBar = { BottomButtonContent(navController)() },
            floatingActionButton = {
                FabContent(selectedMealTypeState, showAddDialogState)()
            },
            containerColor = Color.Transparent
        ) { paddingValues ->
            NutritionScreenPaddingContent(uiStateState, selectedMealTypeState, showAddDialogState, viewModel)(paddingValues)
        }

        // Диалог ошибки сканирования — показывается поверх основного UI
        if (searchResult is ProductSearchResult.NotFound ||
            searchResult is ProductSearchResult.NetworkError ||
            searchResult is ProductSearchResult.Error) {
            // The condition above admits only the three failure variants, so searchResult is
            // non-null here. Dismiss clears the result and reopens the add-food dialog for manual
            // entry, while retry clears it and reopens the scanner.
            ScanErrorDialog(
                result = searchResult!!,
                onDismiss = {
                    searchResult = null
                    showAddDialog = true
                },
                onRetry = {
                    searchResult = null
                    showBarcodeScanner = true
                }
            )
        }

        // Диалог добавления еды — только когда сканер закрыт
        if (showAddDialog && !showBarcodeScanner &&
            searchResult !is ProductSearchResult.NotFound &&
            searchResult !is ProductSearchResult.NetworkError &&
            searchResult !is ProductSearchResult.Error) {
            // The three failure checks keep this dialog and the error dialog from showing
            // together. After the error dialog is dismissed, searchResult is null and
            // showAddDialog is true, so this block shows next. onAddLog reorders its arguments,
            // because the dialog gives (productId, grams, type) and viewModel.addLog takes the
            // type first. Both closing paths also clear searchResult.
            AddFoodDialogWithScanner(
                products = uiState.products,
                initialMealType = selectedMealType,
                onDismiss = {
                    showAddDialog = false
                    searchResult = null
                },
                onAddLog = { productId, grams, type ->
                    viewModel.addLog(type, productId, grams)
                    showAddDialog = false
                    searchResult = null
                },
                onCreateProduct = viewModel::createProduct,
                onScanClick = {
                    showBarcodeScanner = true
                },
                searchResult = searchResult
            )
        }
    }

    // Сканер полноэкранный поверх всего
    if (showBarcodeScanner) {
        // The black full-size box hides everything under it while the scanner is open.
        Box(
            modifier = Modifier.fillMaxSize().background(Color.Black),
            contentAlignment = Alignment.TopStart
        ) {
            // isSearching is set before the coroutine starts, so the overlay appears at once. The
            // result callback clears it and closes the scanner, which lets the error dialog or
            // add-food dialog come back, depending on the result. onClose always reopens the
            // add-food dialog, even when the scanner was reached through the error dialog's retry.
            BarcodeScannerScreen(
                onBarcodeScanned = { barcode ->
                    isSearching = true
                    coroutineScope.launch {
                        // The selected meal type goes along with the barcode. The screen flags
                        // change only inside this callback, not when the launch returns.
                        viewModel.searchBarcode(barcode, selectedMealType) { result ->
                            searchResult = result
                            isSearching = false
                            showBarcodeScanner = false
                        }
                    }
                },
                onClose = {
                    showBarcodeScanner = false
                    isSearching = false
                    showAddDialog = true
                }
            )

            // This overlay is placed after the scanner in the same Box, so it is drawn on top of
            // the scanner with 70% black dimming.
            if (isSearching) {
                Box(
                    modifier = Modifier.fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.7f)),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(64.dp),
                            color = Color(0xFF00C9A7)
                        )
                        Spacer(Modifier.height(16.dp))
                        Text(
                            text = "Поиск продукта...",
                            color = Color.White,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                }
            }
        }
    }
}
/**
 * Shows the day's calories against the goal on the left and the three macro totals on the right,
 * all read straight from the state. SpaceBetween pushes the two groups to opposite edges.
 */
@Composable
fun NutritionSummaryCard(state: NutritionUiState) {
    ModernCard {
        SectionHeader("Сводка за сегодня")

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {

                // totalCalories is printed as it is, with no rounding or unit. The goal line below
                // adds the unit.
                Text(
                    text = "${state.totalCalories}",
                    color = Color(0xFF00C9A7), // Акцент
                    style = MaterialTheme.typography.headlineMedium,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = "/ ${state.dailyGoalCalories} ккал",
                    color = Color.Gray,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // The three macros sit 16 dp apart, each as a dot, an amount and a name.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top    ) {
            MacroItem("Белки", state.totalProtein, Color(0xFF4CAF50)) // Зелёный
            MacroItem("Жиры", state.totalFats, Color(0xFFFFC107))    // Жёлтый
            MacroItem("Угл.", state.totalCarbs, Color(0xFF2196F3))    // Синий
        }
        }
    }
}
/**
 * Draws one macro as a colored dot above its amount and name. toInt drops the fraction without
 * rounding, so 12.9f shows as "12г".
 */
@Composable
fun MacroItem(name: String, amount: Float, color: Color) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // A 12 dp circle in the macro's color acts as a legend marker.
        Box(modifier = Modifier.size(12.dp).clip(CircleShape).background(color))
        Text(
            text = "${amount.toInt()}г",
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.Bold
        )
        Text(name, style = MaterialTheme.typography.bodySmall)
    }
}
/**
 * Shows one meal's entries with add, clear-all and long-press delete actions. Each log is matched
 * to its product by productId in the products list. A log with no matching product is not drawn at
 * all. Clearing the meal is confirmed through a dialog first.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MealSection(
    mealType: MealType,
    logs: List<DailyLogEntity>,
    products: List<FoodProductEntity>,
    onAddClick: () -> Unit,
    onDeleteLog: (Long) -> Unit,
    onClearMeal: () -> Unit
) {
    // Состояние для диалога подтверждения
    var showClearConfirm by remember { mutableStateOf(false) }
    // The confirm button calls onClearMeal before it hides the dialog. Dismissing in any other way
    // only hides it.
    if (showClearConfirm) {
        AlertDialog(
            onDismissRequest = { showClearConfirm = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        onClearMeal()
                        showClearConfirm = false
                    },
                    colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error)
                ) { Text("Очистить") }
            },
            dismissButton = {
                TextButton(onClick = { showClearConfirm = false }) { Text("Отмена") }
            },
            title = { Text("Очистить прием?") },
            text = { Text("Все записи этого приема пищи будут удалены.") }
        )
    }
    ModernCard {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The when is used as a value, so it must cover every MealType. A new enum constant
            // will not compile until it gets a label here.
            Text(
                text = when(mealType) {
                    MealType.BREAKFAST -> "Завтрак"
                    MealType.LUNCH -> "Обед"
                    MealType.DINNER -> "Ужин"
                    MealType.SNACK -> "Перекус"
                },
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top ){
                // The clear button only appears when there are entries, so the confirmation cannot
                // be opened for an empty meal.
                if (logs.isNotEmpty()) {
                    IconButton(
                        onClick = { showClearConfirm = true },
                    ) {
                        Text("✕")
                    }
                }
                // onAddClick is passed through unchanged, and the caller decides which meal the
                // new entry goes to.
                IconButton(
                    onClick = onAddClick,
                ) {
                    Text("+")
                }
            }
        }
        if (logs.isEmpty()) {
            Text("Нет записей", color = Color.Gray, style = MaterialTheme.typography.bodySmall)
        } else {
            // Each log searches the whole products list with find, so the work grows with logs
            // times products.
            logs.forEach { log ->
                val product = products.find { it.id == log.productId }
                // Logs whose product is missing from the list are skipped quietly, so the section
                // can show fewer rows than there are logs.
                if (product != null) {
                    // remember is called inside forEach, so each row's menu flag is tied to its
                    // position in the iteration, not to the log's id.
                    val menuExpandedState = remember { mutableStateOf(false) }
                    var menuExpanded by menuExpandedState
                    Box(contentAlignment = Alignment.TopStart) {
                        // The empty onClick leaves a plain tap doing nothing. Only a long press
                        // acts, by opening the menu.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                // Долгое нажатие открывает меню удаления
                                .combinedClickable(onClick = {}, onLongClick = { menuExpanded = true })
                                .padding(vertical = 4.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = product.name,
                                color = MaterialTheme.colorScheme.onSurface,
                                modifier = Modifier.weight(1f)
                            )
                            Text(
                                text = "${log.amountGrams}г",
                                color = MaterialTheme.colorScheme.onSurface,
                                fontWeight = FontWeight.Bold
                            )
                            // Calories are stored per 100 g, so they are scaled by the logged
                            // weight. For example, 250 kcal per 100 g and 150 g gives 375f, shown
                            // as "375 ккал" after truncation.
                            val kcal = (product.calories * log.amountGrams) / 100f
                            Text(
                                text = "${kcal.toInt()} ккал",
                                modifier = Modifier.padding(start = 8.dp),
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                        // The menu is anchored to the row's Box. MealSectionDeleteMenuItem gets
                        // the delete callback, the log and the menu's state holder, and its
                        // returned lambda is invoked with the menu's scope.
                        DropdownMenu(
                            expanded = menuExpanded,
                            onDismissRequest = { menuExpanded = false }
                        ) {
                            MealSectionDeleteMenuItem(onDeleteLog, log, menuExpandedState)(this)
                        }
                    }
                }
            }
        }
    }
}
/**
 * A dialog for logging food with two modes switched by isCreatingNew: search and pick an existing
 * product with a weight, or fill in a new product's values. All inputs are remembered here as
 * plain strings. The confirm button hands every state holder to ConfirmClickAction. Nothing in
 * this function sets isCreatingNew back to false, so once create mode is entered it stays until
 * the dialog leaves composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddFoodDialog(
    products: List<FoodProductEntity>,
    initialMealType: MealType,
    onDismiss: () -> Unit,
    onAddLog: (Long, Int, MealType) -> Unit,
    onCreateProduct: (String, Int, Float, Float, Float) -> Unit, // Имя, Кал, П, Ж, У
    scanButton: @Composable () -> Unit = {} // AddFoodDialogWithScanner puts its scan button here
) {
    // Состояния: Поиск существующего или Создание нового?
    val isCreatingNewState = remember { mutableStateOf(false) }
    var isCreatingNew by isCreatingNewState

    // Данные для поиска
    val selectedProductState = remember { mutableStateOf<FoodProductEntity?>(null) }
    var selectedProduct by selectedProductState
    // Holds the weight as raw text. Picking a product fills it with the product's servingGrams.
    val gramsInputState = remember { mutableStateOf("") }
    var gramsInput by gramsInputState
    // Seeded once from initialMealType. remember has no key, so a later change to initialMealType
    // does not reset a choice the user already made.
    val selectedTypeState = remember { mutableStateOf(initialMealType) }
    var selectedType by selectedTypeState
    var searchQuery by remember { mutableStateOf("") }

    // Данные для нового продукта
    val newNameState = remember { mutableStateOf("") }
    var newName by newNameState
    val newCalState = remember { mutableStateOf("") }
    var newCal by newCalState
    val newProtState = remember { mutableStateOf("") }
    var newProt by newProtState
    val newFatState = remember { mutableStateOf("") }
    var newFat by newFatState
    val newCarbState = remember { mutableStateOf("") }
    var newCarb by newCarbState

    // A blank query gives an empty list, so nothing is suggested until the user types. Otherwise
    // it is a case-insensitive substring match on the name, recomputed only when the query or the
    // products change.
    val filteredProducts = remember(searchQuery, products) {
        if (searchQuery.isBlank()) emptyList() else products.filter { it.name.contains(searchQuery, ignoreCase = true) }
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(
                onClick = {
                    ConfirmClickAction(onCreateProduct, isCreatingNewState, newNameState, newCalState, newProtState,
                        newFatState, newCarbState, selectedProductState, onAddLog, gramsInputState, selectedTypeState)()
                },
                enabled = if (isCreatingNew) {
                    // Create mode is always enabled. Search mode needs a picked product and
                    // non-empty weight text, and the text is not checked for being a number.
                    true
                } else {
                    (selectedProduct != null && gramsInput.isNotEmpty())
                },
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF00C9A7))
            ) {
                // The button label follows the mode, the same way as the title.
                Text(if (isCreatingNew) "Новый продукт" else "Добавить еду")
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Отмена") } },
        title = { Text(if (isCreatingNew) "Новый продукт" else "Добавить еду") },
        text = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.Start
            ) {
                // Выбор приема пищи (общий)
                Row( modifier = Modifier.padding(bottom = 8.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top ) {
                    // One chip per MealType, in declaration order. Only the selected chip shows
                    // the check icon.
                    MealType.values().forEach { type ->
                        FilterChip(
                            selected = selectedType == type,
                            onClick = { selectedType = type },
                            label = { MealTypeLabel(type)() },
                            modifier = Modifier.padding(end = 4.dp),
                            leadingIcon = {
                                if (selectedType == type) {
                                    Icon(Icons.Rounded.Check, contentDescription = null, modifier = Modifier.size(16.dp))
                                }
                            }
                        )
                    }
                }

                // The create form keeps every field as text. The numeric keyboard is only a hint
                // to the input method and does not stop other characters.
                if (isCreatingNew) {
// Форма создания
                    ModernTextField(value = newName, onValueChange = { newName = it }, label = "Название", leadingIcon = Icons.Rounded.Fastfood)
                    ModernTextField(value = newCal, onValueChange = { newCal = it }, label = "Ккал (на 100г)", keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(keyboardType = androidx.compose.ui.text.input.KeyboardType.Number))
                    ModernTextField(value = newProt, onValueChange = { newProt = it }, label = "Белки", keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(keyboardType = androidx.compose.ui.text.input.KeyboardType.Number))
                    ModernTextField(value = newFat, onValueChange = { newFat = it }, label = "Жиры", keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(keyboardType = androidx.compose.ui.text.input.KeyboardType.Number))
                    ModernTextField(value = newCarb, onValueChange = { newCarb = it }, label = "Углеводы", keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(keyboardType = androidx.compose.ui.text.input.KeyboardType.Number))
                } else {
                    // Any edit to the query drops the current selection, so the suggestion list
                    // shows again and an old product cannot be confirmed under new text.
                    OutlinedTextField(
                        value = searchQuery,
                        onValueChange = {
                            searchQuery = it
                            selectedProduct = null
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Поиск продукта") },
                        leadingIcon = { Icon(Icons.Rounded.Search, contentDescription = null) },
                        shape = RoundedCornerShape(12.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = Color(0xFF00C9A7),
                            focusedLabelColor = Color(0xFF00C9A7)
                        )
                    )

                    // Блок выбора продукта
                    if (searchQuery.isNotBlank() && selectedProduct == null) {
                        // Контейнер со скроллом для списка
                        Box(modifier = Modifier.heightIn(max = 150.dp).fillMaxWidth().padding(vertical = 8.dp).background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(8.dp))) {
                            // Shown when the query matches no product name.
                            if (filteredProducts.isEmpty()) {
                                Text(text = "Ничего не найдено", modifier = Modifier.padding(16.dp), color = Color.Gray)
                            } else {
                                LazyColumn {
                                    // The LazyColumn sits in a Box capped at 150 dp, so long
                                    // result lists scroll inside the dialog.
                                    items(filteredProducts) { product ->
                                        Text(
                                            text = product.name,
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .clickable {
                                                    // Picking sets the product first. Because
                                                    // selectedProduct is then non-null, the list hides,
                                                    // while the query shows the full name and the weight
                                                    // is prefilled.
                                                    selectedProduct = product
                                                    searchQuery = product.name
                                                    gramsInput = product.servingGrams.toString()
                                                }
                                                .padding(12.dp)
                                        )
                                    }
                                }
                            }
                        }
                    }

                    if (selectedProduct != null) {
                        Spacer(Modifier.height(16.dp))
                        Text("Выбрано: ${selectedProduct?.name}", fontWeight = FontWeight.Bold, color = Color(0xFF00C9A7))
                        // The label shows the product's standard serving, or 100 g when
                        // servingGrams is absent.
                        ModernTextField(value = gramsInput, onValueChange = { gramsInput = it }, label = "Порция, г (станд: ${selectedProduct?.servingGrams ?: 100}г)", keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(keyboardType = androidx.compose.ui.text.input.KeyboardType.Number))

                        // Расчет БЖУ для предпросмотра
                        val grams = gramsInput.toIntOrNull() ?: 0
                        // toIntOrNull turns blank, non-numeric or overflowing text into null, so
                        // it becomes 0 and the preview is hidden.
                        if (grams > 0) {
                            // Nutrient values are per 100 g. For example, 150 g gives a ratio of
                            // 1.5, so 250 kcal becomes 375, and 3.2 g of protein becomes 4.8,
                            // shown as 4. Each value is truncated on its own.
                            val ratio = grams / 100f
                            val totalKcal = (selectedProduct!!.calories * ratio).toInt()
                            val totalP = (selectedProduct!!.proteins * ratio).toInt()
                            val totalF = (selectedProduct!!.fats * ratio).toInt()
                            val totalC = (selectedProduct!!.carbs * ratio).toInt()

                            Text(
                                text = "Итого: $totalKcal ккал (Б: ${totalP}г, Ж: ${totalF}г, У: ${totalC}г)",
                                color = Color.Gray,
                                style = MaterialTheme.typography.bodyMedium,
                                modifier = Modifier.padding(top = 4.dp)
                            )
                        }
                    }
                                        // Switches to the create form. The button is only offered
                                        // in search mode.
                                        TextButton( onClick = { isCreatingNew = true }) {
                        Text("+")
                    }
                    // The slot is filled only in search mode, after the create button, and
                    // defaults to nothing.
                    scanButton()
                }

            }
        },
        shape = RoundedCornerShape(24.dp),
        containerColor = MaterialTheme.colorScheme.surface
    )
}
