/*
 * Renders the side navigation drawer as one scrolling column: a banner header, a promotional card,
 * a guide entry, grouped route entries, then settings and two entries that leave the app through
 * system intents. Each in-app entry compares its route with the current back stack route and marks
 * itself selected on a match. It navigates only when the target differs, and then calls
 * closeDrawer. The guide, grouped and settings entries share one navigation pattern: keep a single
 * top copy, pop back to the graph's start destination, and save and restore state for each
 * destination. The caller owns the drawer's open state, and this composable only asks it to close
 * through the callback.
 */
package com.example.perfectbody.feature.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowForward
import androidx.compose.material.icons.rounded.Assessment
import androidx.compose.material.icons.rounded.Biotech
import androidx.compose.material.icons.rounded.Calculate
import androidx.compose.material.icons.rounded.Chat
import androidx.compose.material.icons.rounded.Email
import androidx.compose.material.icons.rounded.EmojiEvents
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.FitnessCenter
import androidx.compose.material.icons.rounded.Gavel
import androidx.compose.material.icons.rounded.Groups
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.MonitorHeart
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.PhotoCamera
import androidx.compose.material.icons.rounded.Psychology
import androidx.compose.material.icons.rounded.RecordVoiceOver
import androidx.compose.material.icons.rounded.Restaurant
import androidx.compose.material.icons.rounded.School
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.TrendingUp
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.example.perfectbody.R

/**
 * Needs a NavController whose graph declares every route string used below. Routes are matched as
 * plain strings, so a renamed destination stops being highlighted, and navigate would be called
 * with a route the graph does not know. closeDrawer is invoked after each tap, including taps on
 * the entry that is already current.
 */
@Composable
fun AppDrawer(
    navController: NavController,
    closeDrawer: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Captured at composition so the two external entries can start activities from their click
    // handlers.
    val context = LocalContext.current
    // Rebuilt on every recomposition from constant data. Each DrawerMenuItem gets a label, an icon
    // and a route, in that order, and the section order here is the order drawn below. Adding a
    // screen to the drawer means adding an item here whose route exists in the graph.
    val menuSections = listOf(
        DrawerMenuSection(
            title = "Основное",
            items = listOf(
                DrawerMenuItem("Главная", Icons.Rounded.Home, "dashboard"),
                DrawerMenuItem("Профиль", Icons.Rounded.Person, "profile")
            )
        ),
        DrawerMenuSection(
            title = "Тренировки",
            items = listOf(
                DrawerMenuItem("Тренировки", Icons.Rounded.FitnessCenter, "workout_list"),
                DrawerMenuItem("Техника упражнений", Icons.Rounded.School, "exercise_technique"),
                DrawerMenuItem("Голос тренера", Icons.Rounded.RecordVoiceOver, "voice_coach_settings"),
                DrawerMenuItem("AI Тренер", Icons.Rounded.Psychology, "ai_trainer"),
                DrawerMenuItem("Чат с экспертом", Icons.Rounded.Chat, "trainer_pro"),
                DrawerMenuItem("Челленджи", Icons.Rounded.EmojiEvents, "challenges"),
                DrawerMenuItem("Сообщество", Icons.Rounded.Groups, "social")
            )
        ),
        DrawerMenuSection(
            title = "Питание",
            items = listOf(
                DrawerMenuItem("Дневник питания", Icons.Rounded.Calculate, "calculator"),
                DrawerMenuItem("План питания", Icons.Rounded.Restaurant, "meal_plan"),
                DrawerMenuItem("Избранное", Icons.Rounded.Favorite, "favorites")
            )
        ),
        DrawerMenuSection(
            title = "Прогресс и Здоровье",
            items = listOf(
                DrawerMenuItem("Здоровье", Icons.Rounded.MonitorHeart, "health"),
                DrawerMenuItem("Мои анализы", Icons.Rounded.Biotech, "lab_results"),
                DrawerMenuItem("Цели", Icons.Rounded.TrendingUp, "goals"),
                DrawerMenuItem("Фото", Icons.Rounded.PhotoCamera, "progress_photos"),
                DrawerMenuItem("Аналитика", Icons.Rounded.Assessment, "export")
            )
        )
    )

    // Observed as state, so the drawer recomposes and moves the selection whenever the back stack
    // changes. It is null before any entry exists; then no item is selected, every comparison with
    // a route string is unequal, and any tap navigates.
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
    // Remembered so the scroll offset survives recomposition while the drawer stays composed. The
    // whole menu scrolls as one column because it can be taller than the screen.
    val scrollState = rememberScrollState()

    ModalDrawerSheet(modifier = modifier) {
        // fillMaxHeight makes the column take the sheet's height, and verticalScroll makes content
        // beyond that height reachable.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .verticalScroll(scrollState)
        ) {
            // Header with Banner
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp)
            ) {
                // Fills the 180 dp header and is cropped to it, so the image keeps its aspect
                // ratio and loses its edges instead of being stretched. It is decorative, hence no
                // content description.
                Image(
                    painter = painterResource(id = R.drawable.banner_drawer_header),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                // Drawn after the image, so it sits on top. The fade runs from transparent at the
                // top to 70 % black at the bottom, darkening only the area behind the white text
                // below.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    Color.Transparent,
                                    Color.Black.copy(alpha = 0.7f)
                                )
                            )
                        )
                )
                // Pinned to the bottom-left corner of the header, over the darkest part of the
                // gradient.
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(16.dp)
                ) {
                    Text(
                        text = "PerfectBody",
                        style = MaterialTheme.typography.headlineMedium,
                        color = Color.White,
                        fontWeight = FontWeight.ExtraBold
                    )
                    // At 80 % white, the subtitle ranks visually below the title.
                    Text(
                        text = "Ваш персональный фитнес-тренер",
                        style = MaterialTheme.typography.bodySmall,
                        color = Color.White.copy(alpha = 0.8f)
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            // PRO status card
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(
                        brush = Brush.linearGradient(listOf(Color(0xFFFFD700), Color(0xFFFFA500)))
                    )
                    .clickable {
                        // The card navigates without single-top or pop options, so a tap from
                        // another screen pushes the paywall onto the current back stack, and back
                        // returns to where the user was. The guard only keeps it from stacking on
                        // itself.
                        if (currentRoute != "subscription_paywall") {
                            navController.navigate("subscription_paywall")
                        }
                        // Runs whether or not navigation happened, so tapping the card while
                        // already on the paywall just closes the drawer.
                        closeDrawer()
                    }
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                    Text(text = "💎", fontSize = 22.sp)
                    Spacer(Modifier.width(12.dp))
                    // Weight 1 gives the text column all width left after the emoji, spacer and
                    // arrow, which pushes the arrow to the right edge.
                    Column(Modifier.weight(1f)) {
                        Text("PRO Статус", fontWeight = FontWeight.ExtraBold, fontSize = 15.sp, color = Color(0xFF1A1A2E))
                        Text("Подписки и промокоды", fontSize = 11.sp, color = Color(0xFF1A1A2E).copy(alpha=0.7f))
                    }
                    Icon(Icons.Rounded.ArrowForward, null, tint = Color(0xFF1A1A2E), modifier = Modifier.size(20.dp))
                }
            }
            Spacer(Modifier.height(4.dp))

            // Руководство пользователя
            NavigationDrawerItem(
                label = { Text("📖 Руководство пользователя") },
                selected = currentRoute == "user_guide",
                onClick = {
                    if (currentRoute != "user_guide") {
                        // Uses the same options as the grouped items below. This entry carries no
                        // icon and puts an emoji in its label instead.
                        navController.navigate("user_guide") {
                            launchSingleTop = true; restoreState = true
                            navController.graph.startDestinationRoute?.let { popUpTo(it) { saveState = true } }
                        }
                    }
                    closeDrawer()
                },
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp).height(48.dp)
            )

            // Menu Sections
            menuSections.forEach { section ->
                Spacer(modifier = Modifier.height(8.dp))
                // Section header drawn before its items, in the theme's primary color to set each
                // group apart.
                Text(
                    text = section.title,
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 12.sp,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
                )
                // An item is highlighted only when its route string equals currentRoute exactly.
                section.items.forEach { item ->
                    NavigationDrawerItem(
                        label = { Text(item.title) },
                        selected = currentRoute == item.route,
                        icon = { Icon(item.icon, contentDescription = null, modifier = Modifier.size(20.dp)) },
                        onClick = {
                            if (item.route != currentRoute) {
                                // Only reached when the item is not the current route, so tapping
                                // the highlighted item only closes the drawer.
                                navController.navigate(item.route) {
                                    // Keeps at most one copy of the destination at the top of the
                                    // back stack, so a repeated navigation adds no duplicate.
                                    launchSingleTop = true
                                    // Brings back the state saved for this route the last time it
                                    // was popped with saveState.
                                    restoreState = true
                                    // Pops everything above the graph's start destination and
                                    // saves the popped screens' state. For example, a stack of
                                    // dashboard then health, navigating to goals, becomes
                                    // dashboard then goals, so switching entries keeps the stack
                                    // at start plus one screen. If the graph has no start route,
                                    // let skips this and the new screen is pushed on top.
                                    navController.graph.startDestinationRoute?.let {
                                        popUpTo(it) { saveState = true }
                                    }
                                }
                            }
                            closeDrawer()
                        },
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp).height(48.dp)
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))
            // Separates the route-based sections from settings and the two entries that leave the
            // app.
            Divider()

            // Settings
            NavigationDrawerItem(
                label = { Text("Настройки") },
                selected = currentRoute == "settings",
                icon = { Icon(Icons.Rounded.Settings, null, modifier = Modifier.size(20.dp)) },
                onClick = {
                    if (currentRoute != "settings") {
                        // Uses the same single-top, restore and pop-to-start options as the
                        // grouped items, so settings behaves like any other drawer destination.
                        navController.navigate("settings") {
                            launchSingleTop = true
                            restoreState = true
                            navController.graph.startDestinationRoute?.let {
                                popUpTo(it) { saveState = true }
                            }
                        }
                    }
                    closeDrawer()
                },
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp).height(48.dp)
            )

            // Support / Contact
            NavigationDrawerItem(
                label = { Text("Написать разработчикам") },
                selected = false,
                icon = { Icon(Icons.Rounded.Email, null, modifier = Modifier.size(20.dp)) },
                onClick = {
                    closeDrawer()
                    val intent = android.content.Intent(android.content.Intent.ACTION_SENDTO).apply {
                        // The drawer is already closed when this intent is built. SENDTO with a
                        // mailto URI offers only apps that handle mail, and the subject is
                        // prefilled. If no app can handle it, startActivity throws and the catch
                        // drops the error, so the tap only closes the drawer.
                        data = android.net.Uri.parse("mailto:support@fitapp.example")
                        putExtra(android.content.Intent.EXTRA_SUBJECT, "PerfectBody: запрос в поддержку")
                    }
                    try { context.startActivity(intent) } catch (_: Exception) {}
                },
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp).height(48.dp)
            )

            // User Agreement / Privacy
            NavigationDrawerItem(
                label = { Text("Пользовательское соглашение") },
                selected = false,
                icon = { Icon(Icons.Rounded.Gavel, null, modifier = Modifier.size(20.dp)) },
                onClick = {
                    closeDrawer()
                    val intent = android.content.Intent(android.content.Intent.ACTION_VIEW).apply {
                        // Opens the agreement page in whatever app handles the web URI, and a
                        // failure to start an activity is swallowed as with the mail entry. Its
                        // selected flag is fixed false because it corresponds to no route.
                        data = android.net.Uri.parse("https://fitapp.example/privacy")
                    }
                    try { context.startActivity(intent) } catch (_: Exception) {}
                },
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp).height(48.dp)
            )

            // Bottom spacing so the last entry is not flush with the sheet's edge when scrolled to
            // the end.
            Spacer(Modifier.height(16.dp))
        }
    }
}
