/*
 * Registers FavoritesViewModel in Hilt's view-model maps under a lazy class key. KeyModule
 * contributes a true marker for the class, and BindsModule binds the injected FavoritesViewModel
 * to the same key typed as ViewModel.
 */
package com.example.perfectbody.feature.mealplan.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FavoritesViewModel_HiltModules {
  private FavoritesViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FavoritesViewModel.class)
    public static boolean provide() {
      // The returned value is a fixed marker; the map entry under this key is what registers the
      // class.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FavoritesViewModel.class)
    public abstract ViewModel binds(final FavoritesViewModel vm);
  }
}
