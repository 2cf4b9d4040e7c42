package com.example.perfectbody.feature.subscription.ui

/** Оформление тарифа PRO+ */
private fun payAdvancedAction(viewModel: SubscriptionViewModel): () -> Unit = {
    viewModel.createPayment("pb_advanced")
}
