package com.example.perfectbody.feature.subscription.ui

/** Оформление тарифа PRO */
private fun payBasicAction(viewModel: SubscriptionViewModel): () -> Unit = {
    viewModel.createPayment("pb_basic")
}
