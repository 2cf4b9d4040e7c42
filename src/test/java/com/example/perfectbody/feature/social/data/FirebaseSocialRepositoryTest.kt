/*
 * Exercises FirebaseSocialRepository, built through the DI factory against FirebaseFirestore, in
 * one test. The test covers the unique-name check against another device's profile, profile
 * creation, seeding and joining a group, posting an activity to the feed, and reading a group feed
 * whose member ids need more than one 'in' query.
 */
package com.example.perfectbody.feature.social.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.core.di.FirebaseModule_ProvideFirebaseSocialRepositoryFactory
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirebaseSocialRepositoryTest {
    @Test
    fun profileNamesAreUniqueAndPostsReachTheFeedsOfGroupsPastTenMembers() = runBlocking {
        val repo = FirebaseModule_ProvideFirebaseSocialRepositoryFactory
            .provideFirebaseSocialRepository(ApplicationProvider.getApplicationContext<Application>())
        // another device already holds the name "Марина"
        FirebaseFirestore.getInstance().collection("users").document("other-device")
            .set(mapOf("oduid" to "other-device", "displayName" to "Марина", "isPublic" to true)).await()

        // The name is trimmed before the check, so " Марина " still collides with the stored
        // "Марина".
        assertEquals(ProfileResult.NameTaken, repo.createOrUpdateProfile(" Марина "))
        assertEquals(ProfileResult.Success, repo.createOrUpdateProfile("Олег", "💪"))
        assertEquals("Олег", repo.getMyProfile().first()?.displayName)

        // joinGroup only runs if seeding succeeded, because of the short-circuit &&.
        assertTrue(repo.seedInitialData() && repo.joinGroup("runners_club"))
        assertTrue(repo.postActivity(ActivityType.WORKOUT_COMPLETED, "Тренировка завершена", "45 минут"))
        val post = repo.getFeed().first().first()
        // The newest post carries the profile's name, the title, and this device's oduid.
        assertEquals(listOf("Олег", "Тренировка завершена", repo.getOrCreateOduid()), listOf(post.displayName, post.title, post.oduid))
        // eleven members: more ids than one 'in' query takes (10), so the group feed reads them in chunks
        repeat(10) { FirebaseFirestore.getInstance().collection("group_memberships").document("m$it").set(mapOf("groupId" to "runners_club", "oduid" to "m$it")) }
        // Only this device posted, so a feed read over all eleven members' chunks must still
        // return just that one post.
        assertEquals(listOf(post), repo.getGroupFeed("runners_club").first())
    }
}
