package com.example.perfectbody.feature.subscription.ui

/** Оформление тарифа MAX */
internal fun payUltimateAction(viewModel: SubscriptionViewModel): () -> Unit = {
    viewModel.createPayment("pb_ultimate")
}
