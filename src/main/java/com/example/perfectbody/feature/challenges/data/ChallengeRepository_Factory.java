/*
 * Builds ChallengeRepository objects from two providers, one for ChallengeDao and one for
 * FirebaseSocialRepository. get() resolves both at call time and passes them to newInstance, which
 * calls the repository constructor. create and newInstance give the graph static ways to make the
 * factory, or to build the repository from objects already in hand.
 */
package com.example.perfectbody.feature.challenges.data;

import com.example.perfectbody.feature.social.data.FirebaseSocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Only providers are stored, so neither the DAO nor the Firebase repository is looked up until
 * get() runs.
 */
public final class ChallengeRepository_Factory implements Factory<ChallengeRepository> {
  private final Provider<ChallengeDao> challengeDaoProvider;

  private final Provider<FirebaseSocialRepository> firebaseSocialRepositoryProvider;

  public ChallengeRepository_Factory(Provider<ChallengeDao> challengeDaoProvider,
      Provider<FirebaseSocialRepository> firebaseSocialRepositoryProvider) {
    this.challengeDaoProvider = challengeDaoProvider;
    this.firebaseSocialRepositoryProvider = firebaseSocialRepositoryProvider;
  }

  @Override
  public ChallengeRepository get() {
    // Both providers are read on each call and the result is not cached here, so two get() calls
    // give two repositories; the DAO provider is resolved before the Firebase one.
    return newInstance(challengeDaoProvider.get(), firebaseSocialRepositoryProvider.get());
  }

  public static ChallengeRepository_Factory create(Provider<ChallengeDao> challengeDaoProvider,
      Provider<FirebaseSocialRepository> firebaseSocialRepositoryProvider) {
    return new ChallengeRepository_Factory(challengeDaoProvider, firebaseSocialRepositoryProvider);
  }

  /**
   * Argument order must match the ChallengeRepository constructor; because the two types differ, a
   * swapped order fails to compile rather than passing the wrong object.
   */
  public static ChallengeRepository newInstance(ChallengeDao challengeDao,
      FirebaseSocialRepository firebaseSocialRepository) {
    return new ChallengeRepository(challengeDao, firebaseSocialRepository);
  }
}
