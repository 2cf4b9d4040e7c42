/*
 * Wires the app's object graph as a tree of Dagger Hilt components. One application-wide component
 * builds and caches the database, services and repositories, and hands out builders for
 * retained-activity, activity, fragment, view, ViewModel and service child components. Each child
 * keeps references to its parents and reaches shared objects through them. Objects come from
 * per-component switching providers that pick a constructor call by an integer id:
 * application-level objects are created once on first use, while ViewModels are built anew on each
 * request. The application builder needs its context module before build, and every child builder
 * likewise requires its one or two inputs before build.
 */
package com.example.perfectbody;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.example.perfectbody.core.ads.AdManager;
import com.example.perfectbody.core.data.AppDatabase;
import com.example.perfectbody.core.data.DatabaseModule_ProvideAITrainerDaoFactory;
import com.example.perfectbody.core.data.DatabaseModule_ProvideAppDatabaseFactory;
import com.example.perfectbody.core.data.DatabaseModule_ProvideChallengeDaoFactory;
import com.example.perfectbody.core.data.DatabaseModule_ProvideChatMessageDaoFactory;
import com.example.perfectbody.core.data.DatabaseModule_ProvideExerciseSetDaoFactory;
import com.example.perfectbody.core.data.DatabaseModule_ProvideLabResultDaoFactory;
import com.example.perfectbody.core.data.DatabaseModule_ProvideMealPlanDaoFactory;
import com.example.perfectbody.core.data.DatabaseModule_ProvideMeasurementDaoFactory;
import com.example.perfectbody.core.data.DatabaseModule_ProvideNutritionDaoFactory;
import com.example.perfectbody.core.data.DatabaseModule_ProvidePeriodizationDaoFactory;
import com.example.perfectbody.core.data.DatabaseModule_ProvideProgressDaoFactory;
import com.example.perfectbody.core.data.DatabaseModule_ProvideRecipeDaoFactory;
import com.example.perfectbody.core.data.DatabaseModule_ProvideSocialDaoFactory;
import com.example.perfectbody.core.data.DatabaseModule_ProvideUserDaoFactory;
import com.example.perfectbody.core.data.DatabaseModule_ProvideWorkoutDaoFactory;
import com.example.perfectbody.core.di.FirebaseModule_ProvideFirebaseSocialRepositoryFactory;
import com.example.perfectbody.core.di.NotificationModule_ProvideWorkoutAlarmSchedulerFactory;
import com.example.perfectbody.core.di.VoiceCoachModule_ProvideEmbeddedTtsEngineFactory;
import com.example.perfectbody.core.di.VoiceCoachModule_ProvideVoiceCoachFactory;
import com.example.perfectbody.core.di.VoiceCoachModule_ProvideVoiceCoachSettingsRepositoryFactory;
import com.example.perfectbody.core.notifications.WorkoutAlarmScheduler;
import com.example.perfectbody.core.ui.ThemeViewModel;
import com.example.perfectbody.feature.ai.data.AITrainerDao;
import com.example.perfectbody.feature.ai.data.AITrainerRepository;
import com.example.perfectbody.feature.ai.data.ChatMessageDao;
import com.example.perfectbody.feature.ai.data.DeepSeekApiService;
import com.example.perfectbody.feature.ai.data.DeepSeekModule_ProvideDeepSeekApiServiceFactory;
import com.example.perfectbody.feature.ai.data.TrainerProRepository;
import com.example.perfectbody.feature.ai.ui.AITrainerViewModel;
import com.example.perfectbody.feature.ai.ui.TrainerProViewModel;
import com.example.perfectbody.feature.challenges.data.ChallengeDao;
import com.example.perfectbody.feature.challenges.data.ChallengeRepository;
import com.example.perfectbody.feature.challenges.ui.ChallengesViewModel;
import com.example.perfectbody.feature.dashboard.ui.DashboardViewModel;
import com.example.perfectbody.feature.export.data.ExportRepository;
import com.example.perfectbody.feature.export.data.PdfReportGenerator;
import com.example.perfectbody.feature.export.ui.ExportViewModel;
import com.example.perfectbody.feature.goals.ui.ProgressViewModel;
import com.example.perfectbody.feature.health.data.HealthConnectManager;
import com.example.perfectbody.feature.health.ui.HealthViewModel;
import com.example.perfectbody.feature.labresults.data.LabResultDao;
import com.example.perfectbody.feature.labresults.ui.LabResultsViewModel;
import com.example.perfectbody.feature.mealplan.data.MealPlanDao;
import com.example.perfectbody.feature.mealplan.data.MealPlanRepository;
import com.example.perfectbody.feature.mealplan.data.RecipeDao;
import com.example.perfectbody.feature.mealplan.domain.AddRecipeToDiaryUseCase;
import com.example.perfectbody.feature.mealplan.domain.GenerateMealPlanUseCase;
import com.example.perfectbody.feature.mealplan.domain.GenerateShoppingListUseCase;
import com.example.perfectbody.feature.mealplan.domain.ReplaceRecipeUseCase;
import com.example.perfectbody.feature.mealplan.ui.FavoritesViewModel;
import com.example.perfectbody.feature.mealplan.ui.MealPlanViewModel;
import com.example.perfectbody.feature.mealplan.ui.RecipeDetailViewModel;
import com.example.perfectbody.feature.nutrition.data.NutritionDao;
import com.example.perfectbody.feature.nutrition.ui.NutritionViewModel;
import com.example.perfectbody.feature.onboarding.ui.OnboardingViewModel;
import com.example.perfectbody.feature.periodization.data.PeriodizationDao;
import com.example.perfectbody.feature.periodization.data.PeriodizationEngine;
import com.example.perfectbody.feature.periodization.data.PeriodizationRepository;
import com.example.perfectbody.feature.periodization.data.ProgramPdfGenerator;
import com.example.perfectbody.feature.periodization.ui.PeriodizationViewModel;
import com.example.perfectbody.feature.profile.data.MeasurementDao;
import com.example.perfectbody.feature.profile.data.UserDao;
import com.example.perfectbody.feature.profile.data.UserRepository;
import com.example.perfectbody.feature.profile.domain.CalculateDailyCaloriesUseCase;
import com.example.perfectbody.feature.profile.ui.ProfileViewModel;
import com.example.perfectbody.feature.progress.data.ProgressDao;
import com.example.perfectbody.feature.progress.ui.ProgressPhotoViewModel;
import com.example.perfectbody.feature.settings.data.SettingsRepository;
import com.example.perfectbody.feature.settings.ui.SettingsViewModel;
import com.example.perfectbody.feature.social.data.FirebaseSocialRepository;
import com.example.perfectbody.feature.social.data.SocialDao;
import com.example.perfectbody.feature.social.data.SocialRepository;
import com.example.perfectbody.feature.social.ui.GroupDetailViewModel;
import com.example.perfectbody.feature.social.ui.SocialViewModel;
import com.example.perfectbody.feature.subscription.data.SubscriptionManager;
import com.example.perfectbody.feature.subscription.ui.SubscriptionViewModel;
import com.example.perfectbody.feature.workout.data.ExerciseSetDao;
import com.example.perfectbody.feature.workout.data.WorkoutDao;
import com.example.perfectbody.feature.workout.ui.WorkoutDetailViewModel;
import com.example.perfectbody.feature.workout.ui.WorkoutExecutionViewModel;
import com.example.perfectbody.feature.workout.ui.WorkoutViewModel;
import com.example.perfectbody.feature.workout.voice.EmbeddedTtsEngine;
import com.example.perfectbody.feature.workout.voice.VoiceCoach;
import com.example.perfectbody.feature.workout.voice.VoiceCoachSettingsRepository;
import com.example.perfectbody.feature.workout.voice.VoiceCoachSettingsViewModel;
import com.example.perfectbody.feature.workout.voice.VoiceCommandRecognizer;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

/**
 * Root of the graph. Only the static builder() is public, and every component implementation is a
 * nested private class. As a result, a component can be reached only through the chain of builders
 * that starts at builder() and continues through each parent's builder methods.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DaggerPerfectBodyApp_HiltComponents_SingletonC {
  // Private so the root can only be assembled through builder(); the outer class itself holds no
  // state.
  private DaggerPerfectBodyApp_HiltComponents_SingletonC() {
  }

  // Each call returns a fresh, empty Builder. Two separate builds therefore give two independent
  // graphs, each with its own set of cached application-wide objects.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the single input the application component needs: the module that supplies the
  // application context to every context-taking binding in SingletonCImpl.SwitchingProvider.
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * checkNotNull rejects null at once, so a missing module shows up here rather than on the
     * first object that needs a context. Calling this method twice keeps the last module given.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Throws IllegalStateException if applicationContextModule was never called. Otherwise it
     * creates the component. Its initialize step only installs providers, so no database, service
     * or repository exists yet when build returns.
     */
    public PerfectBodyApp_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Builds the component that survives recreation of an activity. It needs the
  // SavedStateHandleHolder and passes the one shared application component down to it.
  private static final class ActivityRetainedCBuilder implements PerfectBodyApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * Throws IllegalStateException unless savedStateHandleHolder(...) was called first. The holder
     * is handed to the new component's constructor.
     */
    @Override
    public PerfectBodyApp_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Builds a per-activity component. It carries both the application and retained components so
  // that the activity component can pass them on to the fragment, view and ViewModel builders it
  // creates.
  private static final class ActivityCBuilder implements PerfectBodyApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Null until activity(...) sets it; build() checks this field before creating the component.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Throws IllegalStateException if no Activity was supplied. Otherwise it creates an
     * ActivityCImpl under the same retained and application parents this builder was created with.
     */
    @Override
    public PerfectBodyApp_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Builds a per-fragment component from the three ancestors captured when the activity component
  // created this builder. fragment(...) must be called before build.
  private static final class FragmentCBuilder implements PerfectBodyApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public PerfectBodyApp_HiltComponents.FragmentC build() {
      // A build without a Fragment fails here with IllegalStateException, before any component
      // object is created.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builds a component for a view hosted inside a fragment. It therefore carries the fragment
  // component as well as the activity-level ancestors that ViewCBuilder carries.
  private static final class ViewWithFragmentCBuilder implements PerfectBodyApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Requires view(...) to have been called. It then passes all four ancestors along, so the new
     * component sits under the fragment that created this builder.
     */
    @Override
    public PerfectBodyApp_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Builds a component for a view attached directly to an activity. Unlike
  // ViewWithFragmentCBuilder, it has no fragment ancestor.
  private static final class ViewCBuilder implements PerfectBodyApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public PerfectBodyApp_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Builds one ViewModel component per request from the ViewModel factory. It captures only the
  // application and retained parents, so nothing scoped to a single activity can reach a
  // ViewModel.
  private static final class ViewModelCBuilder implements PerfectBodyApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * The handle given here becomes the SavedStateHandle read by the ViewModels that take one:
     * OnboardingViewModel, WorkoutDetailViewModel and WorkoutExecutionViewModel.
     */
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * Both inputs are required and checked in this order. When both are missing, the
     * IllegalStateException names SavedStateHandle.
     */
    @Override
    public PerfectBodyApp_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Builds a per-service component. A service hangs directly off the application component, so
  // only that parent is captured.
  private static final class ServiceCBuilder implements PerfectBodyApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public PerfectBodyApp_HiltComponents.ServiceC build() {
      // A build without service(...) throws IllegalStateException; the Service is then handed to
      // ServiceCImpl together with the application component.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Component for a fragment-hosted view. It stores the full ancestor chain but declares no
  // injection or builder methods of its own.
  private static final class ViewWithFragmentCImpl extends PerfectBodyApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Per-fragment component. It adds no bindings and reuses the activity's ViewModel factory, so a
  // fragment and its activity resolve ViewModels against the same key set and the same parents.
  private static final class FragmentCImpl extends PerfectBodyApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the activity component, which builds a new factory on every call. A fragment
     * therefore never holds a factory of its own.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes this fragment component to the builder, so views created inside the fragment are
     * placed under it rather than directly under the activity.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // Component for a view attached to an activity. It stores its three ancestors and declares no
  // injection or builder methods of its own.
  private static final class ViewCImpl extends PerfectBodyApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Per-activity component. It injects MainActivity, reports which ViewModel classes are handled
  // by the graph, and creates builders for the fragment, view and ViewModel components below it.
  private static final class ActivityCImpl extends PerfectBodyApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Entry point used for MainActivity. It delegates to injectMainActivity2, which fills the
     * activity's fields from application-wide providers.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    /**
     * Pairs the ViewModel key map with a new ViewModelCBuilder. The resulting factory uses that
     * builder to create a ViewModel component per ViewModel request. Because the builder receives
     * only the application and retained components, ViewModels created this way never depend on
     * this activity component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Lists the 25 ViewModel classes handled here, keyed by fully qualified class name in a
     * LazyClassKeyMap, so a lookup by Class matches on the name. Each Boolean comes from that
     * ViewModel's KeyModule. The expected size of 25 matches the 25 put calls and ids 0 to 24 in
     * ViewModelCImpl. A ViewModel added to this map must also be added to getHiltViewModelMap and
     * given a SwitchingProvider case.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(25).put(LazyClassKeyProvider.com_example_perfectbody_feature_ai_ui_AITrainerViewModel, com.example.perfectbody.feature.ai.ui.AITrainerViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_example_perfectbody_feature_challenges_ui_ChallengesViewModel, com.example.perfectbody.feature.challenges.ui.ChallengesViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_example_perfectbody_feature_dashboard_ui_DashboardViewModel, com.example.perfectbody.feature.dashboard.ui.DashboardViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_example_perfectbody_feature_export_ui_ExportViewModel, com.example.perfectbody.feature.export.ui.ExportViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_example_perfectbody_feature_mealplan_ui_FavoritesViewModel, com.example.perfectbody.feature.mealplan.ui.FavoritesViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_example_perfectbody_feature_social_ui_GroupDetailViewModel, com.example.perfectbody.feature.social.ui.GroupDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_example_perfectbody_feature_health_ui_HealthViewModel, com.example.perfectbody.feature.health.ui.HealthViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_example_perfectbody_feature_labresults_ui_LabResultsViewModel, com.example.perfectbody.feature.labresults.ui.LabResultsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_example_perfectbody_feature_mealplan_ui_MealPlanViewModel, com.example.perfectbody.feature.mealplan.ui.MealPlanViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_example_perfectbody_feature_nutrition_ui_NutritionViewModel, com.example.perfectbody.feature.nutrition.ui.NutritionViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_example_perfectbody_feature_onboarding_ui_OnboardingViewModel, com.example.perfectbody.feature.onboarding.ui.OnboardingViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_example_perfectbody_feature_periodization_ui_PeriodizationViewModel, com.example.perfectbody.feature.periodization.ui.PeriodizationViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_example_perfectbody_feature_profile_ui_ProfileViewModel, com.example.perfectbody.feature.profile.ui.ProfileViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_example_perfectbody_feature_progress_ui_ProgressPhotoViewModel, com.example.perfectbody.feature.progress.ui.ProgressPhotoViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_example_perfectbody_feature_goals_ui_ProgressViewModel, com.example.perfectbody.feature.goals.ui.ProgressViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_example_perfectbody_feature_mealplan_ui_RecipeDetailViewModel, com.example.perfectbody.feature.mealplan.ui.RecipeDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_example_perfectbody_feature_settings_ui_SettingsViewModel, com.example.perfectbody.feature.settings.ui.SettingsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_example_perfectbody_feature_social_ui_SocialViewModel, com.example.perfectbody.feature.social.ui.SocialViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_example_perfectbody_feature_subscription_ui_SubscriptionViewModel, com.example.perfectbody.feature.subscription.ui.SubscriptionViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_example_perfectbody_core_ui_ThemeViewModel, com.example.perfectbody.core.ui.ThemeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_example_perfectbody_feature_ai_ui_TrainerProViewModel, com.example.perfectbody.feature.ai.ui.TrainerProViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_example_perfectbody_feature_workout_voice_VoiceCoachSettingsViewModel, com.example.perfectbody.feature.workout.voice.VoiceCoachSettingsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_example_perfectbody_feature_workout_ui_WorkoutDetailViewModel, com.example.perfectbody.feature.workout.ui.WorkoutDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_example_perfectbody_feature_workout_ui_WorkoutExecutionViewModel, com.example.perfectbody.feature.workout.ui.WorkoutExecutionViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_example_perfectbody_feature_workout_ui_WorkoutViewModel, com.example.perfectbody.feature.workout.ui.WorkoutViewModel_HiltModules.KeyModule.provide()).build());
    }

    /**
     * Returns a new builder on each call. Callers must set the SavedStateHandle and the lifecycle
     * before build, or build throws.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Captures this activity component, so every fragment component created from it inherits the
     * activity's ViewModel factory and parent chain.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Views attached straight to the activity get a ViewCImpl under this component;
     * fragment-hosted views go through FragmentCImpl instead.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Sets the subscription manager and ad manager fields. Both providers cache their first
     * result, so every MainActivity instance shares one SubscriptionManager. It also receives the
     * same AdManager as the application object. Whichever injection runs first is the one that
     * constructs these objects.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectSubscriptionManager(instance, singletonCImpl.subscriptionManagerProvider.get());
      MainActivity_MembersInjector.injectAdManager(instance, singletonCImpl.adManagerProvider.get());
      return instance;
    }

    /**
     * Holds the class-name strings used as keys in getViewModelKeys. ViewModelCImpl keys its
     * provider map with its own copy of the same names, and the two copies must agree letter for
     * letter for a ViewModel to be both listed and constructible.
     */
    private static final class LazyClassKeyProvider {
      static String com_example_perfectbody_feature_workout_ui_WorkoutExecutionViewModel = "com.example.perfectbody.feature.workout.ui.WorkoutExecutionViewModel";

      static String com_example_perfectbody_feature_social_ui_GroupDetailViewModel = "com.example.perfectbody.feature.social.ui.GroupDetailViewModel";

      static String com_example_perfectbody_feature_labresults_ui_LabResultsViewModel = "com.example.perfectbody.feature.labresults.ui.LabResultsViewModel";

      static String com_example_perfectbody_feature_progress_ui_ProgressPhotoViewModel = "com.example.perfectbody.feature.progress.ui.ProgressPhotoViewModel";

      static String com_example_perfectbody_feature_mealplan_ui_FavoritesViewModel = "com.example.perfectbody.feature.mealplan.ui.FavoritesViewModel";

      static String com_example_perfectbody_feature_dashboard_ui_DashboardViewModel = "com.example.perfectbody.feature.dashboard.ui.DashboardViewModel";

      static String com_example_perfectbody_feature_mealplan_ui_MealPlanViewModel = "com.example.perfectbody.feature.mealplan.ui.MealPlanViewModel";

      static String com_example_perfectbody_feature_workout_ui_WorkoutViewModel = "com.example.perfectbody.feature.workout.ui.WorkoutViewModel";

      static String com_example_perfectbody_core_ui_ThemeViewModel = "com.example.perfectbody.core.ui.ThemeViewModel";

      static String com_example_perfectbody_feature_workout_voice_VoiceCoachSettingsViewModel = "com.example.perfectbody.feature.workout.voice.VoiceCoachSettingsViewModel";

      static String com_example_perfectbody_feature_challenges_ui_ChallengesViewModel = "com.example.perfectbody.feature.challenges.ui.ChallengesViewModel";

      static String com_example_perfectbody_feature_export_ui_ExportViewModel = "com.example.perfectbody.feature.export.ui.ExportViewModel";

      static String com_example_perfectbody_feature_settings_ui_SettingsViewModel = "com.example.perfectbody.feature.settings.ui.SettingsViewModel";

      static String com_example_perfectbody_feature_goals_ui_ProgressViewModel = "com.example.perfectbody.feature.goals.ui.ProgressViewModel";

      static String com_example_perfectbody_feature_workout_ui_WorkoutDetailViewModel = "com.example.perfectbody.feature.workout.ui.WorkoutDetailViewModel";

      static String com_example_perfectbody_feature_profile_ui_ProfileViewModel = "com.example.perfectbody.feature.profile.ui.ProfileViewModel";

      static String com_example_perfectbody_feature_mealplan_ui_RecipeDetailViewModel = "com.example.perfectbody.feature.mealplan.ui.RecipeDetailViewModel";

      static String com_example_perfectbody_feature_onboarding_ui_OnboardingViewModel = "com.example.perfectbody.feature.onboarding.ui.OnboardingViewModel";

      static String com_example_perfectbody_feature_periodization_ui_PeriodizationViewModel = "com.example.perfectbody.feature.periodization.ui.PeriodizationViewModel";

      static String com_example_perfectbody_feature_subscription_ui_SubscriptionViewModel = "com.example.perfectbody.feature.subscription.ui.SubscriptionViewModel";

      static String com_example_perfectbody_feature_social_ui_SocialViewModel = "com.example.perfectbody.feature.social.ui.SocialViewModel";

      static String com_example_perfectbody_feature_ai_ui_AITrainerViewModel = "com.example.perfectbody.feature.ai.ui.AITrainerViewModel";

      static String com_example_perfectbody_feature_health_ui_HealthViewModel = "com.example.perfectbody.feature.health.ui.HealthViewModel";

      static String com_example_perfectbody_feature_nutrition_ui_NutritionViewModel = "com.example.perfectbody.feature.nutrition.ui.NutritionViewModel";

      static String com_example_perfectbody_feature_ai_ui_TrainerProViewModel = "com.example.perfectbody.feature.ai.ui.TrainerProViewModel";

      AITrainerViewModel aiTrainerViewModel;

      ChallengesViewModel challengesViewModel;

      DashboardViewModel dashboardViewModel;

      ExportViewModel exportViewModel;

      FavoritesViewModel favoritesViewModel;

      GroupDetailViewModel groupDetailViewModel;

      HealthViewModel healthViewModel;

      LabResultsViewModel labResultsViewModel;

      MealPlanViewModel mealPlanViewModel;

      NutritionViewModel nutritionViewModel;

      OnboardingViewModel onboardingViewModel;

      PeriodizationViewModel periodizationViewModel;

      ProfileViewModel profileViewModel;

      ProgressPhotoViewModel progressPhotoViewModel;

      ProgressViewModel progressViewModel;

      RecipeDetailViewModel recipeDetailViewModel;

      SettingsViewModel settingsViewModel;

      SocialViewModel socialViewModel;

      SubscriptionViewModel subscriptionViewModel;

      ThemeViewModel themeViewModel;

      TrainerProViewModel trainerProViewModel;

      VoiceCoachSettingsViewModel voiceCoachSettingsViewModel;

      WorkoutDetailViewModel workoutDetailViewModel;

      WorkoutExecutionViewModel workoutExecutionViewModel;

      WorkoutViewModel workoutViewModel;
    }
  }

  // Per-ViewModel component that can construct any of the 25 ViewModels. Construction is lazy: the
  // constructor only installs 25 switching providers, and the factory later takes one provider
  // from getHiltViewModelMap by class and calls get().
  private static final class ViewModelCImpl extends PerfectBodyApp_HiltComponents.ViewModelC {
    /**
     * Read by cases 10, 22 and 23 of SwitchingProvider; those are the only ViewModels here that
     * take saved state.
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * One provider per ViewModel, with no caching wrapper. Every get() therefore builds a new
     * ViewModel, while the repositories and services inside it come from cached application-wide
     * providers.
     */
    private Provider<AITrainerViewModel> aITrainerViewModelProvider;

    private Provider<ChallengesViewModel> challengesViewModelProvider;

    private Provider<DashboardViewModel> dashboardViewModelProvider;

    private Provider<ExportViewModel> exportViewModelProvider;

    private Provider<FavoritesViewModel> favoritesViewModelProvider;

    private Provider<GroupDetailViewModel> groupDetailViewModelProvider;

    private Provider<HealthViewModel> healthViewModelProvider;

    private Provider<LabResultsViewModel> labResultsViewModelProvider;

    private Provider<MealPlanViewModel> mealPlanViewModelProvider;

    private Provider<NutritionViewModel> nutritionViewModelProvider;

    private Provider<OnboardingViewModel> onboardingViewModelProvider;

    private Provider<PeriodizationViewModel> periodizationViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<ProgressPhotoViewModel> progressPhotoViewModelProvider;

    private Provider<ProgressViewModel> progressViewModelProvider;

    private Provider<RecipeDetailViewModel> recipeDetailViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<SocialViewModel> socialViewModelProvider;

    private Provider<SubscriptionViewModel> subscriptionViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    private Provider<TrainerProViewModel> trainerProViewModelProvider;

    private Provider<VoiceCoachSettingsViewModel> voiceCoachSettingsViewModelProvider;

    private Provider<WorkoutDetailViewModel> workoutDetailViewModelProvider;

    private Provider<WorkoutExecutionViewModel> workoutExecutionViewModelProvider;

    private Provider<WorkoutViewModel> workoutViewModelProvider;

    /**
     * Stores the parents and the handle before initialize runs. Initialize hands viewModelCImpl to
     * each provider, and cases 10, 22 and 23 later read savedStateHandle through it, so the field
     * must already be set.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Maps each ViewModel class name to its provider. The raw Provider casts let the differently
     * typed providers share one map of Provider<ViewModel>. The keys come from the nested
     * LazyClassKeyProvider and must stay in step with the names in getViewModelKeys and with the
     * provider ids assigned in initialize.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(25).put(LazyClassKeyProvider.com_example_perfectbody_feature_ai_ui_AITrainerViewModel, ((Provider) aITrainerViewModelProvider)).put(LazyClassKeyProvider.com_example_perfectbody_feature_challenges_ui_ChallengesViewModel, ((Provider) challengesViewModelProvider)).put(LazyClassKeyProvider.com_example_perfectbody_feature_dashboard_ui_DashboardViewModel, ((Provider) dashboardViewModelProvider)).put(LazyClassKeyProvider.com_example_perfectbody_feature_export_ui_ExportViewModel, ((Provider) exportViewModelProvider)).put(LazyClassKeyProvider.com_example_perfectbody_feature_mealplan_ui_FavoritesViewModel, ((Provider) favoritesViewModelProvider)).put(LazyClassKeyProvider.com_example_perfectbody_feature_social_ui_GroupDetailViewModel, ((Provider) groupDetailViewModelProvider)).put(LazyClassKeyProvider.com_example_perfectbody_feature_health_ui_HealthViewModel, ((Provider) healthViewModelProvider)).put(LazyClassKeyProvider.com_example_perfectbody_feature_labresults_ui_LabResultsViewModel, ((Provider) labResultsViewModelProvider)).put(LazyClassKeyProvider.com_example_perfectbody_feature_mealplan_ui_MealPlanViewModel, ((Provider) mealPlanViewModelProvider)).put(LazyClassKeyProvider.com_example_perfectbody_feature_nutrition_ui_NutritionViewModel, ((Provider) nutritionViewModelProvider)).put(LazyClassKeyProvider.com_example_perfectbody_feature_onboarding_ui_OnboardingViewModel, ((Provider) onboardingViewModelProvider)).put(LazyClassKeyProvider.com_example_perfectbody_feature_periodization_ui_PeriodizationViewModel, ((Provider) periodizationViewModelProvider)).put(LazyClassKeyProvider.com_example_perfectbody_feature_profile_ui_ProfileViewModel, ((Provider) profileViewModelProvider)).put(LazyClassKeyProvider.com_example_perfectbody_feature_progress_ui_ProgressPhotoViewModel, ((Provider) progressPhotoViewModelProvider)).put(LazyClassKeyProvider.com_example_perfectbody_feature_goals_ui_ProgressViewModel, ((Provider) progressViewModelProvider)).put(LazyClassKeyProvider.com_example_perfectbody_feature_mealplan_ui_RecipeDetailViewModel, ((Provider) recipeDetailViewModelProvider)).put(LazyClassKeyProvider.com_example_perfectbody_feature_settings_ui_SettingsViewModel, ((Provider) settingsViewModelProvider)).put(LazyClassKeyProvider.com_example_perfectbody_feature_social_ui_SocialViewModel, ((Provider) socialViewModelProvider)).put(LazyClassKeyProvider.com_example_perfectbody_feature_subscription_ui_SubscriptionViewModel, ((Provider) subscriptionViewModelProvider)).put(LazyClassKeyProvider.com_example_perfectbody_core_ui_ThemeViewModel, ((Provider) themeViewModelProvider)).put(LazyClassKeyProvider.com_example_perfectbody_feature_ai_ui_TrainerProViewModel, ((Provider) trainerProViewModelProvider)).put(LazyClassKeyProvider.com_example_perfectbody_feature_workout_voice_VoiceCoachSettingsViewModel, ((Provider) voiceCoachSettingsViewModelProvider)).put(LazyClassKeyProvider.com_example_perfectbody_feature_workout_ui_WorkoutDetailViewModel, ((Provider) workoutDetailViewModelProvider)).put(LazyClassKeyProvider.com_example_perfectbody_feature_workout_ui_WorkoutExecutionViewModel, ((Provider) workoutExecutionViewModelProvider)).put(LazyClassKeyProvider.com_example_perfectbody_feature_workout_ui_WorkoutViewModel, ((Provider) workoutViewModelProvider)).build());
    }

    /**
     * Builds a new use case on each call. The meal plan repository is the cached application-wide
     * instance. The user DAO is derived again from the cached database, and the calorie calculator
     * is constructed fresh.
     */
    private GenerateMealPlanUseCase generateMealPlanUseCase() {
      return new GenerateMealPlanUseCase(singletonCImpl.mealPlanRepositoryProvider.get(), singletonCImpl.userDao(), new CalculateDailyCaloriesUseCase());
    }

    /**
     * Like the other use-case helpers here, it builds a new instance each call around the one
     * cached MealPlanRepository.
     */
    private GenerateShoppingListUseCase generateShoppingListUseCase() {
      return new GenerateShoppingListUseCase(singletonCImpl.mealPlanRepositoryProvider.get());
    }

    private ReplaceRecipeUseCase replaceRecipeUseCase() {
      return new ReplaceRecipeUseCase(singletonCImpl.mealPlanRepositoryProvider.get());
    }

    /**
     * Combines the shared meal plan repository with a nutrition DAO. Both ultimately draw on the
     * single cached AppDatabase, since MealPlanRepository is itself built from two DAOs of that
     * database.
     */
    private AddRecipeToDiaryUseCase addRecipeToDiaryUseCase() {
      return new AddRecipeToDiaryUseCase(singletonCImpl.mealPlanRepositoryProvider.get(), singletonCImpl.nutritionDao());
    }

    /**
     * Assigns ids 0 to 24 in alphabetical order of the ViewModel names, matching the case labels
     * in SwitchingProvider.get; no ViewModel is created here. If an id changes without its case,
     * that provider builds a different ViewModel. Because the (T) cast is unchecked, the resulting
     * ClassCastException would appear only where the ViewModel is used.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.aITrainerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.challengesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.dashboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.exportViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.favoritesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.groupDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.healthViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.labResultsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.mealPlanViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.nutritionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.onboardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.periodizationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.progressPhotoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.progressViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.recipeDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.socialViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.subscriptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.themeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.trainerProViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.voiceCoachSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.workoutDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.workoutExecutionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.workoutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    /**
     * The map of assisted factories is always empty here, so every ViewModel in this graph is
     * obtained through getHiltViewModelMap instead.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * One class serves all 25 ViewModel providers by switching on id. It reaches application-wide
     * objects through singletonCImpl and per-ViewModel pieces, such as the SavedStateHandle and
     * use cases, through viewModelCImpl.
     */
    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * Builds the ViewModel for this id on every call. For example, id 8 creates a
       * MealPlanViewModel. Its own first argument and each of its four use cases call
       * mealPlanRepositoryProvider.get(), and since that provider caches, all five receive the
       * same repository instance.
       */
      @Override
      public T get() {
        switch (id) {
          case 0: // com.example.perfectbody.feature.ai.ui.AITrainerViewModel 
          return (T) new AITrainerViewModel(singletonCImpl.aITrainerRepositoryProvider.get());

          case 1: // com.example.perfectbody.feature.challenges.ui.ChallengesViewModel 
          return (T) new ChallengesViewModel(singletonCImpl.challengeRepositoryProvider.get());

          // DashboardViewModel takes the most inputs of any ViewModel here, nine in all. The three
          // DAOs are derived from the cached database and the calorie calculator is a new
          // instance. The remaining repositories, the subscription manager and the application
          // context are shared with the rest of the graph.
          case 2: // com.example.perfectbody.feature.dashboard.ui.DashboardViewModel 
          return (T) new DashboardViewModel(singletonCImpl.userRepositoryProvider.get(), singletonCImpl.measurementDao(), singletonCImpl.workoutDao(), singletonCImpl.nutritionDao(), new CalculateDailyCaloriesUseCase(), singletonCImpl.challengeRepositoryProvider.get(), singletonCImpl.socialRepositoryProvider.get(), singletonCImpl.subscriptionManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // com.example.perfectbody.feature.export.ui.ExportViewModel 
          return (T) new ExportViewModel(singletonCImpl.exportRepositoryProvider.get());

          case 4: // com.example.perfectbody.feature.mealplan.ui.FavoritesViewModel 
          return (T) new FavoritesViewModel(singletonCImpl.mealPlanRepositoryProvider.get());

          // GroupDetailViewModel, SocialViewModel (id 17), ProgressPhotoViewModel (id 13) and
          // WorkoutExecutionViewModel (id 23) all receive the same cached
          // FirebaseSocialRepository.
          case 5: // com.example.perfectbody.feature.social.ui.GroupDetailViewModel 
          return (T) new GroupDetailViewModel(singletonCImpl.provideFirebaseSocialRepositoryProvider.get());

          case 6: // com.example.perfectbody.feature.health.ui.HealthViewModel 
          return (T) new HealthViewModel(singletonCImpl.healthConnectManagerProvider.get());

          // LabResultsViewModel receives the cached DeepSeekApiService directly and also the
          // TrainerProRepository, which was constructed with that same service instance. It shares
          // the lab result and chat message DAOs with that repository as well.
          case 7: // com.example.perfectbody.feature.labresults.ui.LabResultsViewModel 
          return (T) new LabResultsViewModel(singletonCImpl.labResultDao(), singletonCImpl.provideDeepSeekApiServiceProvider.get(), singletonCImpl.trainerProRepositoryProvider.get(), singletonCImpl.chatMessageDao(), singletonCImpl.subscriptionManagerProvider.get());

          // Calls four helpers on viewModelCImpl, so each MealPlanViewModel gets its own use-case
          // objects, while the repository beneath them all is shared.
          case 8: // com.example.perfectbody.feature.mealplan.ui.MealPlanViewModel 
          return (T) new MealPlanViewModel(singletonCImpl.mealPlanRepositoryProvider.get(), viewModelCImpl.generateMealPlanUseCase(), viewModelCImpl.generateShoppingListUseCase(), viewModelCImpl.replaceRecipeUseCase(), viewModelCImpl.addRecipeToDiaryUseCase());

          case 9: // com.example.perfectbody.feature.nutrition.ui.NutritionViewModel 
          return (T) new NutritionViewModel(singletonCImpl.nutritionDao(), singletonCImpl.userDao(), new CalculateDailyCaloriesUseCase());

          // OnboardingViewModel depends only on this component's SavedStateHandle and draws
          // nothing from the application graph.
          case 10: // com.example.perfectbody.feature.onboarding.ui.OnboardingViewModel 
          return (T) new OnboardingViewModel(viewModelCImpl.savedStateHandle);

          // PeriodizationViewModel gets the cached PeriodizationRepository plus a user DAO; that
          // repository also holds its own user DAO from the same database.
          case 11: // com.example.perfectbody.feature.periodization.ui.PeriodizationViewModel 
          return (T) new PeriodizationViewModel(singletonCImpl.periodizationRepositoryProvider.get(), singletonCImpl.userDao());

          case 12: // com.example.perfectbody.feature.profile.ui.ProfileViewModel 
          return (T) new ProfileViewModel(singletonCImpl.userDao(), new CalculateDailyCaloriesUseCase(), singletonCImpl.subscriptionManagerProvider.get());

          case 13: // com.example.perfectbody.feature.progress.ui.ProgressPhotoViewModel 
          return (T) new ProgressPhotoViewModel(singletonCImpl.progressDao(), singletonCImpl.provideFirebaseSocialRepositoryProvider.get());

          case 14: // com.example.perfectbody.feature.goals.ui.ProgressViewModel 
          return (T) new ProgressViewModel(singletonCImpl.measurementDao(), singletonCImpl.userDao());

          case 15: // com.example.perfectbody.feature.mealplan.ui.RecipeDetailViewModel 
          return (T) new RecipeDetailViewModel(singletonCImpl.mealPlanRepositoryProvider.get());

          case 16: // com.example.perfectbody.feature.settings.ui.SettingsViewModel 
          return (T) new SettingsViewModel(singletonCImpl.settingsRepositoryProvider.get());

          case 17: // com.example.perfectbody.feature.social.ui.SocialViewModel 
          return (T) new SocialViewModel(singletonCImpl.provideFirebaseSocialRepositoryProvider.get());

          case 18: // com.example.perfectbody.feature.subscription.ui.SubscriptionViewModel 
          return (T) new SubscriptionViewModel(singletonCImpl.subscriptionManagerProvider.get());

          // ThemeViewModel and SettingsViewModel (id 16) wrap the same cached SettingsRepository,
          // which WorkoutExecutionViewModel also receives.
          case 19: // com.example.perfectbody.core.ui.ThemeViewModel 
          return (T) new ThemeViewModel(singletonCImpl.settingsRepositoryProvider.get());

          case 20: // com.example.perfectbody.feature.ai.ui.TrainerProViewModel 
          return (T) new TrainerProViewModel(singletonCImpl.trainerProRepositoryProvider.get());

          // VoiceCoachSettingsViewModel shares one cached VoiceCoach instance and one
          // VoiceCoachSettingsRepository with the rest of the graph, including
          // WorkoutExecutionViewModel at id 23.
          case 21: // com.example.perfectbody.feature.workout.voice.VoiceCoachSettingsViewModel 
          return (T) new VoiceCoachSettingsViewModel(singletonCImpl.provideVoiceCoachSettingsRepositoryProvider.get(), singletonCImpl.provideVoiceCoachProvider.get());

          // WorkoutDetailViewModel pairs the workout DAO with the cached alarm scheduler, its only
          // consumer in the graph, and reads this component's SavedStateHandle.
          case 22: // com.example.perfectbody.feature.workout.ui.WorkoutDetailViewModel 
          return (T) new WorkoutDetailViewModel(singletonCImpl.workoutDao(), singletonCImpl.provideWorkoutAlarmSchedulerProvider.get(), viewModelCImpl.savedStateHandle);

          // WorkoutExecutionViewModel gathers seven inputs: six application-level objects plus
          // this component's SavedStateHandle. The workout DAO is derived per call, while the
          // other five come from cached providers.
          case 23: // com.example.perfectbody.feature.workout.ui.WorkoutExecutionViewModel 
          return (T) new WorkoutExecutionViewModel(singletonCImpl.workoutDao(), singletonCImpl.settingsRepositoryProvider.get(), singletonCImpl.provideVoiceCoachProvider.get(), singletonCImpl.voiceCommandRecognizerProvider.get(), singletonCImpl.provideFirebaseSocialRepositoryProvider.get(), singletonCImpl.aITrainerRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 24: // com.example.perfectbody.feature.workout.ui.WorkoutViewModel 
          return (T) new WorkoutViewModel(singletonCImpl.workoutDao(), singletonCImpl.provideDeepSeekApiServiceProvider.get(), singletonCImpl.trainerProRepositoryProvider.get());

          // Reached only for an id outside 0 to 24; initialize assigns none.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Repeats the 25 class-name keys for getHiltViewModelMap. Each string must equal its
     * counterpart in ActivityCImpl's copy for the key map and the provider map to line up.
     */
    private static final class LazyClassKeyProvider {
      static String com_example_perfectbody_feature_workout_ui_WorkoutExecutionViewModel = "com.example.perfectbody.feature.workout.ui.WorkoutExecutionViewModel";

      static String com_example_perfectbody_feature_social_ui_GroupDetailViewModel = "com.example.perfectbody.feature.social.ui.GroupDetailViewModel";

      static String com_example_perfectbody_feature_labresults_ui_LabResultsViewModel = "com.example.perfectbody.feature.labresults.ui.LabResultsViewModel";

      static String com_example_perfectbody_feature_progress_ui_ProgressPhotoViewModel = "com.example.perfectbody.feature.progress.ui.ProgressPhotoViewModel";

      static String com_example_perfectbody_feature_mealplan_ui_FavoritesViewModel = "com.example.perfectbody.feature.mealplan.ui.FavoritesViewModel";

      static String com_example_perfectbody_feature_dashboard_ui_DashboardViewModel = "com.example.perfectbody.feature.dashboard.ui.DashboardViewModel";

      static String com_example_perfectbody_feature_mealplan_ui_MealPlanViewModel = "com.example.perfectbody.feature.mealplan.ui.MealPlanViewModel";

      static String com_example_perfectbody_feature_workout_ui_WorkoutViewModel = "com.example.perfectbody.feature.workout.ui.WorkoutViewModel";

      static String com_example_perfectbody_core_ui_ThemeViewModel = "com.example.perfectbody.core.ui.ThemeViewModel";

      static String com_example_perfectbody_feature_workout_voice_VoiceCoachSettingsViewModel = "com.example.perfectbody.feature.workout.voice.VoiceCoachSettingsViewModel";

      static String com_example_perfectbody_feature_challenges_ui_ChallengesViewModel = "com.example.perfectbody.feature.challenges.ui.ChallengesViewModel";

      static String com_example_perfectbody_feature_export_ui_ExportViewModel = "com.example.perfectbody.feature.export.ui.ExportViewModel";

      static String com_example_perfectbody_feature_settings_ui_SettingsViewModel = "com.example.perfectbody.feature.settings.ui.SettingsViewModel";

      static String com_example_perfectbody_feature_goals_ui_ProgressViewModel = "com.example.perfectbody.feature.goals.ui.ProgressViewModel";

      static String com_example_perfectbody_feature_workout_ui_WorkoutDetailViewModel = "com.example.perfectbody.feature.workout.ui.WorkoutDetailViewModel";

      static String com_example_perfectbody_feature_profile_ui_ProfileViewModel = "com.example.perfectbody.feature.profile.ui.ProfileViewModel";

      static String com_example_perfectbody_feature_mealplan_ui_RecipeDetailViewModel = "com.example.perfectbody.feature.mealplan.ui.RecipeDetailViewModel";

      static String com_example_perfectbody_feature_onboarding_ui_OnboardingViewModel = "com.example.perfectbody.feature.onboarding.ui.OnboardingViewModel";

      static String com_example_perfectbody_feature_periodization_ui_PeriodizationViewModel = "com.example.perfectbody.feature.periodization.ui.PeriodizationViewModel";

      static String com_example_perfectbody_feature_subscription_ui_SubscriptionViewModel = "com.example.perfectbody.feature.subscription.ui.SubscriptionViewModel";

      static String com_example_perfectbody_feature_social_ui_SocialViewModel = "com.example.perfectbody.feature.social.ui.SocialViewModel";

      static String com_example_perfectbody_feature_ai_ui_AITrainerViewModel = "com.example.perfectbody.feature.ai.ui.AITrainerViewModel";

      static String com_example_perfectbody_feature_health_ui_HealthViewModel = "com.example.perfectbody.feature.health.ui.HealthViewModel";

      static String com_example_perfectbody_feature_nutrition_ui_NutritionViewModel = "com.example.perfectbody.feature.nutrition.ui.NutritionViewModel";

      static String com_example_perfectbody_feature_ai_ui_TrainerProViewModel = "com.example.perfectbody.feature.ai.ui.TrainerProViewModel";

      AITrainerViewModel aiTrainerViewModel;

      ChallengesViewModel challengesViewModel;

      DashboardViewModel dashboardViewModel;

      ExportViewModel exportViewModel;

      FavoritesViewModel favoritesViewModel;

      GroupDetailViewModel groupDetailViewModel;

      HealthViewModel healthViewModel;

      LabResultsViewModel labResultsViewModel;

      MealPlanViewModel mealPlanViewModel;

      NutritionViewModel nutritionViewModel;

      OnboardingViewModel onboardingViewModel;

      PeriodizationViewModel periodizationViewModel;

      ProfileViewModel profileViewModel;

      ProgressPhotoViewModel progressPhotoViewModel;

      ProgressViewModel progressViewModel;

      RecipeDetailViewModel recipeDetailViewModel;

      SettingsViewModel settingsViewModel;

      SocialViewModel socialViewModel;

      SubscriptionViewModel subscriptionViewModel;

      ThemeViewModel themeViewModel;

      TrainerProViewModel trainerProViewModel;

      VoiceCoachSettingsViewModel voiceCoachSettingsViewModel;

      WorkoutDetailViewModel workoutDetailViewModel;

      WorkoutExecutionViewModel workoutExecutionViewModel;

      WorkoutViewModel workoutViewModel;
    }
  }

  // Component that survives activity recreation. It owns the retained lifecycle object and creates
  // activity component builders. ViewModel components take it as their parent, so ViewModels live
  // at this level rather than per activity instance.
  private static final class ActivityRetainedCImpl extends PerfectBodyApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck, so every call to getActivityRetainedLifecycle during this
     * component's life returns the one lifecycle object.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // The lifecycle is not created here. The first getActivityRetainedLifecycle call triggers
      // the factory, and later calls reuse the result.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * Each activity instance gets its own builder, yet all activities created under this retained
     * component share it and its lifecycle.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Only id 0 exists here, for the retained lifecycle; any other id throws AssertionError.
     */
    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Application-wide component holding 23 cached providers, with ids 0 to 22, plus helpers that
  // derive DAOs from the cached database. Child components read these provider fields directly.
  // The constructor runs initialize before returning, so every field is set before any child can
  // be built.
  private static final class SingletonCImpl extends PerfectBodyApp_HiltComponents.SingletonC {
    /**
     * Source of the application context for every context-taking constructor in SwitchingProvider.
     * It is read through ApplicationContextModule_ProvideContextFactory each time a context is
     * needed.
     */
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Shared by the application object and MainActivity; whichever of the two injections runs
     * first creates it.
     */
    private Provider<AdManager> adManagerProvider;

    /**
     * Cached database. Every DAO helper below calls get() on it, so all DAOs come from one
     * AppDatabase instance, which is created on the first DAO request.
     */
    private Provider<AppDatabase> provideAppDatabaseProvider;

    private Provider<SettingsRepository> settingsRepositoryProvider;

    /**
     * The subscription manager reaches MainActivity, four ViewModels, SocialRepository and
     * TrainerProRepository, all as this one cached instance.
     */
    private Provider<SubscriptionManager> subscriptionManagerProvider;

    private Provider<AITrainerRepository> aITrainerRepositoryProvider;

    private Provider<ChallengeRepository> challengeRepositoryProvider;

    private Provider<FirebaseSocialRepository> provideFirebaseSocialRepositoryProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<SocialRepository> socialRepositoryProvider;

    /**
     * Consumed only by ExportRepository (id 9), so the PDF report generator is first created when
     * the export repository is first built.
     */
    private Provider<PdfReportGenerator> pdfReportGeneratorProvider;

    private Provider<ExportRepository> exportRepositoryProvider;

    private Provider<MealPlanRepository> mealPlanRepositoryProvider;

    private Provider<HealthConnectManager> healthConnectManagerProvider;

    /**
     * Shared by TrainerProRepository, PeriodizationRepository, LabResultsViewModel and
     * WorkoutViewModel.
     */
    private Provider<DeepSeekApiService> provideDeepSeekApiServiceProvider;

    private Provider<ProgramPdfGenerator> programPdfGeneratorProvider;

    private Provider<TrainerProRepository> trainerProRepositoryProvider;

    private Provider<PeriodizationEngine> periodizationEngineProvider;

    private Provider<PeriodizationRepository> periodizationRepositoryProvider;

    private Provider<VoiceCoachSettingsRepository> provideVoiceCoachSettingsRepositoryProvider;

    /**
     * Read only while building VoiceCoach (id 19), so the TTS engine is first created together
     * with the coach.
     */
    private Provider<EmbeddedTtsEngine> provideEmbeddedTtsEngineProvider;

    private Provider<VoiceCoach> provideVoiceCoachProvider;

    private Provider<WorkoutAlarmScheduler> provideWorkoutAlarmSchedulerProvider;

    private Provider<VoiceCommandRecognizer> voiceCommandRecognizerProvider;

    /**
     * Stores the module before initialize. Providers created there read it later through
     * singletonCImpl when they build context-taking objects.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Not cached here: each call asks the database factory for the DAO again, with the database
     * itself taken from the cached provider. Every DAO helper that follows works the same way.
     */
    private AITrainerDao aITrainerDao() {
      return DatabaseModule_ProvideAITrainerDaoFactory.provideAITrainerDao(provideAppDatabaseProvider.get());
    }

    private ChallengeDao challengeDao() {
      return DatabaseModule_ProvideChallengeDaoFactory.provideChallengeDao(provideAppDatabaseProvider.get());
    }

    private UserDao userDao() {
      return DatabaseModule_ProvideUserDaoFactory.provideUserDao(provideAppDatabaseProvider.get());
    }

    private MeasurementDao measurementDao() {
      return DatabaseModule_ProvideMeasurementDaoFactory.provideMeasurementDao(provideAppDatabaseProvider.get());
    }

    private NutritionDao nutritionDao() {
      return DatabaseModule_ProvideNutritionDaoFactory.provideNutritionDao(provideAppDatabaseProvider.get());
    }

    private SocialDao socialDao() {
      return DatabaseModule_ProvideSocialDaoFactory.provideSocialDao(provideAppDatabaseProvider.get());
    }

    /**
     * Used by both ExportRepository and PeriodizationRepository, each getting the DAO from the
     * same cached database.
     */
    private ExerciseSetDao exerciseSetDao() {
      return DatabaseModule_ProvideExerciseSetDaoFactory.provideExerciseSetDao(provideAppDatabaseProvider.get());
    }

    private RecipeDao recipeDao() {
      return DatabaseModule_ProvideRecipeDaoFactory.provideRecipeDao(provideAppDatabaseProvider.get());
    }

    private MealPlanDao mealPlanDao() {
      return DatabaseModule_ProvideMealPlanDaoFactory.provideMealPlanDao(provideAppDatabaseProvider.get());
    }

    /**
     * Shared between LabResultsViewModel and TrainerProRepository, both reading the same database.
     */
    private LabResultDao labResultDao() {
      return DatabaseModule_ProvideLabResultDaoFactory.provideLabResultDao(provideAppDatabaseProvider.get());
    }

    private ChatMessageDao chatMessageDao() {
      return DatabaseModule_ProvideChatMessageDaoFactory.provideChatMessageDao(provideAppDatabaseProvider.get());
    }

    private PeriodizationDao periodizationDao() {
      return DatabaseModule_ProvidePeriodizationDaoFactory.providePeriodizationDao(provideAppDatabaseProvider.get());
    }

    private ProgressDao progressDao() {
      return DatabaseModule_ProvideProgressDaoFactory.provideProgressDao(provideAppDatabaseProvider.get());
    }

    /**
     * Wraps each switching provider in DoubleCheck, so the first get() builds the object and later
     * calls return it. Nothing is built here, so the assignment order does not have to follow
     * dependencies; all assignments only need to finish before any get(). Where ids are out of
     * order, a dependency is still listed before its consumer: 6 before 5, 10 before 9, 15 before
     * 14, 17 before 16 and 20 before 19.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.adManagerProvider = DoubleCheck.provider(new SwitchingProvider<AdManager>(singletonCImpl, 0));
      this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 1));
      this.settingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SettingsRepository>(singletonCImpl, 2));
      this.subscriptionManagerProvider = DoubleCheck.provider(new SwitchingProvider<SubscriptionManager>(singletonCImpl, 3));
      this.aITrainerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AITrainerRepository>(singletonCImpl, 4));
      this.provideFirebaseSocialRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseSocialRepository>(singletonCImpl, 6));
      this.challengeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ChallengeRepository>(singletonCImpl, 5));
      this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(singletonCImpl, 7));
      this.socialRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SocialRepository>(singletonCImpl, 8));
      this.pdfReportGeneratorProvider = DoubleCheck.provider(new SwitchingProvider<PdfReportGenerator>(singletonCImpl, 10));
      this.exportRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ExportRepository>(singletonCImpl, 9));
      this.mealPlanRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MealPlanRepository>(singletonCImpl, 11));
      this.healthConnectManagerProvider = DoubleCheck.provider(new SwitchingProvider<HealthConnectManager>(singletonCImpl, 12));
      this.provideDeepSeekApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<DeepSeekApiService>(singletonCImpl, 13));
      this.programPdfGeneratorProvider = DoubleCheck.provider(new SwitchingProvider<ProgramPdfGenerator>(singletonCImpl, 15));
      this.trainerProRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TrainerProRepository>(singletonCImpl, 14));
      this.periodizationEngineProvider = DoubleCheck.provider(new SwitchingProvider<PeriodizationEngine>(singletonCImpl, 17));
      this.periodizationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PeriodizationRepository>(singletonCImpl, 16));
      this.provideVoiceCoachSettingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<VoiceCoachSettingsRepository>(singletonCImpl, 18));
      this.provideEmbeddedTtsEngineProvider = DoubleCheck.provider(new SwitchingProvider<EmbeddedTtsEngine>(singletonCImpl, 20));
      this.provideVoiceCoachProvider = DoubleCheck.provider(new SwitchingProvider<VoiceCoach>(singletonCImpl, 19));
      this.provideWorkoutAlarmSchedulerProvider = DoubleCheck.provider(new SwitchingProvider<WorkoutAlarmScheduler>(singletonCImpl, 21));
      this.voiceCommandRecognizerProvider = DoubleCheck.provider(new SwitchingProvider<VoiceCommandRecognizer>(singletonCImpl, 22));
    }

    /**
     * Called for the application object. It sets the ad manager, which is the same cached instance
     * MainActivity later receives.
     */
    @Override
    public void injectPerfectBodyApp(PerfectBodyApp perfectBodyApp) {
      injectPerfectBodyApp2(perfectBodyApp);
    }

    /**
     * Returns an empty set on every call, so this graph contributes no value to that flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Each call yields a new retained-component builder, so each retained activity scope gets its
     * own ActivityRetainedCImpl under this one application component.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Exposed on the component interface as well as injected into ViewModels; both paths return
     * the same cached repository.
     */
    @Override
    public SettingsRepository settingsRepository() {
      return settingsRepositoryProvider.get();
    }

    /**
     * Public because the component interface declares it. Like the private DAO helpers, it is not
     * cached and derives the DAO again from the cached database.
     */
    @Override
    public WorkoutDao workoutDao() {
      return DatabaseModule_ProvideWorkoutDaoFactory.provideWorkoutDao(provideAppDatabaseProvider.get());
    }

    /**
     * Injects only the ad manager. Calling get() here creates the AdManager if MainActivity has
     * not done so already.
     */
    private PerfectBodyApp injectPerfectBodyApp2(PerfectBodyApp instance) {
      PerfectBodyApp_MembersInjector.injectAdManager(instance, adManagerProvider.get());
      return instance;
    }

    /**
     * Builds any of the 23 application-wide objects by id. initialize wraps every instance of this
     * class in DoubleCheck, so each case runs at most once per component.
     */
    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Dependencies are fetched through the other cached providers, which build them on demand.
       * For example, the first request for TrainerProRepository (id 14) also builds
       * DeepSeekApiService (13), ChallengeRepository (5) and, in turn, FirebaseSocialRepository
       * (6), ProgramPdfGenerator (15) and SubscriptionManager (3), if they do not yet exist. Every
       * later consumer reuses them.
       */
      @Override
      public T get() {
        switch (id) {
          case 0: // com.example.perfectbody.core.ads.AdManager 
          return (T) new AdManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // The database is created through its module factory rather than a constructor, and
          // every DAO helper depends on this single result.
          case 1: // com.example.perfectbody.core.data.AppDatabase 
          return (T) DatabaseModule_ProvideAppDatabaseFactory.provideAppDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // com.example.perfectbody.feature.settings.data.SettingsRepository 
          return (T) new SettingsRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // com.example.perfectbody.feature.subscription.data.SubscriptionManager 
          return (T) new SubscriptionManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // AITrainerRepository wraps one AI trainer DAO. The same cached repository instance goes
          // to AITrainerViewModel and WorkoutExecutionViewModel.
          case 4: // com.example.perfectbody.feature.ai.data.AITrainerRepository 
          return (T) new AITrainerRepository(singletonCImpl.aITrainerDao());

          // ChallengeRepository combines its local DAO with the cached FirebaseSocialRepository.
          // Resolving it first may therefore create the repository with id 6.
          case 5: // com.example.perfectbody.feature.challenges.data.ChallengeRepository 
          return (T) new ChallengeRepository(singletonCImpl.challengeDao(), singletonCImpl.provideFirebaseSocialRepositoryProvider.get());

          case 6: // com.example.perfectbody.feature.social.data.FirebaseSocialRepository 
          return (T) FirebaseModule_ProvideFirebaseSocialRepositoryFactory.provideFirebaseSocialRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 7: // com.example.perfectbody.feature.profile.data.UserRepository 
          return (T) new UserRepository(singletonCImpl.userDao());

          // SocialRepository takes the context, a social DAO and the cached subscription manager.
          // DashboardViewModel is its only consumer in this graph.
          case 8: // com.example.perfectbody.feature.social.data.SocialRepository 
          return (T) new SocialRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.socialDao(), singletonCImpl.subscriptionManagerProvider.get());

          // ExportRepository reads from five DAOs and the cached PdfReportGenerator (id 10). Each
          // DAO is derived from the same cached database.
          case 9: // com.example.perfectbody.feature.export.data.ExportRepository 
          return (T) new ExportRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userDao(), singletonCImpl.measurementDao(), singletonCImpl.workoutDao(), singletonCImpl.nutritionDao(), singletonCImpl.exerciseSetDao(), singletonCImpl.pdfReportGeneratorProvider.get());

          case 10: // com.example.perfectbody.feature.export.data.PdfReportGenerator 
          return (T) new PdfReportGenerator(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 11: // com.example.perfectbody.feature.mealplan.data.MealPlanRepository 
          return (T) new MealPlanRepository(singletonCImpl.recipeDao(), singletonCImpl.mealPlanDao());

          case 12: // com.example.perfectbody.feature.health.data.HealthConnectManager 
          return (T) new HealthConnectManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // DeepSeekApiService is built by its module factory without the context. It is the only
          // object in this switch that takes no inputs besides PeriodizationEngine.
          case 13: // com.example.perfectbody.feature.ai.data.DeepSeekApiService 
          return (T) DeepSeekModule_ProvideDeepSeekApiServiceFactory.provideDeepSeekApiService();

          // TrainerProRepository has twelve arguments: the context, seven DAOs and four cached
          // objects. A first request can therefore set off creation of the database and several
          // other singletons.
          case 14: // com.example.perfectbody.feature.ai.data.TrainerProRepository 
          return (T) new TrainerProRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideDeepSeekApiServiceProvider.get(), singletonCImpl.userDao(), singletonCImpl.aITrainerDao(), singletonCImpl.workoutDao(), singletonCImpl.nutritionDao(), singletonCImpl.measurementDao(), singletonCImpl.challengeRepositoryProvider.get(), singletonCImpl.labResultDao(), singletonCImpl.chatMessageDao(), singletonCImpl.programPdfGeneratorProvider.get(), singletonCImpl.subscriptionManagerProvider.get());

          case 15: // com.example.perfectbody.feature.periodization.data.ProgramPdfGenerator 
          return (T) new ProgramPdfGenerator(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // PeriodizationRepository shares ProgramPdfGenerator (id 15) and DeepSeekApiService (id
          // 13) with TrainerProRepository, so both work with one instance of each.
          case 16: // com.example.perfectbody.feature.periodization.data.PeriodizationRepository 
          return (T) new PeriodizationRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.periodizationDao(), singletonCImpl.userDao(), singletonCImpl.workoutDao(), singletonCImpl.exerciseSetDao(), singletonCImpl.periodizationEngineProvider.get(), singletonCImpl.programPdfGeneratorProvider.get(), singletonCImpl.provideDeepSeekApiServiceProvider.get());

          // PeriodizationEngine takes no arguments. It is still cached, so PeriodizationRepository
          // always receives the one instance.
          case 17: // com.example.perfectbody.feature.periodization.data.PeriodizationEngine 
          return (T) new PeriodizationEngine();

          case 18: // com.example.perfectbody.feature.workout.voice.VoiceCoachSettingsRepository 
          return (T) VoiceCoachModule_ProvideVoiceCoachSettingsRepositoryFactory.provideVoiceCoachSettingsRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // VoiceCoach needs its settings repository (id 18) and the embedded TTS engine (id 20),
          // both cached. Building the coach may therefore create either of them first.
          case 19: // com.example.perfectbody.feature.workout.voice.VoiceCoach 
          return (T) VoiceCoachModule_ProvideVoiceCoachFactory.provideVoiceCoach(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideVoiceCoachSettingsRepositoryProvider.get(), singletonCImpl.provideEmbeddedTtsEngineProvider.get());

          case 20: // com.example.perfectbody.feature.workout.voice.EmbeddedTtsEngine 
          return (T) VoiceCoachModule_ProvideEmbeddedTtsEngineFactory.provideEmbeddedTtsEngine(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 21: // com.example.perfectbody.core.notifications.WorkoutAlarmScheduler 
          return (T) NotificationModule_ProvideWorkoutAlarmSchedulerFactory.provideWorkoutAlarmScheduler(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // VoiceCommandRecognizer is constructed from the context alone. It is consumed only by
          // WorkoutExecutionViewModel.
          case 22: // com.example.perfectbody.feature.workout.voice.VoiceCommandRecognizer 
          return (T) new VoiceCommandRecognizer(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Reached only for an id outside 0 to 22; initialize assigns none.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Per-service component that keeps only the application parent and declares no injection or
  // builder methods of its own.
  private static final class ServiceCImpl extends PerfectBodyApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }
}
