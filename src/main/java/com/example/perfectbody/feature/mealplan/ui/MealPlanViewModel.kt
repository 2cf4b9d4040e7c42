/*
 * Holds the state of a meal-planning screen as StateFlows and turns user actions into repository
 * and use-case calls launched on viewModelScope. The selected date drives most actions.
 * currentPlan is built from planWithItemsFlow over that date. Week actions take the Monday of its
 * week to load, generate or delete plans or to build a shopping list. Generation and meal
 * replacement set isGenerating for the length of their work. Failures go to error, which stays set
 * until clearError or a later call resets it. The replace dialog uses three flows together:
 * recipeToReplace, alternativeRecipes and showReplaceDialog.
 */
package com.example.perfectbody.feature.mealplan.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.perfectbody.feature.mealplan.data.MealCategory
import com.example.perfectbody.feature.mealplan.data.MealPlanRepository
import com.example.perfectbody.feature.mealplan.data.MealPlanWithItems
import com.example.perfectbody.feature.mealplan.data.RecipeEntity
import com.example.perfectbody.feature.mealplan.domain.AddRecipeToDiaryUseCase
import com.example.perfectbody.feature.mealplan.domain.GenerateMealPlanUseCase
import com.example.perfectbody.feature.mealplan.domain.GenerateShoppingListUseCase
import com.example.perfectbody.feature.mealplan.domain.GroupedShoppingList
import com.example.perfectbody.feature.mealplan.domain.MealPlanPreferences
import com.example.perfectbody.feature.mealplan.domain.ReplaceRecipeUseCase
import com.example.perfectbody.feature.nutrition.data.MealType
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class MealPlanViewModel @Inject constructor(
    internal val repository: MealPlanRepository,
    private val generateMealPlanUseCase: GenerateMealPlanUseCase,
    private val generateShoppingListUseCase: GenerateShoppingListUseCase,
    private val replaceRecipeUseCase: ReplaceRecipeUseCase,
    private val addRecipeToDiaryUseCase: AddRecipeToDiaryUseCase
) : ViewModel() {

    /**
     * Starts in DAY mode; weeklyPlans is loaded only when toggleViewMode switches to WEEK or when
     * a week is stepped.
     */
    private val _viewMode = MutableStateFlow(PlanViewMode.DAY)
    val viewMode: StateFlow<PlanViewMode> = _viewMode.asStateFlow()

    /**
     * Starts at today's date taken from the system clock in the default time zone when the view
     * model is built.
     */
    private val _selectedDate = MutableStateFlow(LocalDate.now())
    val selectedDate: StateFlow<LocalDate> = _selectedDate.asStateFlow()

    /**
     * WhileSubscribed(5000) keeps the upstream running for five seconds after the last collector
     * leaves, and the initial value is null; so null means both "not loaded yet" and "no plan",
     * and replaceRecipe and replaceMealType read only whatever value was last collected.
     */
    val currentPlan: StateFlow<MealPlanWithItems?> = planWithItemsFlow(_selectedDate)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Filled only by loadWeeklyPlans and generateWeeklyPlan and emptied by deleteWeeklyPlans;
     * changing the day with selectDate, nextDay or previousDay does not refresh it.
     */
    private val _weeklyPlans = MutableStateFlow<List<MealPlanWithItems>>(emptyList())
    val weeklyPlans: StateFlow<List<MealPlanWithItems>> = _weeklyPlans.asStateFlow()

    /**
     * Set only by generateShoppingList, so it keeps the last generated week until that is called
     * again.
     */
    private val _shoppingList = MutableStateFlow<List<GroupedShoppingList>>(emptyList())
    val shoppingList: StateFlow<List<GroupedShoppingList>> = _shoppingList.asStateFlow()

    private val _alternativeRecipes = MutableStateFlow<List<RecipeEntity>>(emptyList())
    val alternativeRecipes: StateFlow<List<RecipeEntity>> = _alternativeRecipes.asStateFlow()

    /**
     * Id of the recipe whose alternatives are on show, or null when no replacement is in progress.
     */
    private val _recipeToReplace = MutableStateFlow<Long?>(null)
    val recipeToReplace: StateFlow<Long?> = _recipeToReplace.asStateFlow()

    private val _isGenerating = MutableStateFlow(false)
    val isGenerating: StateFlow<Boolean> = _isGenerating.asStateFlow()

    /**
     * Holds a user-facing message; null means no error is shown.
     */
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    /**
     * Read at the moment each generation or replacement runs, so a change here affects only later
     * generations, not existing plans.
     */
    private val _preferences = MutableStateFlow(MealPlanPreferences())
    val preferences: StateFlow<MealPlanPreferences> = _preferences.asStateFlow()

    private val _showPreferencesDialog = MutableStateFlow(false)
    val showPreferencesDialog: StateFlow<Boolean> = _showPreferencesDialog.asStateFlow()

    private val _showReplaceDialog = MutableStateFlow(false)
    val showReplaceDialog: StateFlow<Boolean> = _showReplaceDialog.asStateFlow()

    /**
     * A non-null id means the add-to-diary dialog is open for that recipe.
     */
    private val _recipeToAddToDiary = MutableStateFlow<Long?>(null)
    val recipeToAddToDiary: StateFlow<Long?> = _recipeToAddToDiary.asStateFlow()

    /**
     * Weekly plans are loaded only on entering WEEK; going back to DAY leaves weeklyPlans as it
     * was.
     */
    fun toggleViewMode() {
        _viewMode.value = when (_viewMode.value) {
            PlanViewMode.DAY -> PlanViewMode.WEEK
            PlanViewMode.WEEK -> PlanViewMode.DAY
        }
        if (_viewMode.value == PlanViewMode.WEEK) {
            loadWeeklyPlans()
        }
    }

    /**
     * Unlike nextWeek and previousWeek, this does not reload weeklyPlans, so in WEEK mode the list
     * can still show the old week.
     */
    fun selectDate(date: LocalDate) {
        _selectedDate.value = date
    }

    /**
     * Moving by one day only updates the date; currentPlan follows it through its flow.
     */
    fun nextDay() {
        _selectedDate.value = _selectedDate.value.plusDays(1)
    }

    fun previousDay() {
        _selectedDate.value = _selectedDate.value.minusDays(1)
    }

    /**
     * plusWeeks keeps the weekday, so a Wednesday moves to the next Wednesday; loadWeeklyPlans
     * reads the date inside its coroutine, after this assignment, so it loads the new week.
     */
    fun nextWeek() {
        _selectedDate.value = _selectedDate.value.plusWeeks(1)
        loadWeeklyPlans()
    }

    fun previousWeek() {
        _selectedDate.value = _selectedDate.value.minusWeeks(1)
        loadWeeklyPlans()
    }

    /**
     * Any existing plan for the date is deleted before the new one is generated, so if generation
     * then fails the date is left with no plan.
     */
    fun generatePlan() {
        viewModelScope.launch {
            _isGenerating.value = true
            _error.value = null
            try {
                Log.d("MealPlan", "Starting plan generation for ${_selectedDate.value}")
                // An empty recipe table stops the run before anything is deleted; return@launch
                // still runs finally, which clears isGenerating.
                val recipeCount = repository.getRecipeCount()
                Log.d("MealPlan", "Recipes in database: $recipeCount")
                
                if (recipeCount == 0) {
                    _error.value = "База рецептов пуста. Пожалуйста, переустановите приложение."
                    Log.e("MealPlan", "No recipes in database!")
                    return@launch
                }
                
                // Удалить существующий план на эту дату
                repository.deletePlanByDate(_selectedDate.value)
                Log.d("MealPlan", "Deleted existing plan")
                
                // The date and preferences are read here, at generation time, not when the button
                // was pressed.
                val result = generateMealPlanUseCase.generateDailyPlan(
                    _selectedDate.value,
                    _preferences.value
                )

                // Success is only logged; the new plan reaches the UI through currentPlan, not
                // through a value set here.
                if (result.isSuccess) {
                    Log.d("MealPlan", "Plan generated successfully: ${result.getOrNull()?.items?.size} items")
                }
                
                // A failed Result puts its message in error, or a fixed text when the message is
                // null.
                result.onFailure { exception ->
                    _error.value = exception.message ?: "Ошибка генерации плана"
                    Log.e("MealPlan", "Generation failed", exception)
                }
            } catch (e: Exception) {
                // This covers exceptions thrown directly by the repository or the use case,
                // outside the returned Result.
                _error.value = e.message ?: "Неизвестная ошибка"
                Log.e("MealPlan", "Error in generatePlan", e)
            } finally {
                _isGenerating.value = false
            }
        }
    }

    /**
     * Unlike generatePlan, nothing is deleted beforehand, and at least 10 recipes are needed, not
     * just one.
     */
    fun generateWeeklyPlan() {
        viewModelScope.launch {
            _isGenerating.value = true
            _error.value = null
            try {
                Log.d("MealPlan", "Starting weekly plan generation")
                val recipeCount = repository.getRecipeCount()
                
                if (recipeCount < 10) {
                    _error.value = "Недостаточно рецептов для генерации недельного плана"
                    return@launch
                }
                
                // with(MONDAY) moves within the ISO Monday-to-Sunday week: a Monday stays, a
                // Wednesday goes back two days, a Sunday goes back six.
                val monday = _selectedDate.value.with(java.time.DayOfWeek.MONDAY)
                val result = generateMealPlanUseCase.generateWeeklyPlan(
                    monday,
                    _preferences.value
                )

                if (result.isSuccess) {
                    // On success the generated list replaces weeklyPlans directly, with no reload
                    // from the repository.
                    _weeklyPlans.value = result.getOrNull() ?: emptyList()
                    Log.d("MealPlan", "Weekly plan generated: ${_weeklyPlans.value.size} days")
                }
                
                result.onFailure { exception ->
                    _error.value = exception.message ?: "Ошибка генерации недельного плана"
                    Log.e("MealPlan", "Weekly generation failed", exception)
                }
            } catch (e: Exception) {
                _error.value = e.message ?: "Неизвестная ошибка"
                Log.e("MealPlan", "Error in generateWeeklyPlan", e)
            } finally {
                _isGenerating.value = false
            }
        }
    }

    /**
     * Failures are only logged; weeklyPlans keeps its previous contents and error is not set.
     */
    private fun loadWeeklyPlans() {
        viewModelScope.launch {
            try {
                val monday = _selectedDate.value.with(java.time.DayOfWeek.MONDAY)
                val plans = repository.getWeeklyPlansWithItems(monday)
                _weeklyPlans.value = plans
            } catch (e: Exception) {
                Log.e("MealPlan", "Error loading weekly plans", e)
            }
        }
    }

    /**
     * Builds the list for the week that holds the selected date, starting on its Monday.
     */
    fun generateShoppingList() {
        viewModelScope.launch {
            try {
                val monday = _selectedDate.value.with(java.time.DayOfWeek.MONDAY)
                val list = generateShoppingListUseCase(monday)
                _shoppingList.value = list
                // The logged count adds items across all groups, e.g. groups of 3 and 5 items log
                // 8.
                Log.d("MealPlan", "Shopping list generated: ${list.sumOf { it.items.size }} items")
            } catch (e: Exception) {
                _error.value = "Ошибка генерации списка покупок: ${e.message}"
                Log.e("MealPlan", "Error generating shopping list", e)
            }
        }
    }

    /**
     * recipeToReplace is set before the lookup, so if the lookup throws it stays set while the
     * dialog stays closed.
     */
    fun showReplaceOptions(recipeId: Long) {
        viewModelScope.launch {
            try {
                _recipeToReplace.value = recipeId
                // Ids of every recipe in the current plan, the one being replaced included, are
                // passed to the use case; with no plan loaded an empty list is passed.
                val usedIds = currentPlan.value?.items?.map { it.recipe.id } ?: emptyList()
                val alternatives = replaceRecipeUseCase(recipeId, usedIds)
                _alternativeRecipes.value = alternatives
                // The dialog opens only after the new alternatives are stored, so it does not show
                // a previous list.
                _showReplaceDialog.value = true
                Log.d("MealPlan", "Found ${alternatives.size} alternatives for recipe $recipeId")
            } catch (e: Exception) {
                _error.value = "Ошибка поиска альтернатив: ${e.message}"
                Log.e("MealPlan", "Error finding alternatives", e)
            }
        }
    }

    /**
     * Only the first item that uses oldRecipeId is swapped; if there is no plan or no such item it
     * returns without closing the dialog.
     */
    fun replaceRecipe(oldRecipeId: Long, newRecipeId: Long) {
        viewModelScope.launch {
            try {
                val plan = currentPlan.value ?: return@launch
                val itemToReplace = plan.items.find { it.recipe.id == oldRecipeId } ?: return@launch
                
                // Удалить старый рецепт
                repository.deletePlanItem(itemToReplace.item)
                
                // Добавить новый рецепт
                val newItem = itemToReplace.item.copy(
                    id = 0,  // Room сгенерирует новый ID
                    recipeId = newRecipeId
                )
                // The copy keeps every other field of the old item, such as meal type and order,
                // and id 0 makes Room give the new row a fresh id.
                repository.insertPlanItem(newItem)
                
                // These three resets match closeReplaceDialog and run only after the insert
                // succeeds.
                _showReplaceDialog.value = false
                _recipeToReplace.value = null
                _alternativeRecipes.value = emptyList()
                
                Log.d("MealPlan", "Recipe replaced: $oldRecipeId -> $newRecipeId")
            } catch (e: Exception) {
                _error.value = "Ошибка замены рецепта: ${e.message}"
                Log.e("MealPlan", "Error replacing recipe", e)
            }
        }
    }

    /**
     * Clears all of the replace-dialog state together, so the next showReplaceOptions starts
     * fresh.
     */
    fun closeReplaceDialog() {
        _showReplaceDialog.value = false
        _recipeToReplace.value = null
        _alternativeRecipes.value = emptyList()
    }

    /**
     * Only the repository is touched; currentPlan picks up the change through its flow.
     */
    fun deletePlan() {
        viewModelScope.launch {
            try {
                repository.deletePlanByDate(_selectedDate.value)
            } catch (e: Exception) {
                _error.value = e.message ?: "Ошибка удаления плана"
            }
        }
    }

    /**
     * Deletes from Monday to the Sunday six days later and empties weeklyPlans, which is not
     * reloaded.
     */
    fun deleteWeeklyPlans() {
        viewModelScope.launch {
            try {
                val monday = _selectedDate.value.with(java.time.DayOfWeek.MONDAY)
                val sunday = monday.plusDays(6)
                repository.deletePlansForPeriod(monday, sunday)
                _weeklyPlans.value = emptyList()
            } catch (e: Exception) {
                _error.value = e.message ?: "Ошибка удаления планов"
            }
        }
    }

    /**
     * Stores the new preferences; existing plans keep the recipes they already have.
     */
    fun updatePreferences(preferences: MealPlanPreferences) {
        _preferences.value = preferences
    }

    /**
     * Flips the dialog flag, so the same call both opens and closes it.
     */
    fun togglePreferencesDialog() {
        _showPreferencesDialog.value = !_showPreferencesDialog.value
    }

    fun clearError() {
        _error.value = null
    }

    /**
     * Opens the add-to-diary dialog for this recipe.
     */
    fun showAddToDiaryDialog(recipeId: Long) {
        _recipeToAddToDiary.value = recipeId
    }

    /**
     * Closes the dialog without adding anything.
     */
    fun hideAddToDiaryDialog() {
        _recipeToAddToDiary.value = null
    }

    /**
     * The dialog closes only on success; after a failed Result or an exception it stays open and
     * error holds the message.
     */
    fun addRecipeToDiary(recipeId: Long, mealType: MealType) {
        viewModelScope.launch {
            try {
                val result = addRecipeToDiaryUseCase(recipeId, mealType)
                if (result.isSuccess) {
                    _recipeToAddToDiary.value = null
                    Log.d("MealPlan", "Recipe $recipeId added to diary as $mealType")
                } else {
                    _error.value = "Ошибка добавления в дневник: ${result.exceptionOrNull()?.message}"
                    Log.e("MealPlan", "Error adding to diary", result.exceptionOrNull())
                }
            } catch (e: Exception) {
                _error.value = "Ошибка добавления в дневник: ${e.message}"
                Log.e("MealPlan", "Error adding to diary", e)
            }
        }
    }

    /**
     * Replaces the recipes of one meal type in the current plan. It builds an exclusion list,
     * deletes that meal's items and selects a new recipe sized to a share of the plan's calorie
     * target. If nothing is found, it inserts the deleted items back.
     */
    fun replaceMealType(mealType: MealType) {
        viewModelScope.launch {
            _isGenerating.value = true
            _error.value = null
            try {
                val plan = currentPlan.value
                if (plan == null) {
                    _error.value = "План не найден"
                    return@launch
                }

                Log.d("MealPlan", "Replacing meal type: $mealType")
                
                // Получаем все рецепты за последние 7 дней
                val recentRecipes = repository.getRecentlyUsedRecipeIds(7, _selectedDate.value)
                // Today's ids include the recipes of the meal being replaced, so the new pick
                // cannot repeat what was there.
                val todayRecipes = plan.items.map { it.recipe.id }
                // distinct drops ids that appear both in the last seven days and today.
                val excludeIds = (recentRecipes + todayRecipes).distinct()
                
                // Текущие элементы плана для этого приема пищи
                val currentMealItems = plan.items.filter { it.item.mealType == mealType }
                
                // Checked before any deletion, so a missing meal type leaves the plan untouched.
                // Items deleted below are inserted back if selection returns nothing or the branch
                // returns early.
                if (currentMealItems.isEmpty()) {
                    _error.value = "Прием пищи не найден в плане"
                    return@launch
                }
                
                // Удаляем текущие рецепты этого типа
                currentMealItems.forEach { mealItemWithRecipe ->
                    repository.deletePlanItem(mealItemWithRecipe.item)
                }
                
                // Генерируем новые рецепты
                when (mealType) {
                    // Each branch takes a share of the daily target, truncated by toInt: for 2000
                    // kcal, breakfast gets 500, lunch 700 at 0.35, dinner 600 at 0.30 and snacks
                    // 200 at 0.10, summing to the full target.
                    MealType.BREAKFAST -> {
                        val targetCalories = (plan.plan.targetCalories * 0.25).toInt()
                        val recipe = generateMealPlanUseCase.selectRecipeWithExclusions(
                            MealCategory.BREAKFAST,
                            targetCalories,
                            _preferences.value,
                            excludeIds
                        )
                        if (recipe == null) {
                            _error.value = "Не удалось найти новый рецепт для завтрака"
                            // The original items are inserted back unchanged, with their own ids,
                            // so the plan looks as it did before the call.
                            currentMealItems.forEach { repository.insertPlanItem(it.item) }
                            return@launch
                        }
                        
                        // Only one new item is inserted even if several breakfast items were
                        // deleted; it takes every field but id and recipe from the first of them.
                        val newItem = currentMealItems.first().item.copy(
                            id = 0,
                            recipeId = recipe.id
                        )
                        repository.insertPlanItem(newItem)
                        Log.d("MealPlan", "Breakfast replaced with: ${recipe.name}")
                    }
                    
                    // Same steps as breakfast, with 35% of the target and the lunch category.
                    MealType.LUNCH -> {
                        val targetCalories = (plan.plan.targetCalories * 0.35).toInt()
                        val recipe = generateMealPlanUseCase.selectRecipeWithExclusions(
                            MealCategory.LUNCH,
                            targetCalories,
                            _preferences.value,
                            excludeIds
                        )
                        if (recipe == null) {
                            _error.value = "Не удалось найти новый рецепт для обеда"
                            currentMealItems.forEach { repository.insertPlanItem(it.item) }
                            return@launch
                        }
                        
                        val newItem = currentMealItems.first().item.copy(
                            id = 0,
                            recipeId = recipe.id
                        )
                        repository.insertPlanItem(newItem)
                        Log.d("MealPlan", "Lunch replaced with: ${recipe.name}")
                    }
                    
                    // Same steps as breakfast, with 30% of the target and the dinner category.
                    MealType.DINNER -> {
                        val targetCalories = (plan.plan.targetCalories * 0.30).toInt()
                        val recipe = generateMealPlanUseCase.selectRecipeWithExclusions(
                            MealCategory.DINNER,
                            targetCalories,
                            _preferences.value,
                            excludeIds
                        )
                        if (recipe == null) {
                            _error.value = "Не удалось найти новый рецепт для ужина"
                            currentMealItems.forEach { repository.insertPlanItem(it.item) }
                            return@launch
                        }
                        
                        val newItem = currentMealItems.first().item.copy(
                            id = 0,
                            recipeId = recipe.id
                        )
                        repository.insertPlanItem(newItem)
                        Log.d("MealPlan", "Dinner replaced with: ${recipe.name}")
                    }
                    
                    // Snacks can come back as several recipes, unlike the single recipe of the
                    // other meals.
                    MealType.SNACK -> {
                        val targetCalories = (plan.plan.targetCalories * 0.10).toInt()
                        val snackRecipes = generateMealPlanUseCase.selectSnacksWithExclusions(
                            targetCalories,
                            _preferences.value,
                            excludeIds
                        )
                        
                        if (snackRecipes.isEmpty()) {
                            _error.value = "Не удалось найти новые рецепты для перекусов"
                            currentMealItems.forEach { repository.insertPlanItem(it.item) }
                            return@launch
                        }
                        
                        // Добавляем все новые перекусы
                        var orderIndex = currentMealItems.first().item.orderIndex
                        // Each snack copies the first old snack's fields and takes the next
                        // orderIndex, starting from that snack's own index: from 3, three snacks
                        // get 3, 4 and 5.
                        snackRecipes.forEach { recipe ->
                            val newItem = currentMealItems.first().item.copy(
                                id = 0,
                                recipeId = recipe.id,
                                orderIndex = orderIndex++
                            )
                            repository.insertPlanItem(newItem)
                        }
                        Log.d("MealPlan", "Snacks replaced with: ${snackRecipes.joinToString { it.name }}")
                    }
                    
                    else -> {
                        // Для остальных типов замена не выполняется
                        currentMealItems.forEach { repository.insertPlanItem(it.item) }
                        // Any other meal type is put back as it was, and no error is set.
                        return@launch
                    }
                }
                
            } catch (e: Exception) {
                // The message names the meal-replacement step and carries the exception text.
                _error.value = "Ошибка замены приема пищи: ${e.message}"
                Log.e("MealPlan", "Error replacing meal type", e)
            } finally {
                // Runs on every path, early returns included, so isGenerating never stays true
                // after this call ends.
                _isGenerating.value = false
            }
        }
    }
}
