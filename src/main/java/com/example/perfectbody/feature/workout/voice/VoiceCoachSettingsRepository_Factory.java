/*
 * Supplies VoiceCoachSettingsRepository objects by resolving a Context from the stored provider
 * inside get() and handing it to newInstance. create() and the constructor only store the
 * provider, so no Context is looked up until get() runs.
 */
package com.example.perfectbody.feature.workout.voice;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoiceCoachSettingsRepository_Factory implements Factory<VoiceCoachSettingsRepository> {
  private final Provider<Context> contextProvider;

  public VoiceCoachSettingsRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VoiceCoachSettingsRepository get() {
    // Each call yields a separate repository.
    return newInstance(contextProvider.get());
  }

  public static VoiceCoachSettingsRepository_Factory create(Provider<Context> contextProvider) {
    return new VoiceCoachSettingsRepository_Factory(contextProvider);
  }

  public static VoiceCoachSettingsRepository newInstance(Context context) {
    return new VoiceCoachSettingsRepository(context);
  }
}
