/*
 * Builds GenerateMealPlanUseCase from three dependencies: the meal plan repository, the profile
 * feature's UserDao and CalculateDailyCaloriesUseCase. get resolves all three providers in that
 * order on each call and hands the results to newInstance, which calls the constructor. create
 * only wraps the providers, so the calorie use case and its own dependencies are not built until
 * get runs.
 */
package com.example.perfectbody.feature.mealplan.domain;

import com.example.perfectbody.feature.mealplan.data.MealPlanRepository;
import com.example.perfectbody.feature.profile.data.UserDao;
import com.example.perfectbody.feature.profile.domain.CalculateDailyCaloriesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GenerateMealPlanUseCase_Factory implements Factory<GenerateMealPlanUseCase> {
  private final Provider<MealPlanRepository> repositoryProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<CalculateDailyCaloriesUseCase> calculateCaloriesUseCaseProvider;

  public GenerateMealPlanUseCase_Factory(Provider<MealPlanRepository> repositoryProvider,
      Provider<UserDao> userDaoProvider,
      Provider<CalculateDailyCaloriesUseCase> calculateCaloriesUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userDaoProvider = userDaoProvider;
    this.calculateCaloriesUseCaseProvider = calculateCaloriesUseCaseProvider;
  }

  @Override
  public GenerateMealPlanUseCase get() {
    // Returns a new GenerateMealPlanUseCase on every call; if resolving any of the three
    // dependencies throws, the exception reaches the caller.
    return newInstance(repositoryProvider.get(), userDaoProvider.get(), calculateCaloriesUseCaseProvider.get());
  }

  public static GenerateMealPlanUseCase_Factory create(
      Provider<MealPlanRepository> repositoryProvider, Provider<UserDao> userDaoProvider,
      Provider<CalculateDailyCaloriesUseCase> calculateCaloriesUseCaseProvider) {
    return new GenerateMealPlanUseCase_Factory(repositoryProvider, userDaoProvider, calculateCaloriesUseCaseProvider);
  }

  /**
   * Arguments are passed by position, so their order must stay the same as the
   * GenerateMealPlanUseCase constructor.
   */
  public static GenerateMealPlanUseCase newInstance(MealPlanRepository repository, UserDao userDao,
      CalculateDailyCaloriesUseCase calculateCaloriesUseCase) {
    return new GenerateMealPlanUseCase(repository, userDao, calculateCaloriesUseCase);
  }
}
