/*
 * Factory for KeyModule's Boolean marker: get() and provide() both delegate to KeyModule.provide,
 * and create returns one shared instance because the factory has no state.
 */
package com.example.perfectbody.feature.ai.ui;

import dagger.internal.Factory;

public final class TrainerProViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TrainerProViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TrainerProViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM initializes this class, and so INSTANCE, exactly once, on the first
   * create() call.
   */
  private static final class InstanceHolder {
    private static final TrainerProViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrainerProViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
