/*
 * Registers SocialViewModel in two Dagger map multibindings keyed by its class through
 * LazyClassKey. BindsModule maps the class to the view model as a ViewModel, and KeyModule maps it
 * to true.
 */
package com.example.perfectbody.feature.social.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SocialViewModel_HiltModules {
  private SocialViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SocialViewModel.class)
    public abstract ViewModel binds(SocialViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SocialViewModel.class)
    public static boolean provide() {
      // The constant true carries no data. Only the key's presence in the boolean map matters.
      return true;
    }
  }
}
