/*
 * Builds the dashboard screen state by merging several independent data sources into one immutable
 * DashboardUiState, exposed as a read-only StateFlow. Construction starts one coroutine per source
 * in viewModelScope. Each coroutine keeps collecting its flow and copies only its own fields into
 * the shared state. Water intake is the exception: it is read once from a preferences DataStore,
 * stamped with the date it was saved, so a value from an earlier day comes back as zero. Public
 * calls change water, restart the nutrition subscription and credit XP with a temporary message.
 */
package com.example.perfectbody.feature.dashboard.ui

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.perfectbody.feature.challenges.data.ChallengeRepository
import com.example.perfectbody.feature.nutrition.data.LogWithProduct
import com.example.perfectbody.feature.nutrition.data.NutritionDao
import com.example.perfectbody.feature.profile.data.MeasurementDao
import com.example.perfectbody.feature.profile.data.UserRepository
import com.example.perfectbody.feature.profile.domain.CalculateDailyCaloriesUseCase
import com.example.perfectbody.feature.social.data.SocialRepository
import com.example.perfectbody.feature.subscription.data.SubscriptionManager
import com.example.perfectbody.feature.workout.data.WorkoutDao
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@dagger.hilt.android.lifecycle.HiltViewModel
class DashboardViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val measurementDao: MeasurementDao,
    private val workoutDao: WorkoutDao,
    private val nutritionDao: NutritionDao,
    private val calculateCaloriesUseCase: CalculateDailyCaloriesUseCase,
    private val challengeRepository: ChallengeRepository,
    private val socialRepository: SocialRepository,
    private val subscriptionManager: SubscriptionManager,
    @ApplicationContext private val appContext: Context
) : ViewModel() {
    /**
     * Shared by every loader; most write through update, which applies copy atomically, so one
     * collector's fields are not lost when another writes at the same time.
     */
    private val _uiState = MutableStateFlow(DashboardUiState())
    val uiState: StateFlow<DashboardUiState> = _uiState.asStateFlow()

    /**
     * Kept so reloadNutrition can cancel the running collector first; otherwise two collectors
     * would both keep writing the totals.
     */
    private var nutritionJob: Job? = null

    private val motivationalQuotes = listOf(
        "Каждый день - это новая возможность стать лучше!",
        "Твое тело может все. Убеди свой разум!",
        "Не останавливайся, пока не станешь гордиться собой!",
        "Единственная плохая тренировка - та, которую ты пропустил.",
        "Твое будущее создается тем, что ты делаешь сегодня.",
        "Боль временна, гордость вечна!",
        "Успех - это сумма маленьких усилий, повторяемых изо дня в день.",
        "Не мечтай об этом, работай над этим!",
        "Ты сильнее, чем думаешь!",
        "Прогресс, а не совершенство!"
    )

    /**
     * Each loader launches its own coroutine and returns at once, so this order does not decide
     * which data reaches the state first.
     */
    init {
        loadDashboardData()
        loadTodayWorkout()
        loadNutritionData()
        loadActivityData()
        loadActiveChallenges()
        loadAdVisibility()
        loadWaterIntake()
    }

    /**
     * A fresh launch re-reads LocalDate.now(); the running query stays bound to the date captured
     * when it started, so calling this after midnight is what moves the totals to the new day.
     */
    fun reloadNutrition() {
        nutritionJob?.cancel()
        loadNutritionData()
    }

    private fun loadNutritionData() {
        nutritionJob = viewModelScope.launch {
            val today = LocalDate.now()
            nutritionDao.getLogsWithProductsForDate(today).collect { logsForDate ->
                val totals = calculateNutritionTotals(logsForDate)
                _uiState.update { it.copy(
                    caloriesConsumed = totals.calories,
                    proteinConsumed = totals.protein,
                    fatsConsumed = totals.fats,
                    carbsConsumed = totals.carbs
                ) }
            }
        }
    }

    /**
     * Product values are scaled by amountGrams / 100. Example: 150 g of a product with 200 kcal
     * and 10 g protein gives a ratio of 1.5, so 300 kcal and 15 g protein. Calories are truncated
     * per entry, so many small logs can sum slightly below the unrounded total. An empty list
     * yields all zeros.
     */
    private fun calculateNutritionTotals(logs: List<LogWithProduct>): NutritionTotals {
        var cal = 0
        var p = 0f; var f = 0f; var c = 0f
        logs.forEach { log ->
            val product = log.product
            val ratio = log.log.amountGrams / 100f
            cal += (product.calories * ratio).toInt()
            p += product.proteins * ratio
            f += product.fats * ratio
            c += product.carbs * ratio
        }
        return NutritionTotals(cal, p, f, c)
    }

    data class NutritionTotals(val calories: Int, val protein: Float, val fats: Float, val carbs: Float)

    private fun loadTodayWorkout() {
        /**
         * ISO numbering, Monday 1 to Sunday 7. It is captured once, so the shown workout does not
         * change at midnight while this view model lives.
         */
        val dayOfWeek = LocalDate.now().dayOfWeek.value
        viewModelScope.launch {
            workoutDao.getScheduledDay(dayOfWeek).collect { workoutDay ->
                _uiState.value = _uiState.value.copy(todayWorkout = workoutDay?.name)
            }
        }
    }

    private fun loadDashboardData() {
        viewModelScope.launch {
            // collectLatest cancels the inner measurement collection whenever a new user emits, so
            // only the newest user's measurements feed the state. A null user leaves earlier
            // fields untouched. Each non-null emission also picks a new random quote.
            userRepository.getUser().collectLatest { user ->
                if (user != null) {
                    _uiState.update {
                        it.copy(
                            userName = user.name,
                            dailyQuote = motivationalQuotes.random(),
                            caloriesTarget = calculateCaloriesUseCase.invoke(user),
                            currentWeight = user.currentWeightKg
                        )
                    }

                    // Also listen to measurements for real-time updates
                    measurementDao.getMeasurements(user.id).collectLatest { measurements ->
                        val sorted = measurements.sortedBy { m -> m.date }
                        // After sorting by date ascending, the history keeps at most the 1095
                        // latest entries. The start weight still comes from the earliest of all of
                        // them. With no measurements, both current and start fall back to the
                        // profile weight.
                        val weightHistory = sorted.takeLast(1095).map { m -> m.weightSnapshot }
                        val current = sorted.lastOrNull()?.weightSnapshot ?: user.currentWeightKg
                        val start = sorted.firstOrNull()?.weightSnapshot ?: user.currentWeightKg
                        
                        _uiState.update { state ->
                            state.copy(
                                currentWeight = current,
                                startWeight = start,
                                weeklyWeights = weightHistory
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The state changes immediately, while persistence runs in its own coroutine. No upper bound
     * is applied to the total.
     */
    fun addWater(amount: Int) {
        val newAmount = _uiState.value.waterIntake + amount
        _uiState.value = _uiState.value.copy(waterIntake = newAmount)
        saveWaterIntake(newAmount)
    }

    fun removeWater(amount: Int) {
        // Floored at zero: removing 300 from 200 stores 0.
        val newAmount = (_uiState.value.waterIntake - amount).coerceAtLeast(0)
        _uiState.value = _uiState.value.copy(waterIntake = newAmount)
        saveWaterIntake(newAmount)
    }

    private fun loadWaterIntake() {
        viewModelScope.launch {
            // A single snapshot is read, not a running subscription.
            val prefs = appContext.waterDataStore.data.first()
            val savedDate = prefs[KEY_WATER_DATE] ?: ""
            val today = LocalDate.now().toString()
            // The saved count is used only when its stored ISO date equals today's. For example, a
            // count saved yesterday gives 0 for today.
            val water = if (savedDate == today) prefs[KEY_WATER_INTAKE] ?: 0 else 0
            _uiState.update { it.copy(waterIntake = water) }
        }
    }

    private fun saveWaterIntake(amount: Int) {
        viewModelScope.launch {
            // Amount and date are written in one edit so they stay paired; the date stamp is what
            // lets loadWaterIntake reset on a new day.
            appContext.waterDataStore.edit { prefs ->
                prefs[KEY_WATER_INTAKE] = amount
                prefs[KEY_WATER_DATE] = LocalDate.now().toString()
            }
        }
    }

    private fun loadActivityData() {
        viewModelScope.launch {
            try {
                val endDate = LocalDate.now()
                // The end date is included, so six days back covers seven calendar days, e.g.
                // Wednesday back to the previous Thursday.
                val startDate = endDate.minusDays(6) // Last 7 days

                workoutDao.getActivityDates(startDate, endDate).collect { dates ->
                    _uiState.update { it.copy(activityDays = dates) }
                }
            } catch (e: Exception) {
                // A failed query or collection replaces the activity days with an empty list.
                e.printStackTrace()
                _uiState.update { it.copy(activityDays = emptyList()) }
            }
        }
    }

    private fun loadActiveChallenges() {
        viewModelScope.launch {
            try {
                challengeRepository.getActiveChallenges().collect { challenges ->
                    _uiState.update { it.copy(activeChallenges = challenges) }
                }
            } catch (e: Exception) {
                // Failures are only logged, and the last challenge list stays in the state.
                e.printStackTrace()
            }
        }
    }

    private fun loadAdVisibility() {
        viewModelScope.launch {
            // Every change from the subscription manager is copied into showAds.
            subscriptionManager.showAds.collect { showAds ->
                _uiState.update { it.copy(showAds = showAds) }
            }
        }
    }

    /**
     * Добавить XP в профиль и показать сообщение о награде
     * @param amount количество XP для добавления
     */
    fun addXpReward(amount: Int = 50) {
        viewModelScope.launch {
            try {
                // The community profile (FirebaseSocialRepository's, which challenge XP also goes to) takes the
                // XP, times the tier's multiplier; the message is shown only when the XP was credited.
                val credited = (amount * socialRepository.getXpMultiplier()).toInt()
                if (!challengeRepository.firebaseSocialRepository.addXpToProfile(credited)) return@launch
                _uiState.update { 
                    it.copy(xpRewardMessage = "+$credited XP получено! 🎉") 
                }
                // Очищаем сообщение через 3 секунды
                kotlinx.coroutines.delay(3000)
                // Runs only if the coroutine survives the three-second delay; cancellation of
                // viewModelScope stops it earlier.
                _uiState.update { it.copy(xpRewardMessage = null) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Очистить сообщение о награде
     */
    fun clearXpRewardMessage() {
        // Lets the UI dismiss the message before the timer in addXpReward clears it.
        _uiState.update { it.copy(xpRewardMessage = null) }
    }

    companion object {
        /**
         * Declared in the companion, so every instance of this view model reaches the same
         * DataStore for the "water_prefs" file through the application context.
         */
        private val Context.waterDataStore by preferencesDataStore(name = "water_prefs")
        /**
         * Stores the glass or millilitre count as an Int, whichever unit callers pass to addWater.
         */
        private val KEY_WATER_INTAKE = intPreferencesKey("water_intake")
        /**
         * Holds LocalDate.toString(), an ISO yyyy-MM-dd string compared for equality in
         * loadWaterIntake.
         */
        private val KEY_WATER_DATE = stringPreferencesKey("water_date")
    }
}
