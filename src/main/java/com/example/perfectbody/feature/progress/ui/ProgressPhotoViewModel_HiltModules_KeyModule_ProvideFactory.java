/*
 * Wraps ProgressPhotoViewModel_HiltModules.KeyModule.provide as a Dagger Factory of Boolean. get
 * forwards to the static provide, which returns the module's constant true, and create returns one
 * lazily built shared factory.
 */
package com.example.perfectbody.feature.progress.ui;

import dagger.internal.Factory;

public final class ProgressPhotoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive boolean from provide is boxed here to meet the Factory<Boolean> return type.
    return provide();
  }

  public static ProgressPhotoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProgressPhotoViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ProgressPhotoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProgressPhotoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
