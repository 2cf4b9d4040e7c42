/*
 * Checks the static template catalogue's lookups. Each listed type and each difficulty returns a
 * non-empty list holding only matches. getById returns every template by its own id and null for
 * an unknown one. Calisthenics includes at least one EXTREME entry.
 */
package com.example.perfectbody.feature.challenges.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ChallengeTemplatesTest {

    @Test
    fun lookupsReturnConsistentTemplates() {
        // Only these types are checked. A ChallengeType left out of this list is not required to
        // have templates.
        val filterTypes = listOf(
            ChallengeType.WORKOUT, ChallengeType.WATER, ChallengeType.STEPS,
            ChallengeType.STREAK, ChallengeType.EXERCISE, ChallengeType.CALISTHENICS
        )
        filterTypes.forEach { type ->
            val found = ChallengeTemplates.getByType(type)
            assertTrue(type.name, found.isNotEmpty() && found.all { it.type == type })
        }
        ChallengeDifficulty.values().forEach { difficulty ->
            val found = ChallengeTemplates.getByDifficulty(difficulty)
            assertTrue(difficulty.name, found.isNotEmpty() && found.all { it.difficulty == difficulty })
        }
        ChallengeTemplates.allChallenges.forEach { assertEquals(it, ChallengeTemplates.getById(it.id)) }
        assertNull(ChallengeTemplates.getById("no_such_challenge"))
        assertTrue(ChallengeTemplates.getByType(ChallengeType.CALISTHENICS)
            .any { it.difficulty == ChallengeDifficulty.EXTREME })
    }
}
