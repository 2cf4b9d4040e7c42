/*
 * Holds two modules keyed by ChallengesViewModel.class. BindsModule puts the injected view model
 * into a map of ViewModel bindings, and KeyModule puts true under the same key, so the key can be
 * found without building the view model.
 */
package com.example.perfectbody.feature.challenges.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChallengesViewModel_HiltModules {
  private ChallengesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChallengesViewModel.class)
    public abstract ViewModel binds(ChallengesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChallengesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
