/*
 * Builds SocialRepository for Dagger from providers of a Context, a SocialDao and a
 * SubscriptionManager. The constructor or create stores the three providers. Each get call
 * resolves all of them and passes the results to newInstance, which calls the repository
 * constructor. A new repository is produced per get, so sharing depends on scoping applied to this
 * binding or its providers.
 */
package com.example.perfectbody.feature.social.data;

import android.content.Context;

import com.example.perfectbody.feature.subscription.data.SubscriptionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialRepository_Factory implements Factory<SocialRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<SocialDao> socialDaoProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public SocialRepository_Factory(Provider<Context> contextProvider,
      Provider<SocialDao> socialDaoProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.contextProvider = contextProvider;
    this.socialDaoProvider = socialDaoProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  @Override
  public SocialRepository get() {
    // The three providers are read on each call in constructor order: context, DAO, then
    // subscription manager.
    return newInstance(contextProvider.get(), socialDaoProvider.get(), subscriptionManagerProvider.get());
  }

  public static SocialRepository_Factory create(Provider<Context> contextProvider,
      Provider<SocialDao> socialDaoProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new SocialRepository_Factory(contextProvider, socialDaoProvider, subscriptionManagerProvider);
  }

  /**
   * This is the direct path that skips the providers. The argument order must match the
   * SocialRepository constructor.
   */
  public static SocialRepository newInstance(Context context, SocialDao socialDao,
      SubscriptionManager subscriptionManager) {
    return new SocialRepository(context, socialDao, subscriptionManager);
  }
}
