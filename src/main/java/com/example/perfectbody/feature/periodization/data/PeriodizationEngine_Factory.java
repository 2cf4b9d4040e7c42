/*
 * Supplies PeriodizationEngine through its no-argument constructor and shares one stateless
 * factory object among all callers.
 */
package com.example.perfectbody.feature.periodization.data;

import dagger.internal.Factory;

public final class PeriodizationEngine_Factory implements Factory<PeriodizationEngine> {
  @Override
  public PeriodizationEngine get() {
    return newInstance();
  }

  public static PeriodizationEngine_Factory create() {
    // The holder class is initialized only on first access, so the single factory is created
    // lazily. Class initialization makes this thread-safe. Each get still builds a new engine.
    return InstanceHolder.INSTANCE;
  }

  public static PeriodizationEngine newInstance() {
    return new PeriodizationEngine();
  }

  private static final class InstanceHolder {
    private static final PeriodizationEngine_Factory INSTANCE = new PeriodizationEngine_Factory();
  }
}
