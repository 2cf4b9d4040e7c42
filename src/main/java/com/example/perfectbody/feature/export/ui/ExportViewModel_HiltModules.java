/*
 * Keys ExportViewModel.class into two maps. BindsModule contributes the injected ExportViewModel
 * as a ViewModel entry, and KeyModule contributes true, so the key is listed without building the
 * view model.
 */
package com.example.perfectbody.feature.export.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ExportViewModel_HiltModules {
  private ExportViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ExportViewModel.class)
    public abstract ViewModel binds(ExportViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ExportViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
