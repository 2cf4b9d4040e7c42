/*
 * Hosts the whole Compose UI in a single activity. onCreate starts device registration on the
 * activity's lifecycle scope, reads an optional target route from the launching intent, and sets
 * content under a Material theme whose light or dark scheme follows ThemeViewModel.
 * PerfectBodyContent waits for the profile to load, shows onboarding while no user is stored, and
 * otherwise builds AppNavigation. AppNavigation pairs a modal drawer with the NavHost from
 * AppNavHost and navigates once to the intent's route. The activity, the ad manager and the drawer
 * opener are passed down as parameters.
 */
package com.example.perfectbody

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.example.perfectbody.core.ads.AdManager
import com.example.perfectbody.core.ui.ThemeViewModel
import com.example.perfectbody.core.ui.components.swipeableDrawerWithFollow
import com.example.perfectbody.feature.ai.ui.AITrainerScreen
import com.example.perfectbody.feature.ai.ui.TrainerProScreen
import com.example.perfectbody.feature.challenges.ui.ChallengesScreen
import com.example.perfectbody.feature.dashboard.ui.DashboardScreen
import com.example.perfectbody.feature.home.ui.AppDrawer
import com.example.perfectbody.feature.home.ui.UserGuideScreen
import com.example.perfectbody.feature.labresults.ui.LabResultsScreen
import com.example.perfectbody.feature.mealplan.ui.FavoritesScreen
import com.example.perfectbody.feature.mealplan.ui.MealPlanScreen
import com.example.perfectbody.feature.mealplan.ui.RecipeDetailScreen
import com.example.perfectbody.feature.mealplan.ui.ShoppingListScreen
import com.example.perfectbody.feature.nutrition.ui.NutritionScreen
import com.example.perfectbody.feature.onboarding.ui.OnboardingScreen
import com.example.perfectbody.feature.periodization.ui.PeriodizationScreen
import com.example.perfectbody.feature.profile.data.Gender
import com.example.perfectbody.feature.profile.ui.ProfileScreen
import com.example.perfectbody.feature.profile.ui.ProfileViewModel
import com.example.perfectbody.feature.settings.ui.SettingsScreen
import com.example.perfectbody.feature.social.ui.GroupDetailScreen
import com.example.perfectbody.feature.social.ui.SocialScreen
import com.example.perfectbody.feature.subscription.data.SubscriptionManager
import com.example.perfectbody.feature.subscription.ui.SubscriptionScreen
import com.example.perfectbody.feature.technique.ui.ExerciseTechniqueDetailScreen
import com.example.perfectbody.feature.technique.ui.ExerciseTechniqueListScreen
import com.example.perfectbody.feature.workout.ui.WorkoutDetailScreen
import com.example.perfectbody.feature.workout.ui.WorkoutExecutionScreen
import com.example.perfectbody.feature.workout.ui.WorkoutListScreen
import com.example.perfectbody.feature.workout.voice.VoiceCoachSettingsScreen
import com.example.perfectbody.feature.goals.ui.ProgressScreen
import com.example.perfectbody.feature.progress.ui.ProgressPhotoScreen
import com.example.perfectbody.feature.export.ui.ExportScreen
import com.example.perfectbody.feature.health.ui.HealthScreen
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Both fields are set by the injection that runs inside super.onCreate, so they are ready
     * before onCreate's body uses them.
     */
    @Inject
    lateinit var subscriptionManager: SubscriptionManager

    @Inject
    lateinit var adManager: AdManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The coroutine is cancelled with the lifecycle scope on destroy, and it starts again on
        // every onCreate, including after a configuration change.
        lifecycleScope.launch { subscriptionManager.registerDevice() }
        // A notification tap names the screen to open (ChallengeNotificationManager: "challenges").
        val navigateTo = if (savedInstanceState == null) intent.getStringExtra("navigate_to") else null
        // navigateTo is null on recreation because savedInstanceState is then non-null. A rotation
        // therefore does not repeat the notification's navigation, and the saved NavController
        // state keeps the user where they were.
        setContent {
            // Outside a NavHost, hiltViewModel() scopes to the activity, so one ThemeViewModel
            // serves the whole tree and survives rotation.
            val themeViewModel: ThemeViewModel = hiltViewModel()
            // The StateFlow starts at false, so the first frames use the light scheme until the
            // stored setting arrives.
            val isDarkTheme by themeViewModel.isDarkTheme.collectAsState()
            MaterialTheme(colorScheme = if (isDarkTheme) darkColorScheme() else lightColorScheme()) {
                PerfectBodyContent(activity = this, adManager = adManager, navigateTo = navigateTo)
            }
        }
    }
}

/** The first-run wizard until a user is saved, then the app behind its drawer. */
@Composable
private fun PerfectBodyContent(activity: Activity, adManager: AdManager, navigateTo: String?) {
    // Activity-scoped like ThemeViewModel, so saving from onboarding updates the same state this
    // composable reads.
    val profileViewModel: ProfileViewModel = hiltViewModel()
    val profile by profileViewModel.uiState.collectAsState()
    when {
        // An empty full-size box while loading keeps onboarding from flashing before a stored user
        // is found.
        profile.isLoading -> Box(Modifier.fillMaxSize())
        profile.user == null -> OnboardingScreen(onComplete = profileViewModel::saveProfile)
        else -> AppNavigation(activity, adManager, navigateTo, isFemale = profile.user?.gender == Gender.FEMALE)
    }
}

/**
 * isFemale is false for any gender other than FEMALE, including null, and only the technique
 * detail screen receives it.
 */
@Composable
private fun AppNavigation(activity: Activity, adManager: AdManager, navigateTo: String?, isFemale: Boolean) {
    val navController = rememberNavController()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    // open() is a suspending animation, so click handlers launch it on the composition's scope,
    // which is cancelled when AppNavigation leaves composition.
    val openDrawer: () -> Unit = { scope.launch { drawerState.open() } }
    // Keyed on navigateTo, so it runs when AppNavigation first composes, which can be right after
    // onboarding finishes. The route is pushed over the dashboard start destination, so Back
    // returns there. The string must match a route declared in AppNavHost, or navigate throws
    // IllegalArgumentException.
    LaunchedEffect(navigateTo) { navigateTo?.let { navController.navigate(it) } }
    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = { AppDrawer(navController, closeDrawer = { scope.launch { drawerState.close() } }) },
        modifier = Modifier.swipeableDrawerWithFollow(drawerState, scope)
    ) {
        // The controller is created in AppNavigation rather than in AppNavHost because the drawer
        // content navigates with the same controller.
        AppNavHost(navController, activity, adManager, openDrawer, isFemale)
    }
}

/** Every route the app navigates to, by the route strings of AppDrawer and the screens. */
@Composable
private fun AppNavHost(
    navController: NavHostController,
    activity: Activity,
    adManager: AdManager,
    openDrawer: () -> Unit,
    isFemale: Boolean
) {
    // Routes are plain strings with {name} placeholders, and a route's name need not match its
    // screen. For example, calculator opens NutritionScreen and goals opens ProgressScreen.
    NavHost(navController = navController, startDestination = "dashboard") {
        composable("dashboard") {
            DashboardScreen(navController = navController, activity = activity, adManager = adManager, onMenuClick = openDrawer)
        }
        composable("profile") { ProfileScreen(navController) }
        composable("settings") { SettingsScreen(navController) }
        composable("subscription_paywall") { SubscriptionScreen(navController) }
        composable("user_guide") { UserGuideScreen(navController) }
        composable("challenges") { ChallengesScreen(navController, onMenuClick = openDrawer) }
        composable("social") { SocialScreen(navController, onMenuClick = openDrawer) }
        // The id stays a String, and a missing argument becomes an empty string rather than null.
        composable("group/{groupId}") { GroupDetailScreen(navController, it.arguments?.getString("groupId").orEmpty()) }
        composable("calculator") { NutritionScreen(navController) }
        composable("workout_list") { WorkoutListScreen(navController, onOpenDrawer = openDrawer) }
        // planId is declared as Long, so the entry stores it as a Long. WorkoutDetailScreen
        // receives only the controller, not the id.
        composable("workout_detail/{planId}", arguments = listOf(navArgument("planId") { type = NavType.LongType })) {
            WorkoutDetailScreen(navController)
        }
        composable("exercise_technique") { ExerciseTechniqueListScreen(navController) }
        composable("exercise_technique_detail/{id}") {
            // Unlike the Long routes, id has no declared type, so it is read as a String.
            ExerciseTechniqueDetailScreen(it.arguments?.getString("id").orEmpty(), navController, isFemale)
        }
        composable("ai_trainer") { AITrainerScreen(navController) }
        composable("trainer_pro") { TrainerProScreen(navController) }
        composable("lab_results") { LabResultsScreen(navController) }
        composable("meal_plan") { MealPlanScreen(navController, onMenuClick = openDrawer) }
        composable("favorites") { FavoritesScreen(navController, onMenuClick = openDrawer) }
        composable("recipe_detail/{recipeId}", arguments = listOf(navArgument("recipeId") { type = NavType.LongType })) {
            // getLong yields 0L when the Bundle lacks the key, and the elvis covers a null Bundle,
            // so the screen gets 0 rather than null.
            RecipeDetailScreen(navController, it.arguments?.getLong("recipeId") ?: 0L)
        }
        composable("shopping_list/{date}") {
            // The date segment must be ISO year-month-day text, because LocalDate.parse uses that
            // format and throws on anything else.
            ShoppingListScreen(navController, java.time.LocalDate.parse(it.arguments?.getString("date")))
        }
        composable("periodization") { PeriodizationScreen(navController) }
        // As with workout_detail, dayId is typed Long and the screen gets only the controller.
        composable("workout_execution/{dayId}", arguments = listOf(navArgument("dayId") { type = NavType.LongType })) {
            WorkoutExecutionScreen(navController)
        }
        composable("voice_coach_settings") { VoiceCoachSettingsScreen(navController) }
        composable("goals") { ProgressScreen(navController) }
        composable("progress_photos") { ProgressPhotoScreen(navController) }
        composable("export") { ExportScreen(navController) }
        composable("health") { HealthScreen(navController) }
    }
}
