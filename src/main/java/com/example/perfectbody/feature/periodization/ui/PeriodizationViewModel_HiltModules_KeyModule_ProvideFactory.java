/*
 * Wraps the periodization view model's key marker as a Factory of Boolean. Both get and provide
 * delegate to KeyModule.provide, which always returns true.
 */
package com.example.perfectbody.feature.periodization.ui;

import dagger.internal.Factory;

public final class PeriodizationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result is autoboxed to fit the Factory of Boolean contract.
    return provide();
  }

  public static PeriodizationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the one instance from the lazily loaded holder class. The factory has no fields, so
    // every caller can share it.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PeriodizationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PeriodizationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PeriodizationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
