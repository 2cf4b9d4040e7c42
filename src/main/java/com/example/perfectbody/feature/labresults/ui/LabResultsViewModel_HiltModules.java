/*
 * Registers LabResultsViewModel in Hilt's view-model maps under a lazy class key. KeyModule adds a
 * true marker entry for the class, and BindsModule maps the same key to the injected instance
 * typed as ViewModel.
 */
package com.example.perfectbody.feature.labresults.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LabResultsViewModel_HiltModules {
  private LabResultsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LabResultsViewModel.class)
    public static boolean provide() {
      // The value is a fixed marker; the entry under this key is what registers the class.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LabResultsViewModel.class)
    public abstract ViewModel binds(final LabResultsViewModel vm);
  }
}
