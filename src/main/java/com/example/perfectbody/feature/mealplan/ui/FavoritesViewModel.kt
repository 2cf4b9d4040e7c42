/*
 * Exposes the repository's favorite recipes as a StateFlow held in the view model's scope, so
 * every observer shares one upstream query and gets the latest list at once.
 */
package com.example.perfectbody.feature.mealplan.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.perfectbody.feature.mealplan.data.MealPlanRepository
import com.example.perfectbody.feature.mealplan.data.RecipeEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class FavoritesViewModel @Inject constructor(
    private val repository: MealPlanRepository
) : ViewModel() {
    /**
     * Holds an empty list until the repository first emits, and keeps collecting for five seconds
     * after the last subscriber leaves, so a quick configuration change does not restart the
     * query.
     */
    val favoriteRecipes: StateFlow<List<RecipeEntity>> =
        repository.getFavoriteRecipes()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = emptyList()
            )
}
