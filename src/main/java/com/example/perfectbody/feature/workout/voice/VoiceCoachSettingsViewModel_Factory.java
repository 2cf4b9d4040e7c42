/*
 * Constructs VoiceCoachSettingsViewModel from two dependencies, a settings repository and a
 * VoiceCoach, each taken from its own provider when get() is called. create() stores the
 * providers, get() resolves them, and newInstance passes the resolved values to the view model
 * constructor in that order.
 */
package com.example.perfectbody.feature.workout.voice;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoiceCoachSettingsViewModel_Factory implements Factory<VoiceCoachSettingsViewModel> {
  private final Provider<VoiceCoachSettingsRepository> settingsRepositoryProvider;

  private final Provider<VoiceCoach> voiceCoachProvider;

  public VoiceCoachSettingsViewModel_Factory(
      Provider<VoiceCoachSettingsRepository> settingsRepositoryProvider,
      Provider<VoiceCoach> voiceCoachProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.voiceCoachProvider = voiceCoachProvider;
  }

  @Override
  public VoiceCoachSettingsViewModel get() {
    // Both providers are asked again on every call, so each view model receives whatever instances
    // those providers return at that moment.
    return newInstance(settingsRepositoryProvider.get(), voiceCoachProvider.get());
  }

  public static VoiceCoachSettingsViewModel_Factory create(
      Provider<VoiceCoachSettingsRepository> settingsRepositoryProvider,
      Provider<VoiceCoach> voiceCoachProvider) {
    return new VoiceCoachSettingsViewModel_Factory(settingsRepositoryProvider, voiceCoachProvider);
  }

  public static VoiceCoachSettingsViewModel newInstance(
      VoiceCoachSettingsRepository settingsRepository, VoiceCoach voiceCoach) {
    return new VoiceCoachSettingsViewModel(settingsRepository, voiceCoach);
  }
}
