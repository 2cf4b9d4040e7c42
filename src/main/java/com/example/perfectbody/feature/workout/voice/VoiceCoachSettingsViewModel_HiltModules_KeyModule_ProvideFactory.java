/*
 * Exposes KeyModule's constant true flag as a Factory<Boolean>. get() and provide() both defer to
 * KeyModule.provide(), and create() returns one shared instance.
 */
package com.example.perfectbody.feature.workout.voice;

import dagger.internal.Factory;

public final class VoiceCoachSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VoiceCoachSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VoiceCoachSettingsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on first access, so the single instance is built only when
   * create() is first called.
   */
  private static final class InstanceHolder {
    private static final VoiceCoachSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VoiceCoachSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
