/*
 * Lists the subscription tiers, each with its display name, its monthly price in rubles and the
 * plan id sent to the server. SubscriptionManager stores a tier by its enum name and registers it
 * by serverPlanId, and isPro is true for every tier except FREE.
 */
package com.example.perfectbody.feature.subscription.data

// ── Тарифы ────────────────────────────────────────────────────────────────────

enum class SubscriptionTier(
    val displayName: String,
    val price: Int,
    val serverPlanId: String // идентификатор на бэкенде
) {
    FREE(
        displayName  = "Бесплатный",
        price        = 0,
        serverPlanId = "free",
    ),
    /**
     * The serverPlanId values are the same strings that the payment actions pass to createPayment.
     */
    PRO_BASIC(
        displayName  = "PRO",
        price        = 390,
        serverPlanId = "pb_basic",
    ),
    PRO_ADVANCED(
        displayName  = "PRO+",
        price        = 990,
        serverPlanId = "pb_advanced",
    ),
    PRO_ULTIMATE(
        displayName  = "MAX",
        price        = 1990,
        serverPlanId = "pb_ultimate",
    );

    /** true если тариф не FREE */
    val isPro: Boolean get() = this != FREE
}
