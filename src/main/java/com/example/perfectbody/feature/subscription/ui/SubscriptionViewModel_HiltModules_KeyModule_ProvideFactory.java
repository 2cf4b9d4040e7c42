/*
 * Supplies the true marker from SubscriptionViewModel_HiltModules.KeyModule as a Dagger Factory of
 * Boolean. create() hands out one shared instance, and both get() and the static provide()
 * delegate to KeyModule.provide().
 */
package com.example.perfectbody.feature.subscription.ui;

import dagger.internal.Factory;

public final class SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SubscriptionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created once, when create() first touches InstanceHolder and the class is initialized.
     */
    private static final SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
