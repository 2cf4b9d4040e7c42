/*
 * Fills MainActivity's subscriptionManager and adManager fields from two providers. The
 * constructor or create stores the providers, and injectMembers takes one value from each at call
 * time and writes it through the static setters. Those setters can also be called directly with
 * ready instances, bypassing the providers.
 */
package com.example.perfectbody;

import com.example.perfectbody.core.ads.AdManager;
import com.example.perfectbody.feature.subscription.data.SubscriptionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<AdManager> adManagerProvider;

  public MainActivity_MembersInjector(Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<AdManager> adManagerProvider) {
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.adManagerProvider = adManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<AdManager> adManagerProvider) {
    return new MainActivity_MembersInjector(subscriptionManagerProvider, adManagerProvider);
  }

  /**
   * Reads the subscription provider before the ad provider, once each per call. Each injection
   * therefore gets whatever instance each provider hands out at that moment.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    injectAdManager(instance, adManagerProvider.get());
  }

  public static void injectSubscriptionManager(MainActivity instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectAdManager(MainActivity instance, AdManager adManager) {
    instance.adManager = adManager;
  }
}
