package com.example.perfectbody.feature.social.data

import java.time.LocalDate

// Fitness grupe
data class FitnessGroup(
    val id: String,
    val name: String,
    val description: String,
    val emoji: String,
    val category: GroupCategory,
    val membersCount: Int = 0,
    val isPublic: Boolean = true,
    val createdDate: LocalDate = LocalDate.now(),
    val creatorId: String = ""
)
