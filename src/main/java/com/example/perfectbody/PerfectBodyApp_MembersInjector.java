/*
 * Sets PerfectBodyApp's adManager field. injectMembers takes one value from the stored provider
 * per call and passes it to the static setter, which assigns the field directly.
 */
package com.example.perfectbody;

import com.example.perfectbody.core.ads.AdManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PerfectBodyApp_MembersInjector implements MembersInjector<PerfectBodyApp> {
  private final Provider<AdManager> adManagerProvider;

  public PerfectBodyApp_MembersInjector(Provider<AdManager> adManagerProvider) {
    this.adManagerProvider = adManagerProvider;
  }

  public static MembersInjector<PerfectBodyApp> create(Provider<AdManager> adManagerProvider) {
    return new PerfectBodyApp_MembersInjector(adManagerProvider);
  }

  /**
   * Asks the provider again on every call instead of caching, so the provider's scoping decides
   * whether the same instance repeats.
   */
  @Override
  public void injectMembers(PerfectBodyApp instance) {
    injectAdManager(instance, adManagerProvider.get());
  }

  public static void injectAdManager(PerfectBodyApp instance, AdManager adManager) {
    instance.adManager = adManager;
  }
}
