/*
 * Roles a membership can hold; new memberships default to MEMBER.
 */
package com.example.perfectbody.feature.social.data

enum class GroupRole {
    MEMBER,
    MODERATOR,
    ADMIN
}
