/*
 * Builds WorkoutDetailViewModel instances for Dagger from three providers: a WorkoutDao, a
 * WorkoutAlarmScheduler and a SavedStateHandle. create() and the constructor only store the
 * providers. get() fetches one value from each and hands them to newInstance(), which passes them
 * to the view model constructor in the same order.
 */
package com.example.perfectbody.feature.workout.ui;

import androidx.lifecycle.SavedStateHandle;

import com.example.perfectbody.core.notifications.WorkoutAlarmScheduler;
import com.example.perfectbody.feature.workout.data.WorkoutDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkoutDetailViewModel_Factory implements Factory<WorkoutDetailViewModel> {
  private final Provider<WorkoutDao> workoutDaoProvider;

  private final Provider<WorkoutAlarmScheduler> alarmSchedulerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public WorkoutDetailViewModel_Factory(Provider<WorkoutDao> workoutDaoProvider,
      Provider<WorkoutAlarmScheduler> alarmSchedulerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.workoutDaoProvider = workoutDaoProvider;
    this.alarmSchedulerProvider = alarmSchedulerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public WorkoutDetailViewModel get() {
    // The providers are queried left to right on every call, so each get() yields a new view
    // model. If any provider throws, no view model is built.
    return newInstance(workoutDaoProvider.get(), alarmSchedulerProvider.get(), savedStateHandleProvider.get());
  }

  public static WorkoutDetailViewModel_Factory create(Provider<WorkoutDao> workoutDaoProvider,
      Provider<WorkoutAlarmScheduler> alarmSchedulerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new WorkoutDetailViewModel_Factory(workoutDaoProvider, alarmSchedulerProvider, savedStateHandleProvider);
  }

  /**
   * For callers that already hold all three dependencies, including the SavedStateHandle.
   */
  public static WorkoutDetailViewModel newInstance(WorkoutDao workoutDao,
      WorkoutAlarmScheduler alarmScheduler, SavedStateHandle savedStateHandle) {
    return new WorkoutDetailViewModel(workoutDao, alarmScheduler, savedStateHandle);
  }
}
