/*
 * Exposes MealPlanViewModel's KeyModule true marker as a Factory<Boolean>. The factory has no
 * state, so create returns one shared instance kept in a holder class.
 */
package com.example.perfectbody.feature.mealplan.ui;

import dagger.internal.Factory;

public final class MealPlanViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MealPlanViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MealPlanViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holding the instance in a nested class delays its creation until create first runs, and JVM
   * class initialisation makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final MealPlanViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MealPlanViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
