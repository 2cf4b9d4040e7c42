/*
 * Declares the Dagger component tree: a singleton root, an activity-retained child, and activity,
 * view-model, fragment, view and service levels below. Each small builder module names one
 * subcomponent, so whichever component lists that module becomes its parent. Its @Binds then
 * exposes that subcomponent's Builder under the matching Hilt builder type. The modules lists thus
 * fix every parent: SingletonC holds ActivityRetainedC and ServiceC, ActivityRetainedC holds
 * ActivityC and ViewModelC, ActivityC holds FragmentC and ViewC, and FragmentC holds
 * ViewWithFragmentC.
 */
package com.example.perfectbody;

import com.example.perfectbody.core.data.DatabaseModule;
import com.example.perfectbody.core.di.FirebaseModule;
import com.example.perfectbody.core.di.NotificationModule;
import com.example.perfectbody.core.di.VoiceCoachModule;
import com.example.perfectbody.core.ui.ThemeViewModel_HiltModules;
import com.example.perfectbody.core.worker.NotificationWorker;
import com.example.perfectbody.feature.ai.data.DeepSeekModule;
import com.example.perfectbody.feature.ai.ui.AITrainerViewModel_HiltModules;
import com.example.perfectbody.feature.ai.ui.TrainerProViewModel_HiltModules;
import com.example.perfectbody.feature.challenges.ui.ChallengesViewModel_HiltModules;
import com.example.perfectbody.feature.dashboard.ui.DashboardViewModel_HiltModules;
import com.example.perfectbody.feature.export.ui.ExportViewModel_HiltModules;
import com.example.perfectbody.feature.goals.ui.ProgressViewModel_HiltModules;
import com.example.perfectbody.feature.health.ui.HealthViewModel_HiltModules;
import com.example.perfectbody.feature.labresults.ui.LabResultsViewModel_HiltModules;
import com.example.perfectbody.feature.mealplan.ui.FavoritesViewModel_HiltModules;
import com.example.perfectbody.feature.mealplan.ui.MealPlanViewModel_HiltModules;
import com.example.perfectbody.feature.mealplan.ui.RecipeDetailViewModel_HiltModules;
import com.example.perfectbody.feature.nutrition.ui.NutritionViewModel_HiltModules;
import com.example.perfectbody.feature.onboarding.ui.OnboardingViewModel_HiltModules;
import com.example.perfectbody.feature.periodization.ui.PeriodizationViewModel_HiltModules;
import com.example.perfectbody.feature.profile.ui.ProfileViewModel_HiltModules;
import com.example.perfectbody.feature.progress.ui.ProgressPhotoViewModel_HiltModules;
import com.example.perfectbody.feature.settings.ui.SettingsViewModel_HiltModules;
import com.example.perfectbody.feature.social.ui.GroupDetailViewModel_HiltModules;
import com.example.perfectbody.feature.social.ui.SocialViewModel_HiltModules;
import com.example.perfectbody.feature.subscription.ui.SubscriptionViewModel_HiltModules;
import com.example.perfectbody.feature.workout.ui.WorkoutDetailViewModel_HiltModules;
import com.example.perfectbody.feature.workout.ui.WorkoutExecutionViewModel_HiltModules;
import com.example.perfectbody.feature.workout.ui.WorkoutViewModel_HiltModules;
import com.example.perfectbody.feature.workout.voice.VoiceCoachSettingsViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holder for nested types only; the private constructor keeps it from ever being instantiated.
 */
public final class PerfectBodyApp_HiltComponents {
  private PerfectBodyApp_HiltComponents() {
  }

  /**
   * SingletonC lists this module, which makes ActivityRetainedC its child. Activity-retained
   * objects can therefore use every singleton binding, but the root cannot see bindings installed
   * below it.
   */
  @dagger.Module(
      subcomponents = PerfectBodyApp_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * The ActivityRetainedComponentBuilder entry point on SingletonC is satisfied only through
     * this binding. Without it, Dagger would report a missing binding.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Listed by ActivityRetainedC rather than SingletonC, so each activity component is created
   * beneath an activity-retained component and sees its bindings.
   */
  @dagger.Module(
      subcomponents = PerfectBodyApp_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Resolves the ActivityComponentBuilder asked for by ActivityRetainedC's builder entry point
     * to ActivityC.Builder.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Listed by ActivityC, so each fragment component nests under an activity component and can use
   * its bindings.
   */
  @dagger.Module(
      subcomponents = PerfectBodyApp_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Backs the FragmentComponentBuilder entry point that ActivityC implements.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Listed by FragmentC, which makes ViewWithFragmentC a child of a fragment component.
   */
  @dagger.Module(
      subcomponents = PerfectBodyApp_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Backs the ViewWithFragmentComponentBuilder entry point that FragmentC implements.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Listed by ActivityC rather than FragmentC, so plain view components sit directly under an
   * activity and see no fragment bindings.
   */
  @dagger.Module(
      subcomponents = PerfectBodyApp_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Backs the ViewComponentBuilder entry point that ActivityC implements.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Listed by ActivityRetainedC, so view-model components are siblings of activity components, not
   * children. As a result, ViewModelC cannot use any binding installed only in ActivityC.
   */
  @dagger.Module(
      subcomponents = PerfectBodyApp_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Exposes ViewModelC.Builder as the ViewModelComponentBuilder that the retained component
     * hands out.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Listed by SingletonC, so service components hang directly off the root and skip every activity
   * level.
   */
  @dagger.Module(
      subcomponents = PerfectBodyApp_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Makes the ServiceComponentBuilder entry point on SingletonC resolvable.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          DatabaseModule.class,
          DeepSeekModule.class,
          FirebaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NotificationModule.class,
          PerfectBodyApp_HiltComponents.ActivityRetainedCBuilderModule.class,
          PerfectBodyApp_HiltComponents.ServiceCBuilderModule.class,
          VoiceCoachModule.class
      }
  )
  @Singleton
  public static abstract class SingletonC implements PerfectBodyApp_GeneratedInjector,
      NotificationWorker.WorkerEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Activity-level child of ActivityRetainedC. Because it implements
   * MainActivity_GeneratedInjector, MainActivity gets its fields from here, so SubscriptionManager
   * and AdManager must be bindable in this component or an ancestor. Its two builder modules give
   * it FragmentC and ViewC as children.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          PerfectBodyApp_HiltComponents.ViewCBuilderModule.class
      }
  )
  public static abstract class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Extends the Hilt builder type so that ActivityCBuilderModule can bind it under that
    // interface.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Fragment-level child of ActivityC; it can use activity, retained and singleton bindings. Its
   * one module makes ViewWithFragmentC its only child.
   */
  @Subcomponent(
      modules = PerfectBodyApp_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public static abstract class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Bound to FragmentComponentBuilder by FragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf under FragmentC with no modules of its own. Beyond the instance passed to its builder, it
   * relies on bindings from FragmentC and above.
   */
  @Subcomponent
  public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound to ViewWithFragmentComponentBuilder by ViewWithFragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Leaf under ActivityC with no modules, so it sees activity, retained and singleton bindings but
   * nothing from fragments.
   */
  @Subcomponent
  public static abstract class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound to ViewComponentBuilder by ViewCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC that holds one BindsModule per view model, alongside the factory
   * module. The same 25 view models appear again as KeyModule entries in ActivityRetainedC, one
   * module each, so keep the two lists in step when adding or removing one.
   */
  @Subcomponent(
      modules = {
          AITrainerViewModel_HiltModules.BindsModule.class,
          ChallengesViewModel_HiltModules.BindsModule.class,
          DashboardViewModel_HiltModules.BindsModule.class,
          ExportViewModel_HiltModules.BindsModule.class,
          FavoritesViewModel_HiltModules.BindsModule.class,
          GroupDetailViewModel_HiltModules.BindsModule.class,
          HealthViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LabResultsViewModel_HiltModules.BindsModule.class,
          MealPlanViewModel_HiltModules.BindsModule.class,
          NutritionViewModel_HiltModules.BindsModule.class,
          OnboardingViewModel_HiltModules.BindsModule.class,
          PeriodizationViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          ProgressPhotoViewModel_HiltModules.BindsModule.class,
          ProgressViewModel_HiltModules.BindsModule.class,
          RecipeDetailViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SocialViewModel_HiltModules.BindsModule.class,
          SubscriptionViewModel_HiltModules.BindsModule.class,
          ThemeViewModel_HiltModules.BindsModule.class,
          TrainerProViewModel_HiltModules.BindsModule.class,
          VoiceCoachSettingsViewModel_HiltModules.BindsModule.class,
          WorkoutDetailViewModel_HiltModules.BindsModule.class,
          WorkoutExecutionViewModel_HiltModules.BindsModule.class,
          WorkoutViewModel_HiltModules.BindsModule.class
      }
  )
  public static abstract class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound to ViewModelComponentBuilder by ViewModelCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Sits under SingletonC and above ActivityC and ViewModelC, so bindings installed here are
   * shared by an activity component and the view models beside it. These include the lifecycle and
   * SavedStateHandle modules. Every view model's KeyModule is listed here, matching the
   * BindsModule list in ViewModelC.
   */
  @Subcomponent(
      modules = {
          AITrainerViewModel_HiltModules.KeyModule.class,
          ChallengesViewModel_HiltModules.KeyModule.class,
          DashboardViewModel_HiltModules.KeyModule.class,
          ExportViewModel_HiltModules.KeyModule.class,
          FavoritesViewModel_HiltModules.KeyModule.class,
          GroupDetailViewModel_HiltModules.KeyModule.class,
          HealthViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          LabResultsViewModel_HiltModules.KeyModule.class,
          MealPlanViewModel_HiltModules.KeyModule.class,
          NutritionViewModel_HiltModules.KeyModule.class,
          OnboardingViewModel_HiltModules.KeyModule.class,
          PerfectBodyApp_HiltComponents.ActivityCBuilderModule.class,
          PerfectBodyApp_HiltComponents.ViewModelCBuilderModule.class,
          PeriodizationViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          ProgressPhotoViewModel_HiltModules.KeyModule.class,
          ProgressViewModel_HiltModules.KeyModule.class,
          RecipeDetailViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SocialViewModel_HiltModules.KeyModule.class,
          SubscriptionViewModel_HiltModules.KeyModule.class,
          ThemeViewModel_HiltModules.KeyModule.class,
          TrainerProViewModel_HiltModules.KeyModule.class,
          VoiceCoachSettingsViewModel_HiltModules.KeyModule.class,
          WorkoutDetailViewModel_HiltModules.KeyModule.class,
          WorkoutExecutionViewModel_HiltModules.KeyModule.class,
          WorkoutViewModel_HiltModules.KeyModule.class
      }
  )
  public static abstract class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Bound to ActivityRetainedComponentBuilder by ActivityRetainedCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Direct child of SingletonC with no modules, so services see only singleton bindings plus what
   * their builder is given.
   */
  @Subcomponent
  public static abstract class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Bound to ServiceComponentBuilder by ServiceCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
