/*
 * Builds GenerateShoppingListUseCase from a single MealPlanRepository provider, which is resolved
 * on every get call. newInstance builds the use case directly from a repository the caller already
 * holds.
 */
package com.example.perfectbody.feature.mealplan.domain;

import com.example.perfectbody.feature.mealplan.data.MealPlanRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GenerateShoppingListUseCase_Factory implements Factory<GenerateShoppingListUseCase> {
  private final Provider<MealPlanRepository> repositoryProvider;

  public GenerateShoppingListUseCase_Factory(Provider<MealPlanRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GenerateShoppingListUseCase get() {
    // The provider is queried here rather than in the constructor, so the repository is obtained
    // only when a use case is requested.
    return newInstance(repositoryProvider.get());
  }

  public static GenerateShoppingListUseCase_Factory create(
      Provider<MealPlanRepository> repositoryProvider) {
    return new GenerateShoppingListUseCase_Factory(repositoryProvider);
  }

  public static GenerateShoppingListUseCase newInstance(MealPlanRepository repository) {
    return new GenerateShoppingListUseCase(repository);
  }
}
