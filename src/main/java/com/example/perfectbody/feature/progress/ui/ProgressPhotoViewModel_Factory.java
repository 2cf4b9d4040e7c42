/*
 * Builds ProgressPhotoViewModel for Dagger from a ProgressDao provider and a
 * FirebaseSocialRepository provider. The constructor or create keeps both providers. Each get call
 * pulls one instance from each provider and passes them to newInstance, which calls the view model
 * constructor.
 */
package com.example.perfectbody.feature.progress.ui;

import com.example.perfectbody.feature.progress.data.ProgressDao;
import com.example.perfectbody.feature.social.data.FirebaseSocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgressPhotoViewModel_Factory implements Factory<ProgressPhotoViewModel> {
  private final Provider<ProgressDao> progressDaoProvider;

  private final Provider<FirebaseSocialRepository> firebaseSocialRepositoryProvider;

  public ProgressPhotoViewModel_Factory(Provider<ProgressDao> progressDaoProvider,
      Provider<FirebaseSocialRepository> firebaseSocialRepositoryProvider) {
    this.progressDaoProvider = progressDaoProvider;
    this.firebaseSocialRepositoryProvider = firebaseSocialRepositoryProvider;
  }

  @Override
  public ProgressPhotoViewModel get() {
    // Both providers are queried on each call, and a new view model is returned each time. Any
    // sharing of the DAO or repository comes from how those providers are scoped.
    return newInstance(progressDaoProvider.get(), firebaseSocialRepositoryProvider.get());
  }

  public static ProgressPhotoViewModel_Factory create(Provider<ProgressDao> progressDaoProvider,
      Provider<FirebaseSocialRepository> firebaseSocialRepositoryProvider) {
    return new ProgressPhotoViewModel_Factory(progressDaoProvider, firebaseSocialRepositoryProvider);
  }

  /**
   * This is the direct construction path, used when the caller holds the dependencies. The order
   * (DAO first, repository second) must follow the ProgressPhotoViewModel constructor.
   */
  public static ProgressPhotoViewModel newInstance(ProgressDao progressDao,
      FirebaseSocialRepository firebaseSocialRepository) {
    return new ProgressPhotoViewModel(progressDao, firebaseSocialRepository);
  }
}
