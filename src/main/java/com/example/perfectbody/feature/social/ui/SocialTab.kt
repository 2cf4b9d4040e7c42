/*
 * Names four social tabs in declaration order: challenges, leaderboard, groups and feed.
 */
package com.example.perfectbody.feature.social.ui

enum class SocialTab { CHALLENGES, LEADERBOARD, GROUPS, FEED }
