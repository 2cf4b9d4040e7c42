/*
 * Registers TrainerProViewModel with Hilt's view-model maps: KeyModule adds its class as a key in
 * a Boolean map, and BindsModule adds the view model, typed as ViewModel, under that same class
 * key.
 */
package com.example.perfectbody.feature.ai.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TrainerProViewModel_HiltModules {
  /**
   * The private constructor keeps this outer class from being instantiated; it only groups the two
   * modules.
   */
  private TrainerProViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TrainerProViewModel.class)
    public static boolean provide() {
      // The value only marks presence; the class key is what the map lookup uses.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TrainerProViewModel.class)
    public abstract ViewModel binds(TrainerProViewModel vm);
  }
}
