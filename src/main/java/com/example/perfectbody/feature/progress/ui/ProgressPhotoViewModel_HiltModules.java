/*
 * Registers ProgressPhotoViewModel in two Dagger map multibindings keyed by its class through
 * LazyClassKey. BindsModule contributes the view model as a ViewModel entry, and KeyModule
 * contributes a true entry under the same key.
 */
package com.example.perfectbody.feature.progress.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProgressPhotoViewModel_HiltModules {
  private ProgressPhotoViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProgressPhotoViewModel.class)
    public abstract ViewModel binds(ProgressPhotoViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProgressPhotoViewModel.class)
    public static boolean provide() {
      // The value is a fixed true. What matters is that the class appears as a key in the boolean
      // map.
      return true;
    }
  }
}
