/*
 * Creates VoiceCoach objects from a Context, the voice coach settings repository and the embedded
 * speech engine. The constructor and create() only keep the three providers, and get() resolves
 * each one so that newInstance can forward the three values to the VoiceCoach constructor.
 */
package com.example.perfectbody.feature.workout.voice;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoiceCoach_Factory implements Factory<VoiceCoach> {
  private final Provider<Context> contextProvider;

  private final Provider<VoiceCoachSettingsRepository> settingsRepositoryProvider;

  private final Provider<EmbeddedTtsEngine> embeddedTtsEngineProvider;

  public VoiceCoach_Factory(Provider<Context> contextProvider,
      Provider<VoiceCoachSettingsRepository> settingsRepositoryProvider,
      Provider<EmbeddedTtsEngine> embeddedTtsEngineProvider) {
    this.contextProvider = contextProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.embeddedTtsEngineProvider = embeddedTtsEngineProvider;
  }

  @Override
  public VoiceCoach get() {
    // Arguments are evaluated left to right, so the context is resolved first, then the
    // repository, then the engine, and each call builds a new VoiceCoach.
    return newInstance(contextProvider.get(), settingsRepositoryProvider.get(), embeddedTtsEngineProvider.get());
  }

  public static VoiceCoach_Factory create(Provider<Context> contextProvider,
      Provider<VoiceCoachSettingsRepository> settingsRepositoryProvider,
      Provider<EmbeddedTtsEngine> embeddedTtsEngineProvider) {
    return new VoiceCoach_Factory(contextProvider, settingsRepositoryProvider, embeddedTtsEngineProvider);
  }

  public static VoiceCoach newInstance(Context context, VoiceCoachSettingsRepository settingsRepository,
      EmbeddedTtsEngine embeddedTtsEngine) {
    return new VoiceCoach(context, settingsRepository, embeddedTtsEngine);
  }
}
