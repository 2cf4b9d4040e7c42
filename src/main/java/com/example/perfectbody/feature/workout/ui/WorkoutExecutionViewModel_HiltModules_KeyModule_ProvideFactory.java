/*
 * Wraps WorkoutExecutionViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of Boolean.
 * create() always returns the single holder instance, and get() boxes the true that provide()
 * returns.
 */
package com.example.perfectbody.feature.workout.ui;

import dagger.internal.Factory;

public final class WorkoutExecutionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WorkoutExecutionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WorkoutExecutionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created once, on the first access to InstanceHolder through create().
     */
    private static final WorkoutExecutionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WorkoutExecutionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
