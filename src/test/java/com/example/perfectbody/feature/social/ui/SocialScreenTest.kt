/*
 * Compose tests of the "social" route under Robolectric, sharing one FirebaseFirestore instance
 * for the whole run. Before each test the profile is deleted and a new device id is created, and
 * after each test the scenario is closed. The tests seed documents straight into the store or
 * through the repository, drive the screen, and poll the repository or the store until the UI's
 * writes land. waitUntil lets the main looper idle between checks, so view-model coroutines can
 * finish. The tests cover a taken name, joining a challenge without a profile, leaderboard
 * ordering, group membership and likes.
 */
package com.example.perfectbody.feature.social.ui

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.MainActivity
import com.example.perfectbody.App
import com.example.perfectbody.clickText
import com.example.perfectbody.core.di.FirebaseModule_ProvideFirebaseSocialRepositoryFactory
import com.example.perfectbody.waitForText
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The "social" route from the app's start, on the Firestore stand-in. The store lives as long as the JVM,
 * so each test starts without a profile (a fresh device id) and uses names of its own.
 */
@RunWith(RobolectricTestRunner::class)
class SocialScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The repository from the DI factory, used to set up the state and to read back what the
     * screen changes.
     */
    private val social = FirebaseModule_ProvideFirebaseSocialRepositoryFactory.provideFirebaseSocialRepository(app)
    private val store = FirebaseFirestore.getInstance()

    // a fresh id made before the app starts (its view model's flows would each make one at once)
    @Before fun withoutProfile() = runBlocking { social.deleteProfile(); social.getOrCreateOduid(); Unit }

    /**
     * Set only by open(), so a test that never opens the app has nothing to close.
     */
    private var scenario: ActivityScenario<MainActivity>? = null
    // closed, so that its view models stop listening to the store the next tests share
    @After fun close() { scenario?.close() }

    private fun click(text: String) = compose.onNodeWithText(text).performClick()
    private fun type(label: String, text: String) = compose.onNodeWithText(label).performTextInput(text)

    /** Starts the app at the community (its first start here can take long on a busy machine). */
    private fun open() {
        scenario = App.start("social")
        // Waits up to 60 seconds until the "Рейтинг" tab exists, which means the community screen
        // is composed.
        waitUntil(60_000) { compose.onAllNodesWithText("Рейтинг").fetchSemanticsNodes().isNotEmpty() }
    }

    private fun profile() = runBlocking { social.getMyProfile().first() }
    /**
     * The y position of the node in the root; a smaller value means higher on the screen.
     */
    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().positionInRoot.y
    /** Waits for what the app's coroutines do: the main looper runs between the checks. */
    private fun waitUntil(ms: Long = 10_000, condition: () -> Boolean) = compose.waitUntil(ms) { compose.waitForIdle(); condition() }

    @Test
    fun aTakenNameKeepsTheDialogOpenThenTheProfileIsSavedDeletedAndMadeAgain() {
        // Not awaited: the rival's profile is written before the screen checks the name.
        store.collection("users").document("rival").set(mapOf("oduid" to "rival", "displayName" to "Ирина", "isPublic" to true))
        open()
        compose.onNodeWithContentDescription("Создать профиль").performClick()
        type("Имя", "Ирина")
        click("Создать")
        compose.waitForText("Такое имя уже занято")
        // After the error the dialog stays open with the typed name still in its field.
        compose.onNodeWithText("Создать профиль").assertExists()
        compose.onNodeWithText("Ирина").performTextReplacement("Полина")
        compose.clickText("🦊")
        click("Создать")
        // The profile flow is read on each poll until both the name and the emoji are stored.
        waitUntil { profile()?.run { displayName to avatarEmoji } == ("Полина" to "🦊") }
        compose.onNodeWithText("🦊").performClick() // the top bar now shows the profile's emoji
        click("Удалить профиль")
        click("Удалить")
        compose.waitForText("Профиль удалён") // the delete has ended (its dialog state is set last)
        // The task's result is read without awaiting it; "Профиль удалён" has already appeared by
        // this point.
        assertTrue(store.collection("users").whereEqualTo("displayName", "Полина").get().result.isEmpty)
        compose.onNodeWithContentDescription("Создать профиль").performClick() // made again on the same screen
        type("Имя", "Тимур")
        click("Создать")
        // The create button disappears once a profile exists.
        waitUntil { compose.onAllNodesWithContentDescription("Создать профиль").fetchSemanticsNodes().isEmpty() }
        // With a profile, joining a challenge succeeds and the card offers "Покинуть".
        compose.onAllNodesWithText("Участвовать").onFirst().performClick()
        compose.waitForText("Покинуть")
    }

    @Test
    fun joiningAGlobalChallengeWithoutAProfileAsksForOneFirst() {
        open()
        compose.waitForText("Неделя Силы")
        compose.onAllNodesWithText("Участвовать").onFirst().performClick()
        // Without a profile, the join opens the profile dialog with this prompt.
        compose.waitForText("Сначала создайте профиль")
        type("Имя", "Гоша")
        click("Создать")
        waitUntil { compose.onAllNodesWithText("Создать профиль").fetchSemanticsNodes().isEmpty() }
        compose.onAllNodesWithText("Участвовать").onFirst().performClick()
        compose.waitForText("Покинуть")
        // The join stored exactly one global challenge; leaving it empties the list.
        assertEquals(1, runBlocking { social.getMyGlobalChallenges().first() }.size)
        compose.clickText("Покинуть")
        waitUntil { runBlocking { social.getMyGlobalChallenges().first() }.isEmpty() }
    }

    @Test
    fun theLeaderboardOrdersProfilesByTheChosenType() {
        // Альфа leads weekly XP (90 000 to 80 000), while Бета leads monthly XP (900 000 to 800
        // 000), so the order must flip when the type changes.
        listOf(Triple("lead-a", "Альфа", 90_000 to 800_000), Triple("lead-b", "Бета", 80_000 to 900_000)).forEach { (id, name, xp) ->
            store.collection("users").document(id)
                .set(mapOf("oduid" to id, "displayName" to name, "isPublic" to true, "weeklyXp" to xp.first, "monthlyXp" to xp.second))
        }
        open()
        compose.clickText("Рейтинг")
        compose.waitForText("Альфа")
        // The weekly ranking comes first, with Альфа above Бета.
        assertTrue(top("Альфа") < top("Бета"))
        compose.clickText("XP за месяц")
        waitUntil { top("Бета") < top("Альфа") }
    }

    @Test
    fun aJoinedGroupShowsInMyGroupsAndInItsDetail() {
        runBlocking { social.createOrUpdateProfile("Дарья", "🦊") }
        open()
        compose.clickText("Группы")
        compose.waitForText("Новички. Первые Шаги") // groups come by id: beginners_start first
        // The first "Вступить" belongs to beginners_start, the group listed first.
        compose.onAllNodesWithText("Вступить").onFirst().performClick()
        compose.waitForText("Выйти")
        assertEquals(listOf("beginners_start"), runBlocking { social.getMyGroups().first() }.map { it.groupId })
        compose.clickText("Новички. Первые Шаги")
        compose.waitForText("Выйти из группы")
        // The group detail lists its members by emoji and name.
        compose.waitForText("🦊 Дарья")
        compose.clickText("Выйти из группы")
        compose.waitForText("Вступить")
        assertTrue(runBlocking { social.getMyGroups().first() }.isEmpty())
    }

    @Test
    fun aLikeTogglesTheCount() {
        val post = store.collection("feed").document("like-test")
        // The post starts with no likes, so the tap below adds the first one.
        post.set(mapOf("id" to "like-test", "oduid" to "other", "displayName" to "Лена", "title" to "Пробежка 5 км",
            "timestamp" to Date(), "likesCount" to 0, "likedBy" to emptyList<String>()))
        open()
        compose.clickText("Лента")
        compose.waitForText("Пробежка 5 км")
        compose.onAllNodesWithText("🤍 0").onFirst().performClick() // the newest post
        // The store's count must reach 1 before the UI is checked for "❤️ 1".
        waitUntil { post.get().result.getLong("likesCount") == 1L }
        compose.waitForText("❤️ 1")
        compose.clickText("❤️ 1")
        // The second tap removes the like: both the count and the likedBy list return to empty.
        waitUntil { post.get().result.getLong("likesCount") == 0L && (post.get().result.get("likedBy") as List<*>).isEmpty() }
        compose.waitForText("🤍 0")
    }
}
