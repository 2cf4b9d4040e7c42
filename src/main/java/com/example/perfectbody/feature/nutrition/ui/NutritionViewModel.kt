/*
 * Drives the nutrition screen: a Hilt-injected ViewModel that keeps one NutritionUiState in a
 * StateFlow and fills it from DAO flows. On construction it starts collecting the user and the
 * product table, seeds the products with built-in entries when the table holds fewer than 160
 * rows, and starts observing today's logs. Each emission of the day's logs is joined with a
 * snapshot of the products to recompute calorie and macro totals. Adding, deleting or clearing
 * logs writes to the DAO and relies on that log flow to refresh the state. A debounced query flow
 * serves product search, and a barcode lookup over the OpenFoodFacts API can save a product and
 * log it.
 */
package com.example.perfectbody.feature.nutrition.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.perfectbody.feature.nutrition.data.DailyLogEntity
import com.example.perfectbody.feature.nutrition.data.FoodProductEntity
import com.example.perfectbody.feature.nutrition.data.MealType
import com.example.perfectbody.feature.nutrition.data.NutritionDao
import com.example.perfectbody.feature.nutrition.data.OpenFoodFactsApi
import com.example.perfectbody.feature.nutrition.data.ProductSearchResult
import com.example.perfectbody.feature.profile.data.UserDao
import com.example.perfectbody.feature.profile.domain.CalculateDailyCaloriesUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.UnknownHostException
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt builds this through the injected constructor, supplying the DAOs and the use case from its
 * graph. The instance lives as long as its ViewModelStoreOwner, and viewModelScope is cancelled
 * when the ViewModel is cleared.
 */
@HiltViewModel
class NutritionViewModel @Inject constructor(
    internal val nutritionDao: NutritionDao,
    private val userDao: UserDao,
    internal val calculateCaloriesUseCase: CalculateDailyCaloriesUseCase
) : ViewModel() {

    /**
     * Single mutable holder of the screen state. In the code shown, the log collector in
     * loadLogsForDate and calculateTotals write to it through update, which applies each change to
     * the latest value. addLog, clearMealLogs and addProductFromBarcode read date and products
     * from it.
     */
    internal val _uiState = MutableStateFlow(NutritionUiState())
    /**
     * Read-only view for the UI, so code outside this class cannot replace the state.
     */
    val uiState = _uiState.asStateFlow()

    /**
     * Job of the current getLogsForDate collection. It is kept so that switching dates can cancel
     * the old collector, leaving only one date observed at a time.
     */
    private var logsJob: Job? = null

    /**
     * Initializers and init blocks run in declaration order. This block runs before _searchQuery,
     * searchResults and openFoodFactsApi are assigned, so loadData must reach only constructor
     * properties, _uiState and logsJob.
     */
    init {
        // Everything loadData starts runs in viewModelScope. These collectors therefore keep
        // running until the ViewModel is cleared and need no explicit stop.
        loadData()
    }

    // Query для поиска/фильтрации полной базы продуктов
    private val _searchQuery = MutableStateFlow("")

    // Реактивный результат полной базы (фильтруется по query)
    val searchResults = _searchQuery
        .debounce(300)
        .flatMapLatest { query ->
            nutritionDao.getAllProducts().map { allProducts ->
                if (query.isBlank()) {
                    // A blank query, including one of only spaces, returns the whole table.
                    // Because debounce also delays the initial empty query by 300 ms, subscribers
                    // first see the empty initialValue and then the full list.
                    allProducts  // показываем все
                } else {
                    // Case-insensitive substring match on the name only, so the query "ябл"
                    // matches "Яблоко". flatMapLatest drops the previous DAO flow when a new query
                    // arrives, so an older filter never overwrites a newer one. A change to the
                    // table re-runs the filter for the current query.
                    allProducts.filter { it.name.contains(query, ignoreCase = true) }
                }
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )
    // ─── OpenFoodFacts API ───
    private val openFoodFactsApi = OpenFoodFactsApi.create()

    /**
     * Starts three independent coroutines: the user collector, the seed-then-collect-products
     * coroutine, and the log collector via loadLogsForDate. No ordering is enforced between them.
     */
    private fun loadData() {
        // Загружаем пользователя и продукты
        viewModelScope.launch {
            // The collector object receives this ViewModel. collect suspends for as long as the
            // flow keeps emitting, so it gets its own coroutine rather than holding up the others.
            userDao.getUser().collect(NutritionViewModelLoadDataUserCollector(this@NutritionViewModel))
        }
        viewModelScope.launch {
            // Seeding runs first in the same coroutine, so product collection starts only after
            // the count check and any insert have returned or failed. ensureFoodDatabasePopulated
            // catches its own exceptions, so a failed seed does not stop collection.
            ensureFoodDatabasePopulated()
            nutritionDao.getAllProducts().collect(NutritionViewModelLoadDataProductsCollector(this@NutritionViewModel))
        }

        // Загружаем логи за сегодня + вычисляем суммы
        val today = LocalDate.now()
        // LocalDate.now() uses the device's default time zone. The date is fixed at construction,
        // so the view stays on it until loadLogsForDate is called with another date.
        loadLogsForDate(today)
    }
    /**
     * Seeds the product table when its row count is below the threshold. With 159 rows the full
     * default list is inserted again; with 160 or more nothing happens. How rows that already
     * exist are treated is decided by insertProducts.
     */
    private suspend fun ensureFoodDatabasePopulated() {
        try {
            val currentCount = nutritionDao.getProductCount()
            Log.d("NutritionVM", "ensureFoodDB: count=$currentCount")

            // The count covers the whole table, so user-created and barcode-scanned products also
            // count toward the 160.
            if (currentCount < 160) {
                Log.d("NutritionVM", "Заполняем базу продуктов через DAO...")

                val defaultProducts = getDefaultFoodProducts()
                // The whole list goes to the DAO in one call rather than one insert per product.
                nutritionDao.insertProducts(defaultProducts)

                // This second count feeds only the log line, to show what the insert changed.
                val newCount = nutritionDao.getProductCount()
                Log.d("NutritionVM", "Готово! Новый count=$newCount")
            }
        } catch (e: Exception) {
            // Any failure, from either count or the insert, is logged and swallowed. The caller in
            // loadData therefore still goes on to collect products.
            Log.e("NutritionVM", "Ошибка заполнения базы: ${e.message}", e)
        }
    }
    // ─── Полная гигантская база 160+ продуктов ───
    private fun getDefaultFoodProducts(): List<FoodProductEntity> {
        // Built-in products. calculateTotals and calculateNutrients read the calorie and macro
        // values as amounts per 100 g, scaling them by grams / 100. Only some entries set
        // servingGrams; the rest take the entity's default.
        return listOf(
            // ── 1. ФРУКТЫ ─────────────────────────────────────────────
            FoodProductEntity(name = "Яблоко", calories = 52, proteins = 0.3f, fats = 0.2f, carbs = 13.8f),
            FoodProductEntity(name = "Банан", calories = 96, proteins = 1.5f, fats = 0.5f, carbs = 21.0f),
            FoodProductEntity(name = "Апельсин", calories = 43, proteins = 0.9f, fats = 0.2f, carbs = 8.1f),
            FoodProductEntity(name = "Клубника", calories = 32, proteins = 0.7f, fats = 0.3f, carbs = 7.7f),
            FoodProductEntity(name = "Груша", calories = 57, proteins = 0.4f, fats = 0.1f, carbs = 15.2f),
            FoodProductEntity(name = "Киви", calories = 61, proteins = 1.1f, fats = 0.5f, carbs = 14.7f),
            FoodProductEntity(name = "Мандарин", calories = 53, proteins = 0.8f, fats = 0.3f, carbs = 13.3f),
            FoodProductEntity(name = "Виноград", calories = 69, proteins = 0.7f, fats = 0.2f, carbs = 18.1f),
            FoodProductEntity(name = "Ананас", calories = 50, proteins = 0.5f, fats = 0.1f, carbs = 13.1f),
            FoodProductEntity(name = "Манго", calories = 60, proteins = 0.8f, fats = 0.4f, carbs = 15.0f),
            FoodProductEntity(name = "Авокадо", calories = 160, proteins = 2.0f, fats = 14.7f, carbs = 1.8f),
            FoodProductEntity(name = "Гранат", calories = 83, proteins = 1.7f, fats = 1.2f, carbs = 18.7f),
            FoodProductEntity(name = "Персик", calories = 39, proteins = 0.9f, fats = 0.3f, carbs = 9.5f),
            FoodProductEntity(name = "Слива", calories = 46, proteins = 0.7f, fats = 0.3f, carbs = 11.4f),
            FoodProductEntity(name = "Арбуз", calories = 27, proteins = 0.6f, fats = 0.1f, carbs = 5.8f),
            FoodProductEntity(name = "Дыня", calories = 34, proteins = 0.8f, fats = 0.3f, carbs = 8.2f),
            FoodProductEntity(name = "Картофель (вареный)", calories = 77, proteins = 2.0f, fats = 0.4f, carbs = 16.3f),
            FoodProductEntity(name = "Морковь", calories = 41, proteins = 0.9f, fats = 0.2f, carbs = 9.6f),
            FoodProductEntity(name = "Помидор", calories = 18, proteins = 0.9f, fats = 0.2f, carbs = 3.9f),
            FoodProductEntity(name = "Огурец", calories = 15, proteins = 0.7f, fats = 0.1f, carbs = 3.6f),

            // ── 2. ОВОЩИ ──────────────────────────────────────────────
            FoodProductEntity(name = "Капуста белокочанная", calories = 25, proteins = 1.8f, fats = 0.1f, carbs = 4.7f),
            FoodProductEntity(name = "Брокколи", calories = 34, proteins = 2.8f, fats = 0.4f, carbs = 6.6f),
            FoodProductEntity(name = "Перец сладкий", calories = 27, proteins = 1.3f, fats = 0.1f, carbs = 5.3f),
            FoodProductEntity(name = "Свекла", calories = 43, proteins = 1.6f, fats = 0.2f, carbs = 8.8f),
            FoodProductEntity(name = "Лук репчатый", calories = 40, proteins = 1.1f, fats = 0.1f, carbs = 9.3f),
            FoodProductEntity(name = "Чеснок", calories = 149, proteins = 6.4f, fats = 0.5f, carbs = 33.1f),
            FoodProductEntity(name = "Шпинат", calories = 23, proteins = 2.9f, fats = 0.4f, carbs = 3.6f),
            FoodProductEntity(name = "Кабачок", calories = 24, proteins = 0.6f, fats = 0.3f, carbs = 4.6f),
            FoodProductEntity(name = "Баклажан", calories = 24, proteins = 1.2f, fats = 0.1f, carbs = 4.5f),
            FoodProductEntity(name = "Тыква", calories = 26, proteins = 1.0f, fats = 0.1f, carbs = 6.5f),

            // ── 3. МЯСО И РЫБА ────────────────────────────────────────
            FoodProductEntity(name = "Курица (филе)", calories = 113, proteins = 23.6f, fats = 1.9f, carbs = 0.4f),
            FoodProductEntity(name = "Куриная грудка (вареная)", calories = 165, proteins = 31.0f, fats = 3.6f, carbs = 0.0f),
            FoodProductEntity(name = "Говядина (вырезка)", calories = 187, proteins = 18.9f, fats = 12.4f, carbs = 0.0f),
            FoodProductEntity(name = "Свинина (корейка)", calories = 242, proteins = 19.4f, fats = 18.3f, carbs = 0.0f),
            FoodProductEntity(name = "Индейка (филе)", calories = 115, proteins = 24.0f, fats = 1.6f, carbs = 0.0f),
            FoodProductEntity(name = "Баранина", calories = 203, proteins = 16.3f, fats = 15.3f, carbs = 0.0f),
            FoodProductEntity(name = "Кролик", calories = 156, proteins = 21.0f, fats = 8.0f, carbs = 0.0f),
            FoodProductEntity(name = "Печень куриная", calories = 140, proteins = 20.0f, fats = 6.0f, carbs = 1.5f),
            FoodProductEntity(name = "Печень говяжья", calories = 127, proteins = 18.0f, fats = 3.0f, carbs = 5.0f),
            FoodProductEntity(name = "Лосось (семга)", calories = 180, proteins = 20.5f, fats = 10.0f, carbs = 0.0f),
            FoodProductEntity(name = "Треска", calories = 78, proteins = 17.7f, fats = 0.7f, carbs = 0.0f),
            FoodProductEntity(name = "Минтай", calories = 70, proteins = 15.9f, fats = 0.7f, carbs = 0.0f),
            FoodProductEntity(name = "Креветки", calories = 83, proteins = 18.0f, fats = 0.8f, carbs = 0.0f),
            FoodProductEntity(name = "Тунец (консервы)", calories = 101, proteins = 23.0f, fats = 1.0f, carbs = 0.0f),
            FoodProductEntity(name = "Форель", calories = 97, proteins = 19.0f, fats = 2.0f, carbs = 0.0f),
            FoodProductEntity(name = "Скумбрия", calories = 191, proteins = 18.0f, fats = 13.2f, carbs = 0.0f),

            // ── 4. МОЛОЧНЫЕ ПРОДУКТЫ ──────────────────────────────────
            FoodProductEntity(name = "Молоко 3.2%", calories = 60, proteins = 3.0f, fats = 3.2f, carbs = 4.7f),
            FoodProductEntity(name = "Кефир 2.5%", calories = 53, proteins = 2.9f, fats = 2.5f, carbs = 4.0f),
            FoodProductEntity(name = "Творог 9%", calories = 159, proteins = 16.7f, fats = 9.0f, carbs = 1.3f),
            FoodProductEntity(name = "Творог 5%", calories = 121, proteins = 17.2f, fats = 5.0f, carbs = 1.8f),
            FoodProductEntity(name = "Творог обезжиренный", calories = 71, proteins = 18.0f, fats = 0.6f, carbs = 1.8f),
            FoodProductEntity(name = "Сметана 15%", calories = 162, proteins = 2.6f, fats = 15.0f, carbs = 3.0f),
            FoodProductEntity(name = "Сыр твердый", calories = 357, proteins = 26.0f, fats = 26.8f, carbs = 0.0f),
            FoodProductEntity(name = "Сыр Моцарелла", calories = 280, proteins = 28.0f, fats = 17.0f, carbs = 3.1f),
            FoodProductEntity(name = "Йогурт натуральный", calories = 66, proteins = 5.0f, fats = 3.2f, carbs = 3.5f),
            FoodProductEntity(name = "Йогурт греческий", calories = 59, proteins = 10.0f, fats = 0.4f, carbs = 3.6f),

            // ── 5. ЯЙЦА ────────────────────────────────────────────────
            FoodProductEntity(name = "Яйцо куриное (1 шт)", calories = 70, proteins = 6.0f, fats = 5.0f, carbs = 0.6f),
            FoodProductEntity(name = "Яйцо куриное (100г)", calories = 155, proteins = 13.0f, fats = 11.0f, carbs = 1.1f),

            // ── 6. КРУПЫ И ГАРНИРЫ ────────────────────────────────────
            FoodProductEntity(name = "Каша гречневая (на воде)", calories = 101, proteins = 3.6f, fats = 0.9f, carbs = 18.5f),
            FoodProductEntity(name = "Каша овсяная (на воде)", calories = 88, proteins = 3.0f, fats = 1.7f, carbs = 15.0f),
            FoodProductEntity(name = "Овсянка (геркулес сухой)", calories = 366, proteins = 11.9f, fats = 7.2f, carbs = 69.3f),
            FoodProductEntity(name = "Каша рисовая (на воде)", calories = 78, proteins = 1.5f, fats = 0.2f, carbs = 17.3f),
            FoodProductEntity(name = "Гречка (сухая)", calories = 313, proteins = 12.6f, fats = 3.3f, carbs = 62.1f),
            FoodProductEntity(name = "Рис белый (сухой)", calories = 344, proteins = 6.7f, fats = 0.7f, carbs = 78.9f),
            FoodProductEntity(name = "Макароны (тв. сорта сухие)", calories = 344, proteins = 10.4f, fats = 1.1f, carbs = 71.5f),
            FoodProductEntity(name = "Чечевица (сухая)", calories = 310, proteins = 24.0f, fats = 1.5f, carbs = 46.3f),
            FoodProductEntity(name = "Фасоль красная (сухая)", calories = 298, proteins = 21.0f, fats = 1.6f, carbs = 47.0f),
            FoodProductEntity(name = "Хлеб пшеничный", calories = 242, proteins = 8.1f, fats = 1.0f, carbs = 48.8f),
            FoodProductEntity(name = "Хлеб ржаной", calories = 259, proteins = 6.6f, fats = 1.2f, carbs = 33.4f),
            FoodProductEntity(name = "Хлеб цельнозерновой", calories = 213, proteins = 8.0f, fats = 2.0f, carbs = 42.0f),
            FoodProductEntity(name = "Лаваш армянский", calories = 236, proteins = 7.9f, fats = 1.0f, carbs = 47.6f),

            // ── 7. МАСЛА, ОРЕХИ, СЛАДОСТИ ─────────────────────────────
            FoodProductEntity(name = "Грецкий орех", calories = 654, proteins = 15.2f, fats = 65.2f, carbs = 7.0f),
            FoodProductEntity(name = "Миндаль", calories = 579, proteins = 21.2f, fats = 49.9f, carbs = 21.6f),
            FoodProductEntity(name = "Арахис", calories = 567, proteins = 26.3f, fats = 49.2f, carbs = 9.9f),
            FoodProductEntity(name = "Кешью", calories = 553, proteins = 18.2f, fats = 43.8f, carbs = 30.2f),
            FoodProductEntity(name = "Масло подсолнечное", calories = 899, proteins = 0.0f, fats = 99.9f, carbs = 0.0f),
            FoodProductEntity(name = "Масло оливковое", calories = 898, proteins = 0.0f, fats = 99.8f, carbs = 0.0f),
            FoodProductEntity(name = "Масло сливочное 82.5%", calories = 748, proteins = 0.6f, fats = 82.5f, carbs = 0.8f),
            FoodProductEntity(name = "Сахар", calories = 387, proteins = 0.0f, fats = 0.0f, carbs = 99.9f),
            FoodProductEntity(name = "Мед", calories = 304, proteins = 0.3f, fats = 0.0f, carbs = 82.4f),
            FoodProductEntity(name = "Шоколад темный", calories = 546, proteins = 4.9f, fats = 31.3f, carbs = 61.2f),
            FoodProductEntity(name = "Шоколад молочный", calories = 550, proteins = 6.9f, fats = 35.7f, carbs = 52.4f),
            FoodProductEntity(name = "Мороженое пломбир", calories = 227, proteins = 3.7f, fats = 15.0f, carbs = 20.4f),

            // ── 8. НАПИТКИ ─────────────────────────────────────────────
            FoodProductEntity(name = "Кофе без сахара", calories = 2, proteins = 0.2f, fats = 0.0f, carbs = 0.3f),
            FoodProductEntity(name = "Чай без сахара", calories = 1, proteins = 0.0f, fats = 0.0f, carbs = 0.2f),
            FoodProductEntity(name = "Сок апельсиновый", calories = 45, proteins = 0.7f, fats = 0.2f, carbs = 10.4f),
            FoodProductEntity(name = "Кола", calories = 42, proteins = 0.0f, fats = 0.0f, carbs = 10.6f),

            // ── 9. СОУСЫ И ЖИРЫ ────────────────────────────────────────
            FoodProductEntity(name = "Майонез 67%", calories = 624, proteins = 3.1f, fats = 67.0f, carbs = 2.6f),
            FoodProductEntity(name = "Кетчуп", calories = 112, proteins = 1.8f, fats = 0.1f, carbs = 25.8f),
            FoodProductEntity(name = "Соевый соус", calories = 53, proteins = 8.0f, fats = 0.0f, carbs = 4.9f),

            // ── 10. ГОТОВЫЕ БЛЮДА ─────────────────────────────────────
            FoodProductEntity(name = "Картофельное пюре", calories = 106, proteins = 2.5f, fats = 3.3f, carbs = 15.0f),
            FoodProductEntity(name = "Котлеты мясные", calories = 227, proteins = 10.1f, fats = 19.4f, carbs = 3.3f),

            // ── 11. СПОРТ ПИТАНИЕ ─────────────────────────────────────
            FoodProductEntity(name = "Протеин сывороточный (Whey)", calories = 400, proteins = 80.0f, fats = 6.0f, carbs = 8.0f, servingGrams = 30),
            FoodProductEntity(name = "Протеин казеиновый", calories = 370, proteins = 75.0f, fats = 4.0f, carbs = 10.0f, servingGrams = 30),
            FoodProductEntity(name = "Изолят сывороточного протеина", calories = 380, proteins = 90.0f, fats = 1.0f, carbs = 2.0f, servingGrams = 30),
            FoodProductEntity(name = "Гейнер (масс)", calories = 400, proteins = 20.0f, fats = 5.0f, carbs = 70.0f, servingGrams = 50),
            FoodProductEntity(name = "Креатин моногидрат", calories = 0, proteins = 0.0f, fats = 0.0f, carbs = 0.0f, servingGrams = 5),  // Креатин без БЖУ
            FoodProductEntity(name = "BCAA (порошок)", calories = 400, proteins = 98.0f, fats = 0.0f, carbs = 0.0f, servingGrams = 5),
            FoodProductEntity(name = "Протеиновый батончик", calories = 350, proteins = 30.0f, fats = 12.0f, carbs = 40.0f, servingGrams = 60),
            FoodProductEntity(name = "Омега-3 (1 капсула)", calories = 9, proteins = 0.0f, fats = 1.0f, carbs = 0.0f, servingGrams = 1),

            // ── 12. СУПЫ ──────────────────────────────────────────────
            FoodProductEntity(name = "Щи из свежей капусты", calories = 31, proteins = 1.3f, fats = 0.5f, carbs = 5.0f, servingGrams = 250),
            FoodProductEntity(name = "Щи из квашеной капусты", calories = 32, proteins = 1.5f, fats = 0.6f, carbs = 4.8f, servingGrams = 250),
            FoodProductEntity(name = "Щи с мясом", calories = 55, proteins = 3.5f, fats = 2.5f, carbs = 4.3f, servingGrams = 250),
            FoodProductEntity(name = "Борщ с мясом", calories = 63, proteins = 3.9f, fats = 2.8f, carbs = 5.5f, servingGrams = 250),
            FoodProductEntity(name = "Борщ украинский", calories = 49, proteins = 1.1f, fats = 2.2f, carbs = 6.7f, servingGrams = 250),
            FoodProductEntity(name = "Солянка сборная мясная", calories = 69, proteins = 5.2f, fats = 3.6f, carbs = 4.3f, servingGrams = 250),
            FoodProductEntity(name = "Солянка рыбная", calories = 25, proteins = 2.4f, fats = 1.2f, carbs = 1.2f, servingGrams = 250),
            FoodProductEntity(name = "Рассольник", calories = 42, proteins = 1.6f, fats = 1.5f, carbs = 5.9f, servingGrams = 250),
            FoodProductEntity(name = "Уха", calories = 46, proteins = 3.4f, fats = 1.0f, carbs = 5.5f, servingGrams = 250),
            FoodProductEntity(name = "Окрошка мясная на квасе", calories = 52, proteins = 2.7f, fats = 1.9f, carbs = 5.9f, servingGrams = 250),
            FoodProductEntity(name = "Окрошка на кефире", calories = 47, proteins = 3.1f, fats = 1.9f, carbs = 4.5f, servingGrams = 250),
            FoodProductEntity(name = "Суп гороховый", calories = 66, proteins = 4.4f, fats = 2.4f, carbs = 8.9f, servingGrams = 250),
            FoodProductEntity(name = "Суп грибной", calories = 50, proteins = 1.5f, fats = 2.6f, carbs = 5.3f, servingGrams = 250),
            FoodProductEntity(name = "Суп харчо с мясом", calories = 75, proteins = 5.5f, fats = 3.4f, carbs = 5.7f, servingGrams = 250),
            FoodProductEntity(name = "Суп куриный с лапшой", calories = 63, proteins = 3.1f, fats = 2.1f, carbs = 7.7f, servingGrams = 250),
            FoodProductEntity(name = "Суп щавелевый", calories = 40, proteins = 1.6f, fats = 2.5f, carbs = 2.4f, servingGrams = 250),
            FoodProductEntity(name = "Свекольник холодный", calories = 36, proteins = 0.5f, fats = 2.0f, carbs = 4.2f, servingGrams = 250),
            FoodProductEntity(name = "Суп с фрикадельками", calories = 58, proteins = 4.5f, fats = 2.3f, carbs = 5.0f, servingGrams = 250),
            FoodProductEntity(name = "Суп картофельный", calories = 39, proteins = 1.4f, fats = 1.1f, carbs = 6.6f, servingGrams = 250),
            FoodProductEntity(name = "Крем-суп из шампиньонов", calories = 52, proteins = 1.8f, fats = 3.4f, carbs = 3.6f, servingGrams = 250),
            FoodProductEntity(name = "Суп из чечевицы", calories = 68, proteins = 4.8f, fats = 1.2f, carbs = 10.0f, servingGrams = 250),
            FoodProductEntity(name = "Бульон куриный", calories = 36, proteins = 4.3f, fats = 1.6f, carbs = 0.5f, servingGrams = 250),
            FoodProductEntity(name = "Бульон говяжий", calories = 26, proteins = 3.7f, fats = 1.3f, carbs = 0.0f, servingGrams = 250),
            FoodProductEntity(name = "Суп овощной", calories = 43, proteins = 1.7f, fats = 1.8f, carbs = 6.2f, servingGrams = 250),
            FoodProductEntity(name = "Суп с клёцками", calories = 54, proteins = 2.5f, fats = 2.1f, carbs = 6.3f, servingGrams = 250),

            // ── 13. ВТОРЫЕ БЛЮДА ─────────────────────────────────────
            FoodProductEntity(name = "Пельмени (отварные)", calories = 275, proteins = 11.9f, fats = 12.4f, carbs = 29.0f, servingGrams = 200),
            FoodProductEntity(name = "Вареники с картошкой", calories = 148, proteins = 4.4f, fats = 3.7f, carbs = 23.8f, servingGrams = 200),
            FoodProductEntity(name = "Вареники с творогом", calories = 197, proteins = 10.8f, fats = 3.6f, carbs = 27.0f, servingGrams = 200),
            FoodProductEntity(name = "Вареники с вишней", calories = 182, proteins = 4.0f, fats = 1.7f, carbs = 36.4f, servingGrams = 200),
            FoodProductEntity(name = "Голубцы с мясом и рисом", calories = 115, proteins = 7.0f, fats = 5.5f, carbs = 10.3f, servingGrams = 200),
            FoodProductEntity(name = "Тефтели с рисом", calories = 158, proteins = 8.0f, fats = 9.5f, carbs = 11.2f, servingGrams = 150),
            FoodProductEntity(name = "Бефстроганов", calories = 193, proteins = 16.7f, fats = 11.3f, carbs = 5.9f, servingGrams = 150),
            FoodProductEntity(name = "Азу из говядины", calories = 214, proteins = 15.4f, fats = 14.8f, carbs = 5.2f, servingGrams = 150),
            FoodProductEntity(name = "Гуляш из говядины", calories = 148, proteins = 14.0f, fats = 8.3f, carbs = 3.9f, servingGrams = 150),
            FoodProductEntity(name = "Гуляш из свинины", calories = 235, proteins = 13.5f, fats = 16.6f, carbs = 3.8f, servingGrams = 150),
            FoodProductEntity(name = "Жаркое по-домашнему", calories = 140, proteins = 9.2f, fats = 7.5f, carbs = 9.0f, servingGrams = 250),
            FoodProductEntity(name = "Плов с мясом", calories = 150, proteins = 6.2f, fats = 6.0f, carbs = 18.5f, servingGrams = 250),
            FoodProductEntity(name = "Блины на молоке", calories = 233, proteins = 6.1f, fats = 12.3f, carbs = 26.0f, servingGrams = 100),
            FoodProductEntity(name = "Блины с мясом", calories = 194, proteins = 8.5f, fats = 8.0f, carbs = 22.0f, servingGrams = 150),
            FoodProductEntity(name = "Блины с творогом", calories = 203, proteins = 10.0f, fats = 7.0f, carbs = 25.0f, servingGrams = 150),
            FoodProductEntity(name = "Оладьи", calories = 213, proteins = 5.7f, fats = 6.5f, carbs = 33.0f, servingGrams = 120),
            FoodProductEntity(name = "Сырники из творога", calories = 183, proteins = 18.6f, fats = 3.6f, carbs = 18.2f, servingGrams = 150),
            FoodProductEntity(name = "Запеканка творожная", calories = 168, proteins = 17.6f, fats = 4.2f, carbs = 14.0f, servingGrams = 150),
            FoodProductEntity(name = "Макароны по-флотски", calories = 180, proteins = 9.4f, fats = 6.5f, carbs = 20.5f, servingGrams = 200),
            FoodProductEntity(name = "Котлета по-киевски", calories = 299, proteins = 18.0f, fats = 20.3f, carbs = 10.5f, servingGrams = 100),
            FoodProductEntity(name = "Котлеты куриные", calories = 168, proteins = 18.2f, fats = 8.5f, carbs = 5.2f, servingGrams = 100),
            FoodProductEntity(name = "Котлеты рыбные", calories = 164, proteins = 12.5f, fats = 6.8f, carbs = 14.6f, servingGrams = 100),
            FoodProductEntity(name = "Рыба жареная в кляре", calories = 180, proteins = 13.5f, fats = 10.3f, carbs = 8.2f, servingGrams = 150),
            FoodProductEntity(name = "Рыба запечённая", calories = 120, proteins = 17.0f, fats = 5.2f, carbs = 1.5f, servingGrams = 150),
            FoodProductEntity(name = "Картофель жареный", calories = 192, proteins = 2.8f, fats = 9.5f, carbs = 23.4f, servingGrams = 200),
            FoodProductEntity(name = "Картофель запечённый", calories = 93, proteins = 2.5f, fats = 2.3f, carbs = 15.4f, servingGrams = 200),
            FoodProductEntity(name = "Драники картофельные", calories = 190, proteins = 3.3f, fats = 10.0f, carbs = 22.0f, servingGrams = 150),
            FoodProductEntity(name = "Пирожки с мясом (жареные)", calories = 342, proteins = 13.2f, fats = 17.0f, carbs = 32.6f, servingGrams = 80),
            FoodProductEntity(name = "Пирожки с капустой (жареные)", calories = 251, proteins = 5.0f, fats = 10.6f, carbs = 33.5f, servingGrams = 80),
            FoodProductEntity(name = "Каша пшённая (на воде)", calories = 90, proteins = 3.0f, fats = 0.7f, carbs = 17.0f),
            FoodProductEntity(name = "Каша перловая (на воде)", calories = 109, proteins = 3.1f, fats = 0.4f, carbs = 22.2f),
            FoodProductEntity(name = "Каша манная (на молоке)", calories = 98, proteins = 3.3f, fats = 3.2f, carbs = 15.3f),
            FoodProductEntity(name = "Куриные ножки (жареные)", calories = 249, proteins = 24.9f, fats = 16.5f, carbs = 0.0f, servingGrams = 150),
            FoodProductEntity(name = "Шашлык из свинины", calories = 280, proteins = 16.0f, fats = 22.0f, carbs = 2.0f, servingGrams = 150),
            FoodProductEntity(name = "Шашлык из курицы", calories = 180, proteins = 22.0f, fats = 8.0f, carbs = 3.0f, servingGrams = 150),
            FoodProductEntity(name = "Рагу овощное", calories = 50, proteins = 1.6f, fats = 2.0f, carbs = 7.0f, servingGrams = 200),
            FoodProductEntity(name = "Рагу мясное с овощами", calories = 110, proteins = 8.5f, fats = 5.0f, carbs = 7.5f, servingGrams = 200),
            FoodProductEntity(name = "Запеканка картофельная с мясом", calories = 140, proteins = 7.0f, fats = 6.5f, carbs = 14.5f, servingGrams = 200),
            FoodProductEntity(name = "Курица тушёная с овощами", calories = 95, proteins = 10.5f, fats = 3.8f, carbs = 4.3f, servingGrams = 200),
            FoodProductEntity(name = "Говядина тушёная", calories = 179, proteins = 16.8f, fats = 12.4f, carbs = 0.0f, servingGrams = 150)
        )
    }
        /**
         * Switches the observed day. The old collector is cancelled before the new one starts, so
         * emissions for the previous date can no longer overwrite the state once the new date is
         * set.
         */
        fun loadLogsForDate(date: LocalDate) {
        logsJob?.cancel()
        logsJob = viewModelScope.launch {
            // Each emission of this date's logs re-runs the block below, including emissions that
            // follow inserts or deletes for that date.
            nutritionDao.getLogsForDate(date).collect { logs ->
                // Загружаем актуальные продукты перед расчётом totals
                val allProducts = nutritionDao.getAllProducts().first()
                // date and logs are set in one update, so the state never pairs a date with
                // another date's logs. addLog and clearMealLogs later read this date.
                _uiState.update { currentUiState ->
                    currentUiState.copy(date = date, logs = logs)
                }
                // The totals are written in a second update, computed from the same logs and the
                // same product snapshot.
                calculateTotals(logs, allProducts)
            }
        }
    }

    /**
     * Sums nutrients across logs, scaling each product's per-100 g values by the logged grams.
     * Example: 150 g of a 113 kcal product gives a multiplier of 1.5 and 169.5 kcal, which is
     * stored as 169. An empty log list gives all zeros, which replace the previous totals.
     */
    internal fun calculateTotals(logs: List<DailyLogEntity>, products: List<FoodProductEntity>) {
        var totalCal = 0
        var totalProt = 0f
        var totalFat = 0f
        var totalCarb = 0f

        for (log in logs) {
            // A log whose product is missing from the snapshot, for example a deleted product,
            // adds nothing instead of failing.
            val product = products.find { it.id == log.productId } ?: continue
            val multiplier = log.amountGrams / 100f
            // Calories are truncated per log before summing, so two 169.5 kcal entries add up to
            // 338, not 339. The macros are summed as unrounded floats.
            totalCal += (product.calories * multiplier).toInt()
            totalProt += product.proteins * multiplier
            totalFat += product.fats * multiplier
            totalCarb += product.carbs * multiplier
        }

        // Only the four totals are replaced; date, logs and every other field keep their current
        // values.
        _uiState.update {
            it.copy(
                totalCalories = totalCal,
                totalProtein = totalProt,
                totalFats = totalFat,
                totalCarbs = totalCarb
            )
        }
    }

    // Поиск/фильтр по полной базе
    fun searchProducts(query: String) {
        // Setting a value equal to the current one emits nothing, because a StateFlow ignores
        // equal values. A new value reaches searchResults once 300 ms pass without another change.
        _searchQuery.value = query
    }

    // Расчёт нутриентов перед добавлением
    fun calculateNutrients(product: FoodProductEntity, grams: Int): Map<String, Any> {
        // Preview using the same formula as calculateTotals, so the numbers shown match what will
        // be added to the totals. For 250 g of a 63 kcal soup the multiplier is 2.5, giving 157.5,
        // which truncates to 157 kcal. The map holds an Int under "calories" and Floats under the
        // other keys, so callers must cast by key.
        val multiplier = grams / 100f
        return mapOf(
            "calories" to (product.calories * multiplier).toInt(),
            "protein" to product.proteins * multiplier,
            "fat" to product.fats * multiplier,
            "carbs" to product.carbs * multiplier
        )
    }

    /**
     * Fire-and-forget insert for the date currently in the state. That is the date set by the
     * latest log emission, or NutritionUiState's default before any emission. The state is not
     * touched here; new totals arrive when the log flow for that date emits.
     */
    fun addLog(mealType: MealType, productId: Long, grams: Int) {
        viewModelScope.launch {
            val newLog = DailyLogEntity(
                date = _uiState.value.date,
                mealType = mealType,
                productId = productId,
                amountGrams = grams
            )
            nutritionDao.insertLog(newLog)
        }
    }

    // ─── СОЗДАНИЕ СОБСТВЕННОГО ПРОДУКТА ───
    fun createProduct(name: String, calories: Int, protein: Float, fat: Float, carbs: Float) {
        // Stores a user-made product with its name trimmed of surrounding whitespace. barcode and
        // servingGrams are not passed, so they keep the entity's defaults.
        viewModelScope.launch {
            val newProduct = FoodProductEntity(
                name = name.trim(),
                calories = calories,
                proteins = protein,
                fats = fat,
                carbs = carbs
            )
            nutritionDao.insertProduct(newProduct)
        }
    }

    /**
     * Deletes by log id. The totals change only when the observed date's log flow re-emits.
     */
    fun deleteLog(logId: Long) {
        viewModelScope.launch { nutritionDao.deleteLog(logId) }
    }

    /**
     * Clears every log of one meal type for the date the state currently holds, not necessarily
     * today.
     */
    fun clearMealLogs(mealType: MealType) {
        viewModelScope.launch {
            val date = _uiState.value.date
            nutritionDao.clearMealLogs(date, mealType)
        }
    }

    // ─── ПОИСК ПРОДУКТА ПО ШТРИХ-КОДУ ───
    suspend fun searchProductByBarcode(barcode: String): ProductSearchResult {
        // This suspends in the caller's coroutine. Every outcome maps to a ProductSearchResult, so
        // the caller gets no exception from here other than cancellation.
        return try {
            // The request suspends in the caller's coroutine. An unsuccessful response is handled
            // by the check below; only thrown errors reach the catch blocks.
            val response = openFoodFactsApi.getProductByBarcode(barcode)

            // Both conditions must hold. A successful response whose body reports any status other
            // than 1 counts as not found, the same as a failed response or a missing body.
            if (response.isSuccessful && response.body()?.status == 1) {
                val product = response.body()?.product

                // A status of 1 without a product object is still NotFound.
                if (product != null) {
                    // The Russian name is tried first, then the generic one, skipping blank
                    // values. If both are blank or missing, the fixed placeholder is used, so
                    // Success never carries an empty name.
                    val name = product.product_name_ru?.takeIf { it.isNotBlank() }
                        ?: product.product_name?.takeIf { it.isNotBlank() }
                        ?: "Неизвестный продукт"

                    // nutriments may be null, and each field below falls back to zero on its own.
                    val nutriments = product.nutriments

                    // Missing nutrient values become 0 rather than failing the lookup. Energy is
                    // truncated to Int, so 52.9 kcal is saved as 52.
                    ProductSearchResult.Success(
                        name = name,
                        calories = nutriments?.energy_kcal_100g?.toInt() ?: 0,
                        proteins = nutriments?.proteins_100g ?: 0f,
                        fats = nutriments?.fat_100g ?: 0f,
                        carbs = nutriments?.carbohydrates_100g ?: 0f,
                        barcode = barcode
                    )
                } else ProductSearchResult.NotFound
            } else ProductSearchResult.NotFound
        } catch (e: UnknownHostException) {
            // A host-resolution failure, the usual symptom of having no connection, gets its own
            // result so the caller can offer a retry.
            ProductSearchResult.NetworkError
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the calling coroutine still stops it. This catch must
            // come before the generic one below, which would otherwise turn cancellation into an
            // Error result.
            throw e
        } catch (e: Exception) {
            // Any other failure, such as a parse error, becomes Error. It carries the exception
            // message, or a fixed fallback when the message is null.
            ProductSearchResult.Error(e.message ?: "Неизвестная ошибка")
        }
    }

    /**
     * Looks the barcode up; a found product is saved and 100 g of it logged to mealType, and
     * onResult gets null. Otherwise onResult gets the failure, to be shown with a retry.
     */
    fun searchBarcode(barcode: String, mealType: MealType, onResult: (ProductSearchResult?) -> Unit) {
        // Runs in viewModelScope. If the ViewModel is cleared mid-lookup, the coroutine is
        // cancelled and onResult is never called.
        viewModelScope.launch {
            val result = searchProductByBarcode(barcode)
            // Logs a default portion of 100 g. addProductFromBarcode launches its own coroutine
            // and returns at once, so onResult(null) below can run before the product is saved or
            // logged.
            if (result is ProductSearchResult.Success) addProductFromBarcode(result, 100, mealType)
            // takeUnless maps Success to null and passes NotFound, NetworkError and Error through
            // unchanged.
            onResult(result.takeUnless { it is ProductSearchResult.Success })
        }
    }

    // ─── ДОБАВЛЕНИЕ НАЙДЕННОГО ПРОДУКТА В БАЗУ И ДНЕВНИК ───
    fun addProductFromBarcode(result: ProductSearchResult.Success, grams: Int, mealType: MealType) {
        // Saves the product if its barcode is new, then logs grams of it to mealType for the date
        // currently in the state.
        viewModelScope.launch {
            // 1. Проверяем, может продукт уже есть в базе
            val existing = _uiState.value.products.find { it.barcode == result.barcode }
            if (existing != null) {
                // addLog starts its own coroutine, so this returns before the log is written.
                addLog(mealType, existing.id, grams)
                return@launch
            }

            // 2. Создаём новый продукт
            val newProduct = FoodProductEntity(
                name = result.name,
                calories = result.calories,
                proteins = result.proteins,
                fats = result.fats,
                carbs = result.carbs,
                barcode = result.barcode
            )
            // The barcode is stored with the product, so a later scan of the same code can take
            // the existing-product branch above.
            nutritionDao.insertProduct(newProduct)

            // 3. Находим добавленный продукт по баркоду и добавляем в дневник
            // A product already stored under the same name kept its row, so it is logged instead.
            val addedProduct = nutritionDao.getAllProducts().first().find { it.barcode == result.barcode }
                ?: nutritionDao.getProductByName(newProduct.name)
            // If neither lookup finds a row, nothing is logged and no error is reported to the
            // caller.
            addedProduct?.let { product ->
                addLog(mealType, product.id, grams)
            }
        }
    }
}
