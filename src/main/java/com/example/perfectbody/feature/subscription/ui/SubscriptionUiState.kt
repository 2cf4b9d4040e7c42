/*
 * Bundles everything the subscription screen renders into one immutable value.
 */
package com.example.perfectbody.feature.subscription.ui

import com.example.perfectbody.feature.subscription.data.SubscriptionTier

/**
 * Defaults describe a free tier with no expiry date, no loading flags, empty promo input and no
 * messages.
 */
data class SubscriptionUiState(
    val tier: SubscriptionTier = SubscriptionTier.FREE,
    val expiresAt: String? = null,
    val isLoading: Boolean = false,
    val paymentUrl: String? = null,
    val error: String? = null,
    val promoCodeInput: String = "",
    val isPromoLoading: Boolean = false,
    val promoSuccess: String? = null,
    val isCheckingStatus: Boolean = false
)
