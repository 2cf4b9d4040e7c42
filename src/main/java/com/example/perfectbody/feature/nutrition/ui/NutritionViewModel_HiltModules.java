/*
 * Registers NutritionViewModel in two maps keyed by its class. KeyModule adds a marker entry of
 * true, and BindsModule exposes the concrete view model under the ViewModel type.
 */
package com.example.perfectbody.feature.nutrition.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NutritionViewModel_HiltModules {
  private NutritionViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NutritionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NutritionViewModel.class)
    public abstract ViewModel binds(NutritionViewModel vm);
  }
}
