/*
 * Builds SocialViewModel for Dagger from one FirebaseSocialRepository provider. get resolves the
 * repository and passes it to newInstance, which calls the view model constructor, so each get
 * returns a fresh SocialViewModel.
 */
package com.example.perfectbody.feature.social.ui;

import com.example.perfectbody.feature.social.data.FirebaseSocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialViewModel_Factory implements Factory<SocialViewModel> {
  private final Provider<FirebaseSocialRepository> firebaseRepositoryProvider;

  public SocialViewModel_Factory(Provider<FirebaseSocialRepository> firebaseRepositoryProvider) {
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
  }

  @Override
  public SocialViewModel get() {
    // The repository provider is read at call time. Whether two view models share a repository
    // depends on that provider's scope.
    return newInstance(firebaseRepositoryProvider.get());
  }

  public static SocialViewModel_Factory create(
      Provider<FirebaseSocialRepository> firebaseRepositoryProvider) {
    return new SocialViewModel_Factory(firebaseRepositoryProvider);
  }

  public static SocialViewModel newInstance(FirebaseSocialRepository firebaseRepository) {
    return new SocialViewModel(firebaseRepository);
  }
}
