/*
 * Builds TrainerProRepository objects from twelve dependency providers: a Context, the remote API
 * service, several DAOs, the challenge repository, the PDF generator and the subscription manager.
 * The providers are stored once at construction. Each get() call pulls a current value from every
 * provider and hands them to newInstance, which calls the repository constructor directly. create
 * and newInstance are static entry points, so the graph can make the factory, or build a
 * repository from values it already holds, without going through get().
 */
package com.example.perfectbody.feature.ai.data;

import android.content.Context;

import com.example.perfectbody.feature.challenges.data.ChallengeRepository;
import com.example.perfectbody.feature.labresults.data.LabResultDao;
import com.example.perfectbody.feature.nutrition.data.NutritionDao;
import com.example.perfectbody.feature.periodization.data.ProgramPdfGenerator;
import com.example.perfectbody.feature.profile.data.MeasurementDao;
import com.example.perfectbody.feature.profile.data.UserDao;
import com.example.perfectbody.feature.subscription.data.SubscriptionManager;
import com.example.perfectbody.feature.workout.data.WorkoutDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds only providers, never resolved values, so no dependency is looked up until get() runs; the
 * graph can wire this factory before any of the twelve objects exist.
 */
public final class TrainerProRepository_Factory implements Factory<TrainerProRepository> {
  /**
   * Each provider field is final and set once; whether a provider hands back a fresh or a shared
   * object depends on how the graph binds that type, not on this class.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DeepSeekApiService> deepSeekApiServiceProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<AITrainerDao> aiTrainerDaoProvider;

  private final Provider<WorkoutDao> workoutDaoProvider;

  private final Provider<NutritionDao> nutritionDaoProvider;

  private final Provider<MeasurementDao> measurementDaoProvider;

  private final Provider<ChallengeRepository> challengeRepositoryProvider;

  private final Provider<LabResultDao> labResultDaoProvider;

  private final Provider<ChatMessageDao> chatMessageDaoProvider;

  private final Provider<ProgramPdfGenerator> programPdfGeneratorProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  /**
   * Parameter order is the contract shared with create, newInstance and the repository
   * constructor; adding or reordering a dependency means changing the fields, this constructor,
   * create, newInstance and get together.
   */
  public TrainerProRepository_Factory(Provider<Context> contextProvider,
      Provider<DeepSeekApiService> deepSeekApiServiceProvider, Provider<UserDao> userDaoProvider,
      Provider<AITrainerDao> aiTrainerDaoProvider, Provider<WorkoutDao> workoutDaoProvider,
      Provider<NutritionDao> nutritionDaoProvider, Provider<MeasurementDao> measurementDaoProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<LabResultDao> labResultDaoProvider, Provider<ChatMessageDao> chatMessageDaoProvider,
      Provider<ProgramPdfGenerator> programPdfGeneratorProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.contextProvider = contextProvider;
    this.deepSeekApiServiceProvider = deepSeekApiServiceProvider;
    this.userDaoProvider = userDaoProvider;
    this.aiTrainerDaoProvider = aiTrainerDaoProvider;
    this.workoutDaoProvider = workoutDaoProvider;
    this.nutritionDaoProvider = nutritionDaoProvider;
    this.measurementDaoProvider = measurementDaoProvider;
    this.challengeRepositoryProvider = challengeRepositoryProvider;
    this.labResultDaoProvider = labResultDaoProvider;
    this.chatMessageDaoProvider = chatMessageDaoProvider;
    this.programPdfGeneratorProvider = programPdfGeneratorProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  @Override
  public TrainerProRepository get() {
    // Resolves all twelve providers on every call, in parameter order, and keeps nothing, so each
    // call builds a new TrainerProRepository; if any provider throws, construction stops and
    // nothing is stored.
    return newInstance(contextProvider.get(), deepSeekApiServiceProvider.get(), userDaoProvider.get(), aiTrainerDaoProvider.get(), workoutDaoProvider.get(), nutritionDaoProvider.get(), measurementDaoProvider.get(), challengeRepositoryProvider.get(), labResultDaoProvider.get(), chatMessageDaoProvider.get(), programPdfGeneratorProvider.get(), subscriptionManagerProvider.get());
  }

  /**
   * Static wrapper over the constructor so the graph can build the factory in one call; the
   * providers are passed through unchecked.
   */
  public static TrainerProRepository_Factory create(Provider<Context> contextProvider,
      Provider<DeepSeekApiService> deepSeekApiServiceProvider, Provider<UserDao> userDaoProvider,
      Provider<AITrainerDao> aiTrainerDaoProvider, Provider<WorkoutDao> workoutDaoProvider,
      Provider<NutritionDao> nutritionDaoProvider, Provider<MeasurementDao> measurementDaoProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<LabResultDao> labResultDaoProvider, Provider<ChatMessageDao> chatMessageDaoProvider,
      Provider<ProgramPdfGenerator> programPdfGeneratorProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new TrainerProRepository_Factory(contextProvider, deepSeekApiServiceProvider, userDaoProvider, aiTrainerDaoProvider, workoutDaoProvider, nutritionDaoProvider, measurementDaoProvider, challengeRepositoryProvider, labResultDaoProvider, chatMessageDaoProvider, programPdfGeneratorProvider, subscriptionManagerProvider);
  }

  /**
   * Takes already-resolved dependencies and bypasses every provider, so the graph or a test can
   * build the repository from objects it already has.
   */
  public static TrainerProRepository newInstance(Context context,
      DeepSeekApiService deepSeekApiService, UserDao userDao, AITrainerDao aiTrainerDao,
      WorkoutDao workoutDao, NutritionDao nutritionDao, MeasurementDao measurementDao,
      ChallengeRepository challengeRepository, LabResultDao labResultDao,
      ChatMessageDao chatMessageDao, ProgramPdfGenerator programPdfGenerator,
      SubscriptionManager subscriptionManager) {
    return new TrainerProRepository(context, deepSeekApiService, userDao, aiTrainerDao, workoutDao, nutritionDao, measurementDao, challengeRepository, labResultDao, chatMessageDao, programPdfGenerator, subscriptionManager);
  }
}
