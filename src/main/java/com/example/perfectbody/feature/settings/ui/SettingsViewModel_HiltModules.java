/*
 * Registers SettingsViewModel in two Dagger map multibindings keyed by its class through
 * LazyClassKey. BindsModule maps the class to the view model as a ViewModel, and KeyModule maps it
 * to true.
 */
package com.example.perfectbody.feature.settings.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SettingsViewModel.class)
    public abstract ViewModel binds(SettingsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SettingsViewModel.class)
    public static boolean provide() {
      // The value is a constant true. Presence of the SettingsViewModel key in the boolean map is
      // the only signal.
      return true;
    }
  }
}
