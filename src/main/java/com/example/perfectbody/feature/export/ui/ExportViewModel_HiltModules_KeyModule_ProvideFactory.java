/*
 * Exposes KeyModule's true value as a Boolean through a single lazily created factory; get() and
 * provide() both forward to ExportViewModel_HiltModules.KeyModule.provide().
 */
package com.example.perfectbody.feature.export.ui;

import dagger.internal.Factory;

public final class ExportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ExportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExportViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This class is initialized on the first create() call, so INSTANCE is constructed only once.
   */
  private static final class InstanceHolder {
    private static final ExportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
