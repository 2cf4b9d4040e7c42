/*
 * Registers GroupDetailViewModel in two Dagger map multibindings keyed by its class through
 * LazyClassKey. BindsModule puts the view model in the ViewModel map, and KeyModule puts true in
 * the boolean map.
 */
package com.example.perfectbody.feature.social.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GroupDetailViewModel_HiltModules {
  private GroupDetailViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GroupDetailViewModel.class)
    public abstract ViewModel binds(GroupDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GroupDetailViewModel.class)
    public static boolean provide() {
      // A fixed true. The key's presence in the map is the meaningful part.
      return true;
    }
  }
}
