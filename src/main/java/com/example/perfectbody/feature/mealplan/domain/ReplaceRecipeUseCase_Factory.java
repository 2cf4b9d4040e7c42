/*
 * Builds ReplaceRecipeUseCase from one MealPlanRepository provider. get resolves the provider and
 * constructs a new use case on each call, and newInstance does the same from a repository already
 * in hand.
 */
package com.example.perfectbody.feature.mealplan.domain;

import com.example.perfectbody.feature.mealplan.data.MealPlanRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReplaceRecipeUseCase_Factory implements Factory<ReplaceRecipeUseCase> {
  private final Provider<MealPlanRepository> repositoryProvider;

  public ReplaceRecipeUseCase_Factory(Provider<MealPlanRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReplaceRecipeUseCase get() {
    // A fresh use case is returned on each call; the repository instance it receives depends on
    // that provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static ReplaceRecipeUseCase_Factory create(
      Provider<MealPlanRepository> repositoryProvider) {
    return new ReplaceRecipeUseCase_Factory(repositoryProvider);
  }

  public static ReplaceRecipeUseCase newInstance(MealPlanRepository repository) {
    return new ReplaceRecipeUseCase(repository);
  }
}
