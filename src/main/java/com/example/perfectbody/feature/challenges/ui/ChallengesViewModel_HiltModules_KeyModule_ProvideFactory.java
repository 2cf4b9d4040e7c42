/*
 * Supplies KeyModule's value, true, as a Boolean through one shared factory instance; get() and
 * the static provide() both forward to KeyModule.provide().
 */
package com.example.perfectbody.feature.challenges.ui;

import dagger.internal.Factory;

public final class ChallengesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChallengesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChallengesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this nested class only on the first create() call, so INSTANCE is built
   * once and only when first needed.
   */
  private static final class InstanceHolder {
    private static final ChallengesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChallengesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
