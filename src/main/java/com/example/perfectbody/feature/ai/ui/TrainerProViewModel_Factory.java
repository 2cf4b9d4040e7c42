/*
 * Supplies TrainerProViewModel objects by pulling a TrainerProRepository from its provider on each
 * get() and passing it to the view model constructor; create builds the factory, and newInstance
 * skips the provider when a repository is already at hand.
 */
package com.example.perfectbody.feature.ai.ui;

import com.example.perfectbody.feature.ai.data.TrainerProRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrainerProViewModel_Factory implements Factory<TrainerProViewModel> {
  private final Provider<TrainerProRepository> repositoryProvider;

  public TrainerProViewModel_Factory(Provider<TrainerProRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TrainerProViewModel get() {
    // The repository is resolved at call time, not at construction, and nothing is cached here, so
    // each call yields a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static TrainerProViewModel_Factory create(
      Provider<TrainerProRepository> repositoryProvider) {
    return new TrainerProViewModel_Factory(repositoryProvider);
  }

  public static TrainerProViewModel newInstance(TrainerProRepository repository) {
    return new TrainerProViewModel(repository);
  }
}
