/*
 * Builds NutritionViewModel instances for the dependency graph. It holds one provider per
 * constructor argument, and each get call pulls a value from every provider and passes them to
 * newInstance, which calls the constructor. Use create when you hold providers and newInstance
 * when you already hold the three values.
 */
package com.example.perfectbody.feature.nutrition.ui;

import com.example.perfectbody.feature.nutrition.data.NutritionDao;
import com.example.perfectbody.feature.profile.data.UserDao;
import com.example.perfectbody.feature.profile.domain.CalculateDailyCaloriesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NutritionViewModel_Factory implements Factory<NutritionViewModel> {
  private final Provider<NutritionDao> nutritionDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<CalculateDailyCaloriesUseCase> calculateCaloriesUseCaseProvider;

  public NutritionViewModel_Factory(Provider<NutritionDao> nutritionDaoProvider,
      Provider<UserDao> userDaoProvider,
      Provider<CalculateDailyCaloriesUseCase> calculateCaloriesUseCaseProvider) {
    this.nutritionDaoProvider = nutritionDaoProvider;
    this.userDaoProvider = userDaoProvider;
    this.calculateCaloriesUseCaseProvider = calculateCaloriesUseCaseProvider;
  }

  @Override
  public NutritionViewModel get() {
    // Providers are read in constructor order: nutrition DAO, user DAO, then the calorie use case.
    // Nothing is cached, so every call builds a new view model.
    return newInstance(nutritionDaoProvider.get(), userDaoProvider.get(), calculateCaloriesUseCaseProvider.get());
  }

  public static NutritionViewModel_Factory create(Provider<NutritionDao> nutritionDaoProvider,
      Provider<UserDao> userDaoProvider,
      Provider<CalculateDailyCaloriesUseCase> calculateCaloriesUseCaseProvider) {
    return new NutritionViewModel_Factory(nutritionDaoProvider, userDaoProvider, calculateCaloriesUseCaseProvider);
  }

  public static NutritionViewModel newInstance(NutritionDao nutritionDao, UserDao userDao,
      CalculateDailyCaloriesUseCase calculateCaloriesUseCase) {
    return new NutritionViewModel(nutritionDao, userDao, calculateCaloriesUseCase);
  }
}
