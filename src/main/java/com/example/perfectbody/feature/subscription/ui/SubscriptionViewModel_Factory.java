/*
 * Builds SubscriptionViewModel instances for Dagger. create() stores a SubscriptionManager
 * provider, and each get() asks that provider for a manager and passes it to newInstance(), which
 * calls the constructor.
 */
package com.example.perfectbody.feature.subscription.ui;

import com.example.perfectbody.feature.subscription.data.SubscriptionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionViewModel_Factory implements Factory<SubscriptionViewModel> {
  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public SubscriptionViewModel_Factory(Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    // Each call constructs a new view model, and the provider is queried again every time.
    return newInstance(subscriptionManagerProvider.get());
  }

  public static SubscriptionViewModel_Factory create(
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new SubscriptionViewModel_Factory(subscriptionManagerProvider);
  }

  public static SubscriptionViewModel newInstance(SubscriptionManager subscriptionManager) {
    return new SubscriptionViewModel(subscriptionManager);
  }
}
