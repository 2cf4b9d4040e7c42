/*
 * Creates OnboardingViewModel objects from a single SavedStateHandle provider. get reads the
 * provider once per call and forwards the handle to newInstance, which invokes the constructor,
 * while create wraps a provider in a new factory.
 */
package com.example.perfectbody.feature.onboarding.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public OnboardingViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // The handle is fetched on every call rather than stored, so each view model receives whatever
    // the provider returns at that moment.
    return newInstance(savedStateHandleProvider.get());
  }

  public static OnboardingViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new OnboardingViewModel_Factory(savedStateHandleProvider);
  }

  public static OnboardingViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new OnboardingViewModel(savedStateHandle);
  }
}
