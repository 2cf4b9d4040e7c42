/*
 * Creates PeriodizationViewModel instances from a repository provider and a user DAO provider. get
 * resolves both, repository first, and forwards them to newInstance. create builds the factory
 * from providers.
 */
package com.example.perfectbody.feature.periodization.ui;

import com.example.perfectbody.feature.periodization.data.PeriodizationRepository;
import com.example.perfectbody.feature.profile.data.UserDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeriodizationViewModel_Factory implements Factory<PeriodizationViewModel> {
  private final Provider<PeriodizationRepository> repositoryProvider;

  private final Provider<UserDao> userDaoProvider;

  public PeriodizationViewModel_Factory(Provider<PeriodizationRepository> repositoryProvider,
      Provider<UserDao> userDaoProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public PeriodizationViewModel get() {
    // This factory keeps no instances and requests fresh values each time. Whether two view models
    // share one repository is decided by the repository provider, not here.
    return newInstance(repositoryProvider.get(), userDaoProvider.get());
  }

  public static PeriodizationViewModel_Factory create(
      Provider<PeriodizationRepository> repositoryProvider, Provider<UserDao> userDaoProvider) {
    return new PeriodizationViewModel_Factory(repositoryProvider, userDaoProvider);
  }

  public static PeriodizationViewModel newInstance(PeriodizationRepository repository,
      UserDao userDao) {
    // The argument order matches the view model constructor: repository first, then the user DAO.
    return new PeriodizationViewModel(repository, userDao);
  }
}
