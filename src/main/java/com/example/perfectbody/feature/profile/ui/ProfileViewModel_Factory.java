/*
 * Builds ProfileViewModel for Dagger from three providers, for the user DAO, the calorie use case
 * and the subscription manager. The constructor or create stores the providers. Each get call asks
 * all three for an instance and passes them to newInstance, which calls the view model
 * constructor. The providers are read at get time rather than when the factory is built, so each
 * dependency's scoping is left to its provider.
 */
package com.example.perfectbody.feature.profile.ui;

import com.example.perfectbody.feature.profile.data.UserDao;
import com.example.perfectbody.feature.profile.domain.CalculateDailyCaloriesUseCase;
import com.example.perfectbody.feature.subscription.data.SubscriptionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<UserDao> userDaoProvider;

  private final Provider<CalculateDailyCaloriesUseCase> calculateCaloriesUseCaseProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public ProfileViewModel_Factory(Provider<UserDao> userDaoProvider,
      Provider<CalculateDailyCaloriesUseCase> calculateCaloriesUseCaseProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.userDaoProvider = userDaoProvider;
    this.calculateCaloriesUseCaseProvider = calculateCaloriesUseCaseProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  @Override
  public ProfileViewModel get() {
    // A new ProfileViewModel is built on each call. Whether the DAO, use case or manager inside it
    // are shared depends only on what each provider returns.
    return newInstance(userDaoProvider.get(), calculateCaloriesUseCaseProvider.get(), subscriptionManagerProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<UserDao> userDaoProvider,
      Provider<CalculateDailyCaloriesUseCase> calculateCaloriesUseCaseProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new ProfileViewModel_Factory(userDaoProvider, calculateCaloriesUseCaseProvider, subscriptionManagerProvider);
  }

  /**
   * Lets callers that already hold the dependencies skip the providers. The argument order must
   * match the ProfileViewModel constructor: DAO, use case, then subscription manager.
   */
  public static ProfileViewModel newInstance(UserDao userDao,
      CalculateDailyCaloriesUseCase calculateCaloriesUseCase,
      SubscriptionManager subscriptionManager) {
    return new ProfileViewModel(userDao, calculateCaloriesUseCase, subscriptionManager);
  }
}
