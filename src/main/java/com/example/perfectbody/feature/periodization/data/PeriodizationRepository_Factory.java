/*
 * Assembles a PeriodizationRepository from eight collaborators: an Android Context, four DAOs
 * (periodization, user, workout and exercise set), the PeriodizationEngine, the PDF generator and
 * the DeepSeek API service. The constructor stores one provider per dependency. get resolves all
 * eight in constructor order and hands them to newInstance, the single place in this class that
 * calls the repository constructor. create is the static way to build the factory from the same
 * eight providers.
 */
package com.example.perfectbody.feature.periodization.data;

import android.content.Context;

import com.example.perfectbody.feature.ai.data.DeepSeekApiService;
import com.example.perfectbody.feature.profile.data.UserDao;
import com.example.perfectbody.feature.workout.data.ExerciseSetDao;
import com.example.perfectbody.feature.workout.data.WorkoutDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeriodizationRepository_Factory implements Factory<PeriodizationRepository> {
  /**
   * This factory does not choose which Context is supplied; it passes along whatever this provider
   * returns.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PeriodizationDao> periodizationDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<WorkoutDao> workoutDaoProvider;

  private final Provider<ExerciseSetDao> exerciseSetDaoProvider;

  private final Provider<PeriodizationEngine> engineProvider;

  private final Provider<ProgramPdfGenerator> programPdfGeneratorProvider;

  private final Provider<DeepSeekApiService> deepSeekApiServiceProvider;

  public PeriodizationRepository_Factory(Provider<Context> contextProvider,
      Provider<PeriodizationDao> periodizationDaoProvider, Provider<UserDao> userDaoProvider,
      Provider<WorkoutDao> workoutDaoProvider, Provider<ExerciseSetDao> exerciseSetDaoProvider,
      Provider<PeriodizationEngine> engineProvider,
      Provider<ProgramPdfGenerator> programPdfGeneratorProvider,
      Provider<DeepSeekApiService> deepSeekApiServiceProvider) {
    // Fields are assigned one to one from the parameters with no null checks, so a null provider
    // surfaces only later, when get dereferences it.
    this.contextProvider = contextProvider;
    this.periodizationDaoProvider = periodizationDaoProvider;
    this.userDaoProvider = userDaoProvider;
    this.workoutDaoProvider = workoutDaoProvider;
    this.exerciseSetDaoProvider = exerciseSetDaoProvider;
    this.engineProvider = engineProvider;
    this.programPdfGeneratorProvider = programPdfGeneratorProvider;
    this.deepSeekApiServiceProvider = deepSeekApiServiceProvider;
  }

  @Override
  public PeriodizationRepository get() {
    // All eight providers are queried on every call, in constructor parameter order. If any
    // provider throws, no repository is built and the exception propagates to the caller. No
    // instance is retained here, so each call yields a separate repository.
    return newInstance(contextProvider.get(), periodizationDaoProvider.get(), userDaoProvider.get(), workoutDaoProvider.get(), exerciseSetDaoProvider.get(), engineProvider.get(), programPdfGeneratorProvider.get(), deepSeekApiServiceProvider.get());
  }

  public static PeriodizationRepository_Factory create(Provider<Context> contextProvider,
      Provider<PeriodizationDao> periodizationDaoProvider, Provider<UserDao> userDaoProvider,
      Provider<WorkoutDao> workoutDaoProvider, Provider<ExerciseSetDao> exerciseSetDaoProvider,
      Provider<PeriodizationEngine> engineProvider,
      Provider<ProgramPdfGenerator> programPdfGeneratorProvider,
      Provider<DeepSeekApiService> deepSeekApiServiceProvider) {
    // This simply forwards to the public constructor. Keeping it static lets callers build the
    // factory without naming the constructor.
    return new PeriodizationRepository_Factory(contextProvider, periodizationDaoProvider, userDaoProvider, workoutDaoProvider, exerciseSetDaoProvider, engineProvider, programPdfGeneratorProvider, deepSeekApiServiceProvider);
  }

  /**
   * Every parameter has a distinct type, so passing values in the wrong order fails to compile
   * instead of silently miswiring the repository. Changing the repository's constructor requires
   * matching changes here, in get and in create.
   */
  public static PeriodizationRepository newInstance(Context context,
      PeriodizationDao periodizationDao, UserDao userDao, WorkoutDao workoutDao,
      ExerciseSetDao exerciseSetDao, PeriodizationEngine engine,
      ProgramPdfGenerator programPdfGenerator, DeepSeekApiService deepSeekApiService) {
    return new PeriodizationRepository(context, periodizationDao, userDao, workoutDao, exerciseSetDao, engine, programPdfGenerator, deepSeekApiService);
  }
}
