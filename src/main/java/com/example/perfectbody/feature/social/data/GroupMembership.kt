/*
 * Room row linking one oduid to one group; the groupId–oduid key allows one membership per pair,
 * which defaults to MEMBER, joined today.
 */
package com.example.perfectbody.feature.social.data

import androidx.room.Entity
import java.time.LocalDate

@Entity(tableName = "group_memberships", primaryKeys = ["groupId", "oduid"])
data class GroupMembership(
    val groupId: String,
    val oduid: String,
    val joinedDate: LocalDate = LocalDate.now(),
    val role: GroupRole = GroupRole.MEMBER
)
