/*
 * Builds DashboardViewModel instances from nine providers: the user repository, the measurement,
 * workout and nutrition DAOs, the daily-calorie use case, the challenge and social repositories,
 * the subscription manager and an application Context. The constructor and create() only store the
 * providers. get() asks each provider for a value and passes all nine, in order, to newInstance,
 * which calls the view model constructor directly, so each get() call makes a new view model.
 */
package com.example.perfectbody.feature.dashboard.ui;

import android.content.Context;

import com.example.perfectbody.feature.challenges.data.ChallengeRepository;
import com.example.perfectbody.feature.nutrition.data.NutritionDao;
import com.example.perfectbody.feature.profile.data.MeasurementDao;
import com.example.perfectbody.feature.profile.data.UserRepository;
import com.example.perfectbody.feature.profile.domain.CalculateDailyCaloriesUseCase;
import com.example.perfectbody.feature.social.data.SocialRepository;
import com.example.perfectbody.feature.subscription.data.SubscriptionManager;
import com.example.perfectbody.feature.workout.data.WorkoutDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  /**
   * Providers are held rather than resolved values, so no dependency is looked up until get()
   * runs.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MeasurementDao> measurementDaoProvider;

  private final Provider<WorkoutDao> workoutDaoProvider;

  private final Provider<NutritionDao> nutritionDaoProvider;

  private final Provider<CalculateDailyCaloriesUseCase> calculateCaloriesUseCaseProvider;

  private final Provider<ChallengeRepository> challengeRepositoryProvider;

  private final Provider<SocialRepository> socialRepositoryProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  /**
   * The Context provider comes last in every parameter list, and its value reaches the view model
   * as the appContext argument.
   */
  private final Provider<Context> appContextProvider;

  public DashboardViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<MeasurementDao> measurementDaoProvider,
      Provider<WorkoutDao> workoutDaoProvider, Provider<NutritionDao> nutritionDaoProvider,
      Provider<CalculateDailyCaloriesUseCase> calculateCaloriesUseCaseProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<SocialRepository> socialRepositoryProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<Context> appContextProvider) {
    // Providers are stored as given, with no null checks, so a null provider fails only when get()
    // dereferences it.
    this.userRepositoryProvider = userRepositoryProvider;
    this.measurementDaoProvider = measurementDaoProvider;
    this.workoutDaoProvider = workoutDaoProvider;
    this.nutritionDaoProvider = nutritionDaoProvider;
    this.calculateCaloriesUseCaseProvider = calculateCaloriesUseCaseProvider;
    this.challengeRepositoryProvider = challengeRepositoryProvider;
    this.socialRepositoryProvider = socialRepositoryProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DashboardViewModel get() {
    // Providers are queried left to right in constructor-parameter order; if any get() throws, no
    // view model is built and the exception propagates to the caller.
    return newInstance(userRepositoryProvider.get(), measurementDaoProvider.get(), workoutDaoProvider.get(), nutritionDaoProvider.get(), calculateCaloriesUseCaseProvider.get(), challengeRepositoryProvider.get(), socialRepositoryProvider.get(), subscriptionManagerProvider.get(), appContextProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same nine providers in the same order.
   */
  public static DashboardViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<MeasurementDao> measurementDaoProvider,
      Provider<WorkoutDao> workoutDaoProvider, Provider<NutritionDao> nutritionDaoProvider,
      Provider<CalculateDailyCaloriesUseCase> calculateCaloriesUseCaseProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<SocialRepository> socialRepositoryProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<Context> appContextProvider) {
    return new DashboardViewModel_Factory(userRepositoryProvider, measurementDaoProvider, workoutDaoProvider, nutritionDaoProvider, calculateCaloriesUseCaseProvider, challengeRepositoryProvider, socialRepositoryProvider, subscriptionManagerProvider, appContextProvider);
  }

  /**
   * Used by get(), and callable directly when the dependencies are already at hand. It adds no
   * logic, so any checks on the arguments happen in DashboardViewModel's constructor.
   */
  public static DashboardViewModel newInstance(UserRepository userRepository,
      MeasurementDao measurementDao, WorkoutDao workoutDao, NutritionDao nutritionDao,
      CalculateDailyCaloriesUseCase calculateCaloriesUseCase, ChallengeRepository challengeRepository,
      SocialRepository socialRepository, SubscriptionManager subscriptionManager,
      Context appContext) {
    return new DashboardViewModel(userRepository, measurementDao, workoutDao, nutritionDao, calculateCaloriesUseCase, challengeRepository, socialRepository, subscriptionManager, appContext);
  }
}
