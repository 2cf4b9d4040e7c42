package com.example.perfectbody.feature.health.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HealthViewModel_HiltModules {
  private HealthViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes HealthViewModel as a ViewModel map entry. The lazy class key defers loading the
     * class until lookup.
     */
    @Binds
    @IntoMap
    @LazyClassKey(HealthViewModel.class)
    public abstract ViewModel binds(HealthViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Presence marker for HealthViewModel; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(HealthViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
