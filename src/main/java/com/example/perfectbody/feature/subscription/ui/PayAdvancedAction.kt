package com.example.perfectbody.feature.subscription.ui

/** Оформление тарифа PRO+ */
internal fun payAdvancedAction(viewModel: SubscriptionViewModel): () -> Unit = {
    viewModel.createPayment("pb_advanced")
}
