/*
 * Holds one recipe as observable state and flips its favorite flag through the repository. init
 * must be called first: it starts collecting the repository's flow for the given id in
 * viewModelScope, so each emitted change replaces the state, and toggleFavorite acts on the latest
 * emitted recipe.
 */
package com.example.perfectbody.feature.mealplan.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.example.perfectbody.feature.mealplan.data.MealPlanRepository
import com.example.perfectbody.feature.mealplan.data.RecipeEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class RecipeDetailViewModel @Inject constructor(
    private val repository: MealPlanRepository
) : ViewModel() {

    private val _recipe = MutableStateFlow<RecipeEntity?>(null)
    val recipe: StateFlow<RecipeEntity?> = _recipe

    private var recipeId: Long = 0

    fun init(id: Long) {
        recipeId = id
        viewModelScope.launch {
            repository.getRecipeByIdFlow(id).collect {
                _recipe.value = it
            }
        }
    }

    fun toggleFavorite() {
        viewModelScope.launch {
            // Does nothing while the state is still null, before the first recipe arrives.
            recipe.value?.let { repository.toggleFavorite(it.id, !it.isFavorite) }
        }
    }
}
