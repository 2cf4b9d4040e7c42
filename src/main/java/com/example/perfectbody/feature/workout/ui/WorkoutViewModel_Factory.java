/*
 * Builds WorkoutViewModel instances for Dagger from providers of WorkoutDao, DeepSeekApiService
 * and TrainerProRepository. The constructor and create() keep only the providers. get() pulls one
 * value from each and forwards them through newInstance() to the view model constructor.
 */
package com.example.perfectbody.feature.workout.ui;

import com.example.perfectbody.feature.ai.data.DeepSeekApiService;
import com.example.perfectbody.feature.ai.data.TrainerProRepository;
import com.example.perfectbody.feature.workout.data.WorkoutDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkoutViewModel_Factory implements Factory<WorkoutViewModel> {
  private final Provider<WorkoutDao> workoutDaoProvider;

  private final Provider<DeepSeekApiService> deepSeekApiServiceProvider;

  private final Provider<TrainerProRepository> trainerProRepositoryProvider;

  public WorkoutViewModel_Factory(Provider<WorkoutDao> workoutDaoProvider,
      Provider<DeepSeekApiService> deepSeekApiServiceProvider,
      Provider<TrainerProRepository> trainerProRepositoryProvider) {
    this.workoutDaoProvider = workoutDaoProvider;
    this.deepSeekApiServiceProvider = deepSeekApiServiceProvider;
    this.trainerProRepositoryProvider = trainerProRepositoryProvider;
  }

  @Override
  public WorkoutViewModel get() {
    // All three providers are queried on each call in this order, so every call constructs a
    // distinct view model. An exception from any provider stops construction before newInstance
    // runs.
    return newInstance(workoutDaoProvider.get(), deepSeekApiServiceProvider.get(), trainerProRepositoryProvider.get());
  }

  public static WorkoutViewModel_Factory create(Provider<WorkoutDao> workoutDaoProvider,
      Provider<DeepSeekApiService> deepSeekApiServiceProvider,
      Provider<TrainerProRepository> trainerProRepositoryProvider) {
    return new WorkoutViewModel_Factory(workoutDaoProvider, deepSeekApiServiceProvider, trainerProRepositoryProvider);
  }

  /**
   * Bypasses the providers for callers that already hold the three dependencies.
   */
  public static WorkoutViewModel newInstance(WorkoutDao workoutDao,
      DeepSeekApiService deepSeekApiService, TrainerProRepository trainerProRepository) {
    return new WorkoutViewModel(workoutDao, deepSeekApiService, trainerProRepository);
  }
}
