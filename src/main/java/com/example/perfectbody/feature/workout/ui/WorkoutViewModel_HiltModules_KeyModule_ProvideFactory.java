/*
 * Exposes WorkoutViewModel_HiltModules.KeyModule.provide() as a stateless Dagger Factory of
 * Boolean, shared through one lazily created instance that create() returns. Both get() and
 * provide() yield true.
 */
package com.example.perfectbody.feature.workout.ui;

import dagger.internal.Factory;

public final class WorkoutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WorkoutViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WorkoutViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final WorkoutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WorkoutViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
