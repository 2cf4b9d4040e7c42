package com.example.perfectbody.feature.challenges.ui

import android.app.Application
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.core.data.DatabaseModule
import com.example.perfectbody.core.di.FirebaseModule_ProvideFirebaseSocialRepositoryFactory
import com.example.perfectbody.feature.challenges.data.ChallengeRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import com.example.perfectbody.withComponentActivity
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChallengesScreenTest {
    private val compose = createComposeRule()

    @get:Rule val rules: RuleChain = withComponentActivity(compose)

    @Test
    fun aStartedChallengeIsListedAsActiveAndCannotBeStartedTwice() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        context.deleteDatabase("perfect_body.db")
        val repository = ChallengeRepository(
            DatabaseModule.provideAppDatabase(context).challengeDao(),
            FirebaseModule_ProvideFirebaseSocialRepositoryFactory.provideFirebaseSocialRepository(context)
        )
        val viewModel = ChallengesViewModel(repository)
        compose.setContent { ChallengesScreen(rememberNavController(), onMenuClick = {}, viewModel = viewModel) }

        compose.onNodeWithText("7 000 шагов в день").performClick()
        compose.onNodeWithText("Начать").performClick()
        // Starting switches to the active tab, where the challenge's card shows.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Отказаться")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Доступные").performClick()
        compose.onNodeWithText("7 000 шагов в день").performClick()
        compose.onNodeWithText("Уже активен").assertExists()
        assertEquals(1, runBlocking { repository.getActiveChallenges().first() }.size)
    }
}
