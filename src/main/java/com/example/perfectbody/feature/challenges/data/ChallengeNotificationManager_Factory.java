/*
 * Builds ChallengeNotificationManager objects from a Context provider: get() resolves the Context
 * at call time and passes it to newInstance, which calls the constructor, while create wraps
 * construction of the factory itself.
 */
package com.example.perfectbody.feature.challenges.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChallengeNotificationManager_Factory implements Factory<ChallengeNotificationManager> {
  private final Provider<Context> contextProvider;

  public ChallengeNotificationManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ChallengeNotificationManager get() {
    // This factory keeps no instance, so each get() call constructs a new manager from whatever
    // Context the provider returns then.
    return newInstance(contextProvider.get());
  }

  public static ChallengeNotificationManager_Factory create(Provider<Context> contextProvider) {
    return new ChallengeNotificationManager_Factory(contextProvider);
  }

  /**
   * Lets the graph or a test build the manager from a Context it already holds, without going
   * through the provider.
   */
  public static ChallengeNotificationManager newInstance(Context context) {
    return new ChallengeNotificationManager(context);
  }
}
