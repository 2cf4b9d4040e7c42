/*
 * Registers PeriodizationViewModel in two class-keyed maps. KeyModule adds a true marker, and
 * BindsModule exposes the concrete view model as a ViewModel.
 */
package com.example.perfectbody.feature.periodization.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PeriodizationViewModel_HiltModules {
  private PeriodizationViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PeriodizationViewModel.class)
    public static boolean provide() {
      // The value is always true; the key under which it is stored is what distinguishes this
      // entry.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PeriodizationViewModel.class)
    public abstract ViewModel binds(PeriodizationViewModel vm);
  }
}
