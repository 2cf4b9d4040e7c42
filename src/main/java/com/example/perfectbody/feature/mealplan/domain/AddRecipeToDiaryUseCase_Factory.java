/*
 * Builds AddRecipeToDiaryUseCase from a MealPlanRepository and the nutrition feature's
 * NutritionDao, each drawn from a provider. The factory stores only the providers. Every get call
 * resolves both and constructs a new use case, so any sharing of the repository or DAO comes from
 * their own bindings rather than from this class.
 */
package com.example.perfectbody.feature.mealplan.domain;

import com.example.perfectbody.feature.mealplan.data.MealPlanRepository;
import com.example.perfectbody.feature.nutrition.data.NutritionDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddRecipeToDiaryUseCase_Factory implements Factory<AddRecipeToDiaryUseCase> {
  private final Provider<MealPlanRepository> mealPlanRepositoryProvider;

  private final Provider<NutritionDao> nutritionDaoProvider;

  public AddRecipeToDiaryUseCase_Factory(Provider<MealPlanRepository> mealPlanRepositoryProvider,
      Provider<NutritionDao> nutritionDaoProvider) {
    this.mealPlanRepositoryProvider = mealPlanRepositoryProvider;
    this.nutritionDaoProvider = nutritionDaoProvider;
  }

  @Override
  public AddRecipeToDiaryUseCase get() {
    // The repository is resolved first, then the DAO, in the same order as the use case
    // constructor's parameters.
    return newInstance(mealPlanRepositoryProvider.get(), nutritionDaoProvider.get());
  }

  public static AddRecipeToDiaryUseCase_Factory create(
      Provider<MealPlanRepository> mealPlanRepositoryProvider,
      Provider<NutritionDao> nutritionDaoProvider) {
    return new AddRecipeToDiaryUseCase_Factory(mealPlanRepositoryProvider, nutritionDaoProvider);
  }

  public static AddRecipeToDiaryUseCase newInstance(MealPlanRepository mealPlanRepository,
      NutritionDao nutritionDao) {
    return new AddRecipeToDiaryUseCase(mealPlanRepository, nutritionDao);
  }
}
