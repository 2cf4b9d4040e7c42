/*
 * Wraps GroupDetailViewModel_HiltModules.KeyModule.provide as a Dagger Factory of Boolean. get
 * forwards to the static provide, which returns the constant true, and create returns a single
 * lazily built factory.
 */
package com.example.perfectbody.feature.social.ui;

import dagger.internal.Factory;

public final class GroupDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GroupDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GroupDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder is initialized on the first create call, which gives one factory per class loader
     * without explicit synchronization.
     */
    private static final GroupDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GroupDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
