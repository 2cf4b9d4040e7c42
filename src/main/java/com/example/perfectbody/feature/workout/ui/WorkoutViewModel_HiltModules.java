/*
 * Contributes WorkoutViewModel under its class key to two Dagger map multibindings. BindsModule
 * maps it to the injected view model typed as ViewModel, and KeyModule maps it to the constant
 * true.
 */
package com.example.perfectbody.feature.workout.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WorkoutViewModel_HiltModules {
  private WorkoutViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WorkoutViewModel.class)
    public abstract ViewModel binds(WorkoutViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WorkoutViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
