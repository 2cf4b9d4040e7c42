/*
 * Wraps SocialViewModel_HiltModules.KeyModule.provide as a Dagger Factory of Boolean. get
 * delegates to the static provide, which returns true, and create returns one shared, lazily built
 * factory.
 */
package com.example.perfectbody.feature.social.ui;

import dagger.internal.Factory;

public final class SocialViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SocialViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SocialViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SocialViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SocialViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
