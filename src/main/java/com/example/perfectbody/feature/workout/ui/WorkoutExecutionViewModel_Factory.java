package com.example.perfectbody.feature.workout.ui;

import androidx.lifecycle.SavedStateHandle;

import com.example.perfectbody.feature.ai.data.AITrainerRepository;
import com.example.perfectbody.feature.settings.data.SettingsRepository;
import com.example.perfectbody.feature.social.data.FirebaseSocialRepository;
import com.example.perfectbody.feature.workout.data.WorkoutDao;
import com.example.perfectbody.feature.workout.voice.VoiceCoach;
import com.example.perfectbody.feature.workout.voice.VoiceCommandRecognizer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Assembles a WorkoutExecutionViewModel from seven providers; get() makes a new one on each call and
 * keeps none.
 */
public final class WorkoutExecutionViewModel_Factory implements Factory<WorkoutExecutionViewModel> {
  private final Provider<WorkoutDao> workoutDaoProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<VoiceCoach> voiceCoachProvider;

  private final Provider<VoiceCommandRecognizer> voiceCommandRecognizerProvider;

  private final Provider<FirebaseSocialRepository> firebaseSocialRepositoryProvider;

  private final Provider<AITrainerRepository> aiTrainerRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public WorkoutExecutionViewModel_Factory(Provider<WorkoutDao> workoutDaoProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<VoiceCoach> voiceCoachProvider,
      Provider<VoiceCommandRecognizer> voiceCommandRecognizerProvider,
      Provider<FirebaseSocialRepository> firebaseSocialRepositoryProvider,
      Provider<AITrainerRepository> aiTrainerRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.workoutDaoProvider = workoutDaoProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.voiceCoachProvider = voiceCoachProvider;
    this.voiceCommandRecognizerProvider = voiceCommandRecognizerProvider;
    this.firebaseSocialRepositoryProvider = firebaseSocialRepositoryProvider;
    this.aiTrainerRepositoryProvider = aiTrainerRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public WorkoutExecutionViewModel get() {
    // All seven providers are queried on every call, in constructor order, so any unscoped
    // dependency is created again for each view model. If one provider throws, no view model is
    // built, and dependencies already fetched in this call are dropped.
    return newInstance(workoutDaoProvider.get(), settingsRepositoryProvider.get(), voiceCoachProvider.get(), voiceCommandRecognizerProvider.get(), firebaseSocialRepositoryProvider.get(), aiTrainerRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static WorkoutExecutionViewModel_Factory create(Provider<WorkoutDao> workoutDaoProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<VoiceCoach> voiceCoachProvider,
      Provider<VoiceCommandRecognizer> voiceCommandRecognizerProvider,
      Provider<FirebaseSocialRepository> firebaseSocialRepositoryProvider,
      Provider<AITrainerRepository> aiTrainerRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Only stores the seven providers; nothing is fetched or created until get() runs.
    return new WorkoutExecutionViewModel_Factory(workoutDaoProvider, settingsRepositoryProvider, voiceCoachProvider, voiceCommandRecognizerProvider, firebaseSocialRepositoryProvider, aiTrainerRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold all seven dependencies, including
   * the SavedStateHandle.
   */
  public static WorkoutExecutionViewModel newInstance(WorkoutDao workoutDao,
      SettingsRepository settingsRepository, VoiceCoach voiceCoach,
      VoiceCommandRecognizer voiceCommandRecognizer,
      FirebaseSocialRepository firebaseSocialRepository, AITrainerRepository aiTrainerRepository,
      SavedStateHandle savedStateHandle) {
    return new WorkoutExecutionViewModel(workoutDao, settingsRepository, voiceCoach, voiceCommandRecognizer, firebaseSocialRepository, aiTrainerRepository, savedStateHandle);
  }
}
