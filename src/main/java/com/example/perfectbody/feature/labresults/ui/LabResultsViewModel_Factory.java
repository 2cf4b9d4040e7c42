/*
 * Builds LabResultsViewModel instances for Dagger by taking one dependency from each of five
 * providers and passing them to the view model's constructor. The constructor only stores the
 * providers. Each get call asks every provider again, so whether the DAOs, API service, repository
 * and subscription manager are shared or fresh depends on how those providers are scoped, not on
 * this class. newInstance lets a caller that already holds the five dependencies build the view
 * model directly.
 */
package com.example.perfectbody.feature.labresults.ui;

import com.example.perfectbody.feature.ai.data.ChatMessageDao;
import com.example.perfectbody.feature.ai.data.DeepSeekApiService;
import com.example.perfectbody.feature.ai.data.TrainerProRepository;
import com.example.perfectbody.feature.labresults.data.LabResultDao;
import com.example.perfectbody.feature.subscription.data.SubscriptionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LabResultsViewModel_Factory implements Factory<LabResultsViewModel> {
  private final Provider<LabResultDao> labResultDaoProvider;

  private final Provider<DeepSeekApiService> deepSeekApiServiceProvider;

  private final Provider<TrainerProRepository> trainerProRepositoryProvider;

  private final Provider<ChatMessageDao> chatMessageDaoProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public LabResultsViewModel_Factory(Provider<LabResultDao> labResultDaoProvider,
      Provider<DeepSeekApiService> deepSeekApiServiceProvider,
      Provider<TrainerProRepository> trainerProRepositoryProvider,
      Provider<ChatMessageDao> chatMessageDaoProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.labResultDaoProvider = labResultDaoProvider;
    this.deepSeekApiServiceProvider = deepSeekApiServiceProvider;
    this.trainerProRepositoryProvider = trainerProRepositoryProvider;
    this.chatMessageDaoProvider = chatMessageDaoProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  @Override
  public LabResultsViewModel get() {
    // Each call resolves all five providers in the LabResultsViewModel constructor's parameter
    // order and returns a new view model. Nothing is cached here. If any provider throws, the
    // exception propagates and no view model is built.
    return newInstance(labResultDaoProvider.get(), deepSeekApiServiceProvider.get(), trainerProRepositoryProvider.get(), chatMessageDaoProvider.get(), subscriptionManagerProvider.get());
  }

  /**
   * The static counterpart of the constructor. It wraps the providers without calling them, so no
   * dependency is resolved until get runs.
   */
  public static LabResultsViewModel_Factory create(Provider<LabResultDao> labResultDaoProvider,
      Provider<DeepSeekApiService> deepSeekApiServiceProvider,
      Provider<TrainerProRepository> trainerProRepositoryProvider,
      Provider<ChatMessageDao> chatMessageDaoProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new LabResultsViewModel_Factory(labResultDaoProvider, deepSeekApiServiceProvider, trainerProRepositoryProvider, chatMessageDaoProvider, subscriptionManagerProvider);
  }

  public static LabResultsViewModel newInstance(LabResultDao labResultDao,
      DeepSeekApiService deepSeekApiService, TrainerProRepository trainerProRepository,
      ChatMessageDao chatMessageDao, SubscriptionManager subscriptionManager) {
    // Arguments are forwarded by position, so their order must match the LabResultsViewModel
    // constructor.
    return new LabResultsViewModel(labResultDao, deepSeekApiService, trainerProRepository, chatMessageDao, subscriptionManager);
  }
}
