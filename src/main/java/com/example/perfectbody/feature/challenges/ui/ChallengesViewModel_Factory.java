/*
 * Builds ChallengesViewModel instances from a ChallengeRepository provider. get() asks the
 * provider for a repository at call time and hands it to newInstance, so each call yields a new
 * view model.
 */
package com.example.perfectbody.feature.challenges.ui;

import com.example.perfectbody.feature.challenges.data.ChallengeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChallengesViewModel_Factory implements Factory<ChallengesViewModel> {
  private final Provider<ChallengeRepository> repositoryProvider;

  public ChallengesViewModel_Factory(Provider<ChallengeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChallengesViewModel get() {
    // The repository is fetched here rather than in the constructor, so the provider's own scoping
    // decides whether view models share one repository.
    return newInstance(repositoryProvider.get());
  }

  public static ChallengesViewModel_Factory create(Provider<ChallengeRepository> repositoryProvider) {
    return new ChallengesViewModel_Factory(repositoryProvider);
  }

  public static ChallengesViewModel newInstance(ChallengeRepository repository) {
    return new ChallengesViewModel(repository);
  }
}
