/*
 * Builds RecipeDetailViewModel from one MealPlanRepository provider. get resolves the provider and
 * constructs a new view model on each call, and newInstance builds one from a repository the
 * caller already holds.
 */
package com.example.perfectbody.feature.mealplan.ui;

import com.example.perfectbody.feature.mealplan.data.MealPlanRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipeDetailViewModel_Factory implements Factory<RecipeDetailViewModel> {
  private final Provider<MealPlanRepository> repositoryProvider;

  public RecipeDetailViewModel_Factory(Provider<MealPlanRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RecipeDetailViewModel get() {
    // The repository is requested here, per call, rather than once when the factory is made.
    return newInstance(repositoryProvider.get());
  }

  public static RecipeDetailViewModel_Factory create(
      Provider<MealPlanRepository> repositoryProvider) {
    return new RecipeDetailViewModel_Factory(repositoryProvider);
  }

  public static RecipeDetailViewModel newInstance(MealPlanRepository repository) {
    return new RecipeDetailViewModel(repository);
  }
}
