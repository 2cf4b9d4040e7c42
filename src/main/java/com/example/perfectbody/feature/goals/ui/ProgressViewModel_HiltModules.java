package com.example.perfectbody.feature.goals.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProgressViewModel_HiltModules {
  private ProgressViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes ProgressViewModel as a ViewModel map entry. The lazy class key defers loading the
     * class until lookup.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ProgressViewModel.class)
    public abstract ViewModel binds(ProgressViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Presence marker for ProgressViewModel; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ProgressViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
