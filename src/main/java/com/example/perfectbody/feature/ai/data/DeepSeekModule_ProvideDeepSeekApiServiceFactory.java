package com.example.perfectbody.feature.ai.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The module method takes no arguments, so this factory holds no Providers and a single shared
 * instance serves every caller.
 */
public final class DeepSeekModule_ProvideDeepSeekApiServiceFactory implements Factory<DeepSeekApiService> {
  @Override
  public DeepSeekApiService get() {
    // Each call builds a new service; the component's DoubleCheck keeps the one singleton.
    return provideDeepSeekApiService();
  }

  public static DeepSeekModule_ProvideDeepSeekApiServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeepSeekApiService provideDeepSeekApiService() {
    return Preconditions.checkNotNullFromProvides(DeepSeekModule.INSTANCE.provideDeepSeekApiService());
  }

  private static final class InstanceHolder {
    private static final DeepSeekModule_ProvideDeepSeekApiServiceFactory INSTANCE = new DeepSeekModule_ProvideDeepSeekApiServiceFactory();
  }
}
