/*
 * Builds ProgressiveOverloadRepository instances for Dagger from an ExerciseSetDao provider.
 * create() only stores the provider, and get() fetches a DAO and passes it through newInstance().
 * newInstance() lets callers that already hold a DAO skip the provider.
 */
package com.example.perfectbody.feature.workout.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgressiveOverloadRepository_Factory implements Factory<ProgressiveOverloadRepository> {
  private final Provider<ExerciseSetDao> exerciseSetDaoProvider;

  public ProgressiveOverloadRepository_Factory(
      Provider<ExerciseSetDao> exerciseSetDaoProvider) {
    this.exerciseSetDaoProvider = exerciseSetDaoProvider;
  }

  @Override
  public ProgressiveOverloadRepository get() {
    // Each call constructs a new repository and asks the provider for a DAO again.
    return newInstance(exerciseSetDaoProvider.get());
  }

  public static ProgressiveOverloadRepository_Factory create(
      Provider<ExerciseSetDao> exerciseSetDaoProvider) {
    return new ProgressiveOverloadRepository_Factory(exerciseSetDaoProvider);
  }

  public static ProgressiveOverloadRepository newInstance(ExerciseSetDao exerciseSetDao) {
    return new ProgressiveOverloadRepository(exerciseSetDao);
  }
}
