/*
 * Supplies CalculateDailyCaloriesUseCase to Dagger. The use case takes no dependencies, so create
 * hands out one shared factory, and each get call builds a fresh use case through newInstance.
 */
package com.example.perfectbody.feature.profile.domain;

import dagger.internal.Factory;

public final class CalculateDailyCaloriesUseCase_Factory implements Factory<CalculateDailyCaloriesUseCase> {
  @Override
  public CalculateDailyCaloriesUseCase get() {
    return newInstance();
  }

  public static CalculateDailyCaloriesUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CalculateDailyCaloriesUseCase newInstance() {
    return new CalculateDailyCaloriesUseCase();
  }

  /**
   * This holder class is initialized only on the first create call, which gives a lazily built
   * single factory without explicit locking.
   */
  private static final class InstanceHolder {
    private static final CalculateDailyCaloriesUseCase_Factory INSTANCE = new CalculateDailyCaloriesUseCase_Factory();
  }
}
