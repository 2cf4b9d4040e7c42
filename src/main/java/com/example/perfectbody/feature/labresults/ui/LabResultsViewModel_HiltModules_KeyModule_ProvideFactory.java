/*
 * Exposes KeyModule's constant true marker as a Factory<Boolean>. The factory has no state, so
 * create always hands out one shared instance kept in a holder class.
 */
package com.example.perfectbody.feature.labresults.ui;

import dagger.internal.Factory;

public final class LabResultsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LabResultsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LabResultsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised only when create first reads it, and JVM class initialisation
   * makes that single construction thread-safe.
   */
  private static final class InstanceHolder {
    private static final LabResultsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LabResultsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
