/*
 * Supplies AITrainerViewModel objects by pulling an AITrainerRepository from its provider on each
 * get() and passing it to the view model constructor; create builds the factory, and newInstance
 * skips the provider when a repository is already at hand.
 */
package com.example.perfectbody.feature.ai.ui;

import com.example.perfectbody.feature.ai.data.AITrainerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AITrainerViewModel_Factory implements Factory<AITrainerViewModel> {
  private final Provider<AITrainerRepository> repositoryProvider;

  public AITrainerViewModel_Factory(Provider<AITrainerRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AITrainerViewModel get() {
    // The repository is fetched at call time rather than at construction, so every new view model
    // gets whatever the provider returns at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static AITrainerViewModel_Factory create(
      Provider<AITrainerRepository> repositoryProvider) {
    return new AITrainerViewModel_Factory(repositoryProvider);
  }

  public static AITrainerViewModel newInstance(AITrainerRepository repository) {
    return new AITrainerViewModel(repository);
  }
}
