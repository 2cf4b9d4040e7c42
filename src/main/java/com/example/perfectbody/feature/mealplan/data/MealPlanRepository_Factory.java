/*
 * Builds MealPlanRepository from a RecipeDao and a MealPlanDao, each supplied by a provider. get
 * fetches both on every call and passes them to the constructor. create builds the factory from
 * providers without resolving them, while newInstance builds the repository from dependencies
 * already resolved.
 */
package com.example.perfectbody.feature.mealplan.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MealPlanRepository_Factory implements Factory<MealPlanRepository> {
  private final Provider<RecipeDao> recipeDaoProvider;

  private final Provider<MealPlanDao> mealPlanDaoProvider;

  public MealPlanRepository_Factory(Provider<RecipeDao> recipeDaoProvider,
      Provider<MealPlanDao> mealPlanDaoProvider) {
    this.recipeDaoProvider = recipeDaoProvider;
    this.mealPlanDaoProvider = mealPlanDaoProvider;
  }

  @Override
  public MealPlanRepository get() {
    // The recipe DAO goes first, matching the repository constructor's parameter order; every call
    // yields a new repository.
    return newInstance(recipeDaoProvider.get(), mealPlanDaoProvider.get());
  }

  public static MealPlanRepository_Factory create(Provider<RecipeDao> recipeDaoProvider,
      Provider<MealPlanDao> mealPlanDaoProvider) {
    return new MealPlanRepository_Factory(recipeDaoProvider, mealPlanDaoProvider);
  }

  public static MealPlanRepository newInstance(RecipeDao recipeDao, MealPlanDao mealPlanDao) {
    return new MealPlanRepository(recipeDao, mealPlanDao);
  }
}
