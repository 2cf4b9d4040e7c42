/*
 * Registers ProfileViewModel in two Dagger map multibindings, both keyed by its class through
 * LazyClassKey. BindsModule maps the class to the view model typed as ViewModel, and KeyModule
 * maps the same class to true.
 */
package com.example.perfectbody.feature.profile.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProfileViewModel.class)
    public abstract ViewModel binds(ProfileViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfileViewModel.class)
    public static boolean provide() {
      // The stored value is a constant true. Only the presence of the class key in the boolean map
      // carries information.
      return true;
    }
  }
}
