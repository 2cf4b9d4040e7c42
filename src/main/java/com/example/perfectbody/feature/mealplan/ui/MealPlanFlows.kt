/*
 * Turns a stream of dates into the stream of that date's plan with items, dropping the previous
 * date's query whenever a new date arrives.
 */
package com.example.perfectbody.feature.mealplan.ui

import com.example.perfectbody.feature.mealplan.data.MealPlanRepository
import java.time.LocalDate
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

@OptIn(ExperimentalCoroutinesApi::class)
internal fun MealPlanViewModel.planWithItemsFlow(dates: Flow<LocalDate?>) =
    dates.flatMapLatest { date -> repository.getPlanWithItemsByDateFlow(date!!) }
