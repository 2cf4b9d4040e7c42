/*
 * Builds EmbeddedTtsEngine objects for the dependency graph: the factory holds a Context provider,
 * and each get() call resolves a Context and passes it to newInstance, which calls the
 * constructor.
 */
package com.example.perfectbody.feature.workout.voice;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmbeddedTtsEngine_Factory implements Factory<EmbeddedTtsEngine> {
  private final Provider<Context> contextProvider;

  public EmbeddedTtsEngine_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EmbeddedTtsEngine get() {
    // A new engine results from every call, since nothing here caches it.
    return newInstance(contextProvider.get());
  }

  public static EmbeddedTtsEngine_Factory create(Provider<Context> contextProvider) {
    return new EmbeddedTtsEngine_Factory(contextProvider);
  }

  public static EmbeddedTtsEngine newInstance(Context context) {
    return new EmbeddedTtsEngine(context);
  }
}
