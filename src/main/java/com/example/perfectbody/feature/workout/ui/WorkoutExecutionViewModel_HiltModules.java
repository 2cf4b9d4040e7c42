/*
 * Adds WorkoutExecutionViewModel, keyed by its class, to two Dagger map multibindings. BindsModule
 * binds the injected view model as a ViewModel value, and KeyModule provides the Boolean true
 * under the same key. Both modules have private constructors, so only their methods are used.
 */
package com.example.perfectbody.feature.workout.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WorkoutExecutionViewModel_HiltModules {
  private WorkoutExecutionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WorkoutExecutionViewModel.class)
    public abstract ViewModel binds(WorkoutExecutionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WorkoutExecutionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
