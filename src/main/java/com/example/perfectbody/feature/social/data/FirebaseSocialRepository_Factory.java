/*
 * Builds FirebaseSocialRepository for Dagger from a single Context provider. get reads the
 * provider and constructs a new repository through newInstance, so each call yields a separate
 * repository unless the binding is scoped elsewhere.
 */
package com.example.perfectbody.feature.social.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseSocialRepository_Factory implements Factory<FirebaseSocialRepository> {
  private final Provider<Context> contextProvider;

  public FirebaseSocialRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseSocialRepository get() {
    // The Context is fetched at call time, not when the factory is built.
    return newInstance(contextProvider.get());
  }

  public static FirebaseSocialRepository_Factory create(Provider<Context> contextProvider) {
    return new FirebaseSocialRepository_Factory(contextProvider);
  }

  public static FirebaseSocialRepository newInstance(Context context) {
    return new FirebaseSocialRepository(context);
  }
}
