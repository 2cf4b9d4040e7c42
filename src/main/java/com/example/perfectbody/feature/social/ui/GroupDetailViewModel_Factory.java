/*
 * Builds GroupDetailViewModel for Dagger from one FirebaseSocialRepository provider. get resolves
 * the provider and passes the repository to newInstance, which calls the view model constructor. A
 * new view model is returned per call, while the repository's sharing depends on its own provider.
 */
package com.example.perfectbody.feature.social.ui;

import com.example.perfectbody.feature.social.data.FirebaseSocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupDetailViewModel_Factory implements Factory<GroupDetailViewModel> {
  private final Provider<FirebaseSocialRepository> firebaseRepositoryProvider;

  public GroupDetailViewModel_Factory(
      Provider<FirebaseSocialRepository> firebaseRepositoryProvider) {
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
  }

  @Override
  public GroupDetailViewModel get() {
    // The provider is consulted on each call, so the repository instance can differ between view
    // models unless its binding is scoped.
    return newInstance(firebaseRepositoryProvider.get());
  }

  public static GroupDetailViewModel_Factory create(
      Provider<FirebaseSocialRepository> firebaseRepositoryProvider) {
    return new GroupDetailViewModel_Factory(firebaseRepositoryProvider);
  }

  public static GroupDetailViewModel newInstance(FirebaseSocialRepository firebaseRepository) {
    return new GroupDetailViewModel(firebaseRepository);
  }
}
