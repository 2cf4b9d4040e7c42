/*
 * Registers VoiceCoachSettingsViewModel in two Dagger maps under the same class key: BindsModule
 * maps the key to the view model's ViewModel binding, and KeyModule adds a true marker for it.
 */
package com.example.perfectbody.feature.workout.voice;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VoiceCoachSettingsViewModel_HiltModules {
  private VoiceCoachSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(VoiceCoachSettingsViewModel.class)
    public abstract ViewModel binds(VoiceCoachSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VoiceCoachSettingsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
