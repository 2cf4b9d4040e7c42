package com.example.perfectbody.feature.subscription.ui

/** Активация промокода */
private fun activatePromoCodeAction(viewModel: SubscriptionViewModel): () -> Unit = {
    viewModel.activatePromoCode()
}
