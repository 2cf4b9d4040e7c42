package com.example.perfectbody.feature.subscription.ui

/** Активация промокода */
internal fun activatePromoCodeAction(viewModel: SubscriptionViewModel): () -> Unit = {
    viewModel.activatePromoCode()
}
